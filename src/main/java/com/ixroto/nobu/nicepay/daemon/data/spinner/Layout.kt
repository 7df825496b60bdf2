/*
 * Lists layout settings with codes "0" and "1" plus DEF, whose code is a single space. Display
 * labels feed the list, and a chosen label maps back to its entry.
 */
package com.ixroto.nobu.nicepay.daemon.data.spinner

enum class Layout (
    @JvmField var code: String,
    var msg: String
) {
    DEF(" ", "미설정"),
    MULTI("0", "세로형"),
    READER("1", "가로형")
    ;

    companion object {
        @JvmStatic
        fun getLayout( msg: String ): Layout? {
            for( layout in entries ) {
                // Compares whole labels exactly; the first matching entry is returned, and no
                // match gives null.
                if( layout.msg.equals( msg ) ) {
                    return layout
                }
            }
            return null
        }

        @JvmStatic
        val layoutArr: Array<String?>
            get() {
                // Built anew on every read in declaration order, so index 0 is DEF's label,
                // followed by MULTI and READER.
                val arr = arrayOfNulls<String>(entries.size)
                for (i in arr.indices) {
                    arr[i] = entries[i].msg
                }
                return arr
            }
    }
}

/*
 * Lists pad type settings with codes "M" and "R" plus DEF, whose code is a single space. Display
 * labels feed the list, and a chosen label maps back to its entry.
 */
package com.ixroto.nobu.nicepay.daemon.data.spinner

enum class Multipad (
    @JvmField var code: String,
    var msg: String
) {
    DEF(" ", "미설정"),
    MULTI("M", "멀티패드"),
    READER("R", "일반리더기")
    ;

    companion object {
        @JvmStatic
        fun getMultipad( msg: String ): Multipad? {
            for( multipad in entries ) {
                // Compares whole labels exactly; the first matching entry is returned, and no
                // match gives null.
                if( multipad.msg.equals( msg ) ) {
                    return multipad
                }
            }
            return null
        }

        @JvmStatic
        val multipadArr: Array<String?>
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

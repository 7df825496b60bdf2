/*
 * Lists screen display settings with codes and display labels; DEF's code is a single space. A
 * label chosen from the list maps back to its entry by lookup.
 */
package com.ixroto.nobu.nicepay.daemon.data.spinner

enum class Fullscreen (
    @JvmField var code: String,
    var msg: String
) {
    DEF(" ", "미설정"),
    YES("F", "전체화면"),
    NO("N", "네비게이션표시")
    ;

    companion object {
        @JvmStatic
        fun getFullscreen( msg: String ): Fullscreen? {
            for( fullscreen in entries ) {
                // Compares whole labels exactly; the first matching entry is returned, and no
                // match gives null.
                if( fullscreen.msg.equals( msg ) ) {
                    return fullscreen
                }
            }
            return null
        }

        @JvmStatic
        val fullscreenArr: Array<String?>
            get() {
                // Built anew on every read in declaration order, so index 0 is DEF's label,
                // followed by YES and NO.
                val arr = arrayOfNulls<String>(entries.size)
                for (i in arr.indices) {
                    arr[i] = entries[i].msg
                }
                return arr
            }
    }
}

/*
 * Lists fallback settings with codes and display labels; DEF's code is a single space, not an
 * empty string. A label chosen from the list is turned back into its entry by lookup.
 */
package com.ixroto.nobu.nicepay.daemon.data.spinner

enum class Fallback (
    @JvmField var code: String,
    var msg: String
) {
    DEF(" ", "미설정"),
    YES("B", "폴백 거래 제한없음"),
    NO("I", "폴백 거래 제한됨")
    ;

    companion object {
        @JvmStatic
        fun getFallback( msg: String ): Fallback? {
            for( fallback in entries ) {
                // Compares whole labels exactly; the first matching entry is returned, and no
                // match gives null.
                if( fallback.msg.equals( msg ) ) {
                    return fallback
                }
            }
            return null
        }

        @JvmStatic
        val fallbackArr: Array<String?>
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

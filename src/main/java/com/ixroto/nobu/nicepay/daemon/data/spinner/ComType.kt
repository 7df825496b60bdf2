/*
 * Pairs each communication type with a one-letter code and a display label, and converts between
 * the label list and the enum.
 */
package com.ixroto.nobu.nicepay.daemon.data.spinner

enum class ComType (
    @JvmField var code: String,
    var msg: String
) {
    SERIAL("S", "Serial"),
    USB("U", "USB")
    ;

    companion object {
        @JvmStatic
        val comTypeArr: Array<String?>
            get() {
                // Builds a new array on each read, in declaration order, so index i holds the
                // label of entries[i] (0 is "Serial").
                val arr = arrayOfNulls<String>(entries.size)
                for (i in arr.indices) {
                    arr[i] = entries[i].msg
                }
                return arr
            }

        @JvmStatic
        fun getComType(msg: String): ComType? {
            for( type in entries ) {
                // Exact, case-sensitive label match; any other text returns null.
                if( type.msg.equals( msg ) ) {
                    return type
                }
            }
            return null
        }
    }
}

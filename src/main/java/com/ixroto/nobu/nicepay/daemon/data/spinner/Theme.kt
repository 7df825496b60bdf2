/*
 * Pairs each theme option with a code string and a display label, and converts between entries and
 * labels.
 */
package com.ixroto.nobu.nicepay.daemon.data.spinner

enum class Theme(@JvmField var code:String, var msg:String) {
    DEF(" ", "미설정"),
    TPAY("R", "Ultra Red"),
    NICE("B", "Deep Blue");

    companion object {
        @JvmStatic
        fun getThemeArr(): Array<String?> {
            // Labels keep declaration order, so index i matches Theme.entries[i].
            val t= arrayOfNulls<String>(Theme.entries.size)
            Theme.entries.forEachIndexed { idx, item -> t[idx] = item.msg }

            return t
        }


        @JvmStatic
        fun getTheme(msg: String) = Theme.entries.find { it.msg == msg}
    }
}

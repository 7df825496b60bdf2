/*
 * Pairs each size option with a code string and a display label, and converts between entries and
 * their labels.
 */
package com.ixroto.nobu.nicepay.daemon.data.spinner

enum class Size(@JvmField var code:String, var msg:String) {
    DEF(" ", "미설정"),
    SMALL("0", "기본 크기"),
    MEDIUM("1", "크게"),
    LARGE("2", "더 크게");


    companion object {
        @JvmStatic
        fun getSizeArr(): Array<String?> {
            val s=arrayOfNulls<String>(Size.entries.size)
            Size.entries.forEachIndexed { idx, item -> s[idx] = item.msg }

            return s
        }
        @JvmStatic
        fun getSize(msg: String) = Size.entries.find { it.msg == msg }

    }
}

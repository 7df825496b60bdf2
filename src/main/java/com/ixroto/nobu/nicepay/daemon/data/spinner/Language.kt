/*
 * Lists language settings with codes "0" to "2" plus DEF, whose code is a single space. Display
 * labels feed the list, and a chosen label maps back to its entry.
 */
package com.ixroto.nobu.nicepay.daemon.data.spinner

enum class Language (
    @JvmField var code: String,
    var msg: String
) {
    DEF(" ", "미설정"),
    KOR("0", "한국어"),
    KOR_ENG("1", "한국어+영어"),
    ENG("2", "영어")
    ;

    companion object {
        @JvmStatic
        fun getLanguage( msg: String ): Language? {
            for( language in entries ) {
                // Compares whole labels exactly; the first matching entry is returned, and no
                // match gives null.
                if( language.msg.equals( msg ) ) {
                    return language
                }
            }
            return null
        }

        @JvmStatic
        val languageArr: Array<String?>
            get() {
                // Built anew on every read in declaration order: DEF, KOR, KOR_ENG, ENG, so the
                // array has four labels.
                val arr = arrayOfNulls<String>(entries.size)
                for (i in arr.indices) {
                    arr[i] = entries[i].msg
                }
                return arr
            }
    }
}

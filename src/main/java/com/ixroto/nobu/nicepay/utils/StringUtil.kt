/*
 * Formats text to the fixed widths of terminal packets and decodes terminal replies. Padding never
 * cuts, so a value longer than its width widens the packet and moves every field after it.
 */
package com.ixroto.nobu.nicepay.utils

import java.nio.charset.Charset

object StringUtil {
    /**
     * Zeros on the left up to length: "1004" to 9 gives "000001004". A null value counts as "";
     * a longer value is kept whole.
     */
    @JvmStatic
    fun getLPadZero(length: Int, value: String?): String = (value ?: "").padStart(length, '0')

    /**
     * Spaces on the right up to length; a null value counts as "", a longer value is kept whole.
     */
    @JvmStatic
    fun getRPadSpace(length: Int, value: String?): String = (value ?: "").padEnd(length, ' ')

    /**
     * The terminal's reply as text, read as EUC-KR; null gives "".
     */
    @JvmStatic
    fun byteArrayToString(bytes: ByteArray?): String = bytes?.let { String(it, Charset.forName("euc-kr")) } ?: ""
}

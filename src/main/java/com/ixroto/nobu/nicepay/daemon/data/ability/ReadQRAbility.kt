/*
 * Builds a request from the caller's request code, amount and two reserved fields, then CR. It
 * does not extend BaseAbility, so it declares its own cr.
 */
package com.ixroto.nobu.nicepay.daemon.data.ability

import com.ixroto.nobu.nicepay.daemon.common.HexCode
import com.ixroto.nobu.nicepay.utils.ByteUtil

class ReadQRAbility(
    var requestCode: ByteArray,
    private val amount: ByteArray,
    protected var reserved1: ByteArray,
    protected var reserved2: ByteArray
) {
    // CR(carriage return)
    protected val cr: ByteArray = byteArrayOf(HexCode.CR)

    fun create(): ByteArray = ByteUtil.mergeArrays(requestCode, amount, reserved1, reserved2, cr)
}

/*
 * Sends fixed content: every instance uses the same amount, "1004" padded with zeros to width 9,
 * and an empty message padded with spaces to width 16, then CR.
 */
package com.ixroto.nobu.nicepay.daemon.data.ability

import com.ixroto.nobu.nicepay.utils.ByteUtil
import com.ixroto.nobu.nicepay.utils.StringUtil

class PlainNumAbility(requestCode: ByteArray): BaseAbility(requestCode) {
    private val amount: ByteArray = StringUtil.getLPadZero(9, "1004").toByteArray()
    private val msg: ByteArray = StringUtil.getRPadSpace(16, "").toByteArray()
    override fun create(): ByteArray = ByteUtil.mergeArrays(requestCode, amount, msg, cr)
}

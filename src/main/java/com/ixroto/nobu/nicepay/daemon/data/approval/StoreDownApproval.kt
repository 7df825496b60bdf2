/*
 * Builds an approval message by appending a device-type byte, a serial-check byte, the caller's
 * business number and a filler to the base approval bytes, then cr.
 */
package com.ixroto.nobu.nicepay.daemon.data.approval

import com.ixroto.nobu.nicepay.utils.ByteUtil
import com.ixroto.nobu.nicepay.utils.StringUtil

class StoreDownApproval(dealTypeCd: ByteArray?, terminalNo: ByteArray?, var businessNo: ByteArray) : BaseApproval(dealTypeCd, terminalNo) {
    val deviceType = StringUtil.getRPadSpace(1, "P").toByteArray()
    val serialNoCheck = StringUtil.getRPadSpace(1, "!").toByteArray()
    val filler = StringUtil.getRPadSpace(16, "").toByteArray()

    override fun create(): ByteArray {
        // businessNo is appended exactly as given, with no padding or length check here.
        return ByteUtil.mergeArrays(super.create(), deviceType, serialNoCheck, businessNo, filler, cr)
    }
}

/*
 * Extends the base approval message by appending an empty business-number field and two filler
 * blocks after the base bytes.
 */
package com.ixroto.nobu.nicepay.daemon.data.approval

import com.ixroto.nobu.nicepay.utils.ByteUtil
import com.ixroto.nobu.nicepay.utils.StringUtil

class CashIcInquiryApproval(
    dealTypeCd: ByteArray,
    terminalNo: ByteArray
) : BaseApproval(dealTypeCd, terminalNo) {

    private val dBusinessNo: ByteArray = StringUtil.getRPadSpace(10, "").toByteArray()
    private val filler1: ByteArray = StringUtil.getRPadSpace(64, "").toByteArray()
    private val filler2: ByteArray = StringUtil.getRPadSpace(64, "").toByteArray()

    /**
     * Field order in the merge fixes the byte layout, so reordering the arguments shifts every
     * following field.
     */
    override fun create(): ByteArray {
        return ByteUtil.mergeArrays(super.create(), dBusinessNo, filler1, filler2, cr)
    }

}

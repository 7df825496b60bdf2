/*
 * Builds the check inquiry request from the head, the check number, amount, issue date and bank
 * code, then CR. It carries no card-read or tax fields.
 */
package com.ixroto.nobu.nicepay.daemon.data.approval

import com.ixroto.nobu.nicepay.utils.ByteUtil

class CheckApproval(
    dealTypeCd: ByteArray,
    terminalNo: ByteArray,
    private val checkNo: ByteArray,
    private val checkAmount: ByteArray,
    private val checkPublishDt: ByteArray,
    private val bankCode: ByteArray
) : BaseApproval(dealTypeCd, terminalNo) {

    override fun create(): ByteArray {
        return ByteUtil.mergeArrays(super.create(), checkNo, checkAmount, checkPublishDt, bankCode, cr)
    }
}

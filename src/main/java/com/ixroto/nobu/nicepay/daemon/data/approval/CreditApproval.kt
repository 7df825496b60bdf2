/*
 * Builds the credit approval or cancel request. It joins the head, the card-read fields,
 * installment months, three amounts, the original deal's date, approval and unique numbers and the
 * order number, then the signature flag and CR.
 */
package com.ixroto.nobu.nicepay.daemon.data.approval

import com.ixroto.nobu.nicepay.utils.ByteUtil

class CreditApproval(
    dealTypeCd: ByteArray,
    terminalNo: ByteArray,
    private val wcc: ByteArray,
    private val track2: ByteArray,
    private val iMonths: ByteArray,
    private val dealAmount: ByteArray,
    private val tax: ByteArray,
    private val svcCharge: ByteArray,
    private val orgDealDt: ByteArray,
    private val orgApprovalNo: ByteArray,
    private val orgUniqueNo: ByteArray,
    private val offpgOrderNo: ByteArray,
    private val signature: ByteArray
) : BaseApproval(dealTypeCd, terminalNo) {

    override fun create(): ByteArray {
        return ByteUtil.mergeArrays(super.create(), wcc, track2, iMonths, dealAmount, tax, svcCharge, orgDealDt, orgApprovalNo, orgUniqueNo, offpgOrderNo, signature, cr)
    }
}

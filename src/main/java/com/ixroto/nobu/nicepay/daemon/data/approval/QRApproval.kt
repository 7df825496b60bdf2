/*
 * Builds the QR approval request. After the head come the wcc and transaction type, the scanned
 * data, installment months, three amounts, the original deal's references and the order number,
 * then CR. In DaemonPacketTest, Q and 1 sit at bytes 14 and 15.
 */
package com.ixroto.nobu.nicepay.daemon.data.approval

import com.ixroto.nobu.nicepay.utils.ByteUtil

class QRApproval(
    dealTypeCd: ByteArray,
    terminalNo: ByteArray,
    private val qrWcc: ByteArray,
    private val transactionType: ByteArray,
    private val qrData: ByteArray,
    private val iMonths: ByteArray,
    private val dealAmount: ByteArray,
    private val tax: ByteArray,
    private val svcCharge: ByteArray,
    private val orgDealDt: ByteArray,
    private val orgApprovalNo: ByteArray,
    private val orgUniqueNo: ByteArray,
    private val offpgOrderNo: ByteArray
) : BaseApproval(dealTypeCd, terminalNo) {

    override fun create(): ByteArray {
        return ByteUtil.mergeArrays(super.create(), qrWcc, transactionType, qrData, iMonths, dealAmount, tax, svcCharge, orgDealDt, orgApprovalNo, orgUniqueNo, offpgOrderNo, cr)
    }
}

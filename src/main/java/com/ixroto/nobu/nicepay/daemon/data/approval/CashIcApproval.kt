/*
 * Builds the cash IC request, which has no wcc or track2, so the amounts follow the 14-byte head
 * directly. In DaemonPacketTest the whole packet is 62 bytes, with the gubun at index 41.
 */
package com.ixroto.nobu.nicepay.daemon.data.approval

import com.ixroto.nobu.nicepay.utils.ByteUtil

class CashIcApproval(
    dealTypeCd: ByteArray,
    terminalNo: ByteArray,
    private val dealAmount: ByteArray,
    private val tax: ByteArray,
    private val svcCharge: ByteArray,
    private val dealGubun: ByteArray,
    private val orgDealDt: ByteArray,
    private val orgApprovalNo: ByteArray
) : BaseApproval(dealTypeCd, terminalNo) {

    override fun create(): ByteArray {
        return ByteUtil.mergeArrays(super.create(), dealAmount, tax, svcCharge, dealGubun, orgDealDt, orgApprovalNo, cr)
    }
}

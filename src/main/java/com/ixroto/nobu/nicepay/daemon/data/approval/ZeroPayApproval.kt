/*
 * Builds the ZeroPay request. After the head come the wcc, scanned data and gubun, the request
 * numbers, an approval date and number, and random data, then CR. As the other approval packets in
 * DaemonPacketTest show, the argument list gives the byte order, so reordering it moves bytes on
 * the wire.
 */
package com.ixroto.nobu.nicepay.daemon.data.approval

import com.ixroto.nobu.nicepay.utils.ByteUtil

class ZeroPayApproval(
    dealTypeCd: ByteArray,
    terminalNo: ByteArray,
    private val zeroPayWcc: ByteArray,
    private val zeroPayData: ByteArray,
    private val zeroPayGubun: ByteArray,
    private val requestNo: ByteArray,
    private val zeroPayRequestNo: ByteArray,
    private val zeroPayApprovalNo: ByteArray,
    private val approvalDt: ByteArray,
    private val approvalNo: ByteArray,
    private val zeroPayRandomData: ByteArray
) : BaseApproval(dealTypeCd, terminalNo) {

    override fun create(): ByteArray {
        return ByteUtil.mergeArrays(super.create(), zeroPayWcc, zeroPayData, zeroPayGubun, requestNo, zeroPayRequestNo, zeroPayApprovalNo, approvalDt, approvalNo, zeroPayRandomData, cr)
    }
}

/*
 * Builds the point use and save request. It joins the head, the card-read fields, the save gubun,
 * the deal and point amounts as separate fields, the point kind, the original deal's references
 * and the password info, then CR.
 */
package com.ixroto.nobu.nicepay.daemon.data.approval

import com.ixroto.nobu.nicepay.utils.ByteUtil

class PointApproval(
    dealTypeCd: ByteArray,
    terminalNo: ByteArray,
    private val wcc: ByteArray,
    private val track2: ByteArray,
    private val pointSaveGubun: ByteArray,
    private val dealAmount: ByteArray,
    private val pointAmount: ByteArray,
    private val pointKindGubun: ByteArray,
    private val orgDealDt: ByteArray,
    private val orgApprovalNo: ByteArray,
    private val passwordInfo: ByteArray
) : BaseApproval(dealTypeCd, terminalNo) {

    override fun create(): ByteArray {
        return ByteUtil.mergeArrays(super.create(), wcc, track2, pointSaveGubun, dealAmount, pointAmount, pointKindGubun, orgDealDt, orgApprovalNo, passwordInfo, cr)
    }
}

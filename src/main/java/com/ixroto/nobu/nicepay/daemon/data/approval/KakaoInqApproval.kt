/*
 * Builds the Kakao approval and cancel inquiry request. After the head come the wcc and scanned
 * data, three numbers, the original date and approval number, the cancel type and reason, POS data
 * and the order number, then CR.
 */
package com.ixroto.nobu.nicepay.daemon.data.approval

import com.ixroto.nobu.nicepay.utils.ByteUtil

class KakaoInqApproval(
    dealTypeCd: ByteArray,
    terminalNo: ByteArray,
    private val kakaoPayWcc: ByteArray,
    private val kakaoPayData: ByteArray,
    private val primaryNo: ByteArray,
    private val secondaryNo: ByteArray,
    private val thirdNo: ByteArray,
    private val authDate: ByteArray,
    private val authNo: ByteArray,
    private val cancelType: ByteArray,
    private val cancelReason: ByteArray,
    private val kakaoPayPosData: ByteArray,
    private val offpgOrderNo: ByteArray
) : BaseApproval(dealTypeCd, terminalNo) {

    override fun create(): ByteArray {
        return ByteUtil.mergeArrays(super.create(), kakaoPayWcc, kakaoPayData, primaryNo, secondaryNo, thirdNo, authDate, authNo, cancelType, cancelReason, kakaoPayPosData, offpgOrderNo, cr)
    }
}

/*
 * Turns a request code and the amounts in a RequestData into a byte array. getRequestByteArr casts
 * the code to ApprovalCode and routes it to one builder per approval family. Each builder gathers
 * fixed-width byte fields from small helper getters and passes them to an approval class whose
 * create() produces the bytes. Amounts, tax, fee and point come from RequestData; the other fields
 * come from constants, from the first entries of option arrays loaded once with the object, or
 * from padding calls on StringUtil. Codes with no matching branch yield an empty array.
 */
package com.ixroto.nobu.nicepay.utils

import android.util.Log

import com.ixroto.nobu.nicepay.daemon.common.HexCode
import com.ixroto.nobu.nicepay.daemon.data.approval.CashApproval
import com.ixroto.nobu.nicepay.daemon.data.approval.CashIcApproval
import com.ixroto.nobu.nicepay.daemon.data.approval.CashIcInquiryApproval
import com.ixroto.nobu.nicepay.daemon.data.approval.CheckApproval
import com.ixroto.nobu.nicepay.daemon.data.approval.CreditApproval
import com.ixroto.nobu.nicepay.daemon.data.approval.KakaoInqApproval
import com.ixroto.nobu.nicepay.daemon.data.approval.MembershipApproval
import com.ixroto.nobu.nicepay.daemon.data.approval.PointApproval
import com.ixroto.nobu.nicepay.daemon.data.approval.QRApproval
import com.ixroto.nobu.nicepay.daemon.data.approval.StoreDownApproval
import com.ixroto.nobu.nicepay.daemon.data.approval.ZeroPayApproval
import com.ixroto.nobu.nicepay.daemon.data.request.RequestData
import com.ixroto.nobu.nicepay.daemon.data.spinner.AdditionalInfo
import com.ixroto.nobu.nicepay.daemon.data.spinner.DealGubun
import com.ixroto.nobu.nicepay.daemon.data.spinner.PointKind
import com.ixroto.nobu.nicepay.daemon.data.spinner.PointSaveGubun
import com.ixroto.nobu.nicepay.daemon.data.spinner.QRTransactionType
import com.ixroto.nobu.nicepay.daemon.data.spinner.QRWcc
import com.ixroto.nobu.nicepay.daemon.data.spinner.Signature
import com.ixroto.nobu.nicepay.daemon.data.spinner.TradeGubun
import com.ixroto.nobu.nicepay.daemon.data.spinner.Wcc
import com.ixroto.nobu.nicepay.daemon.data.spinner.ZeroPayGubun
import com.ixroto.nobu.nicepay.daemon.data.spinner.ZeroPayWCC
import com.ixroto.nobu.nicepay.daemon.data.spinner.code.ApprovalCode
import com.ixroto.nobu.nicepay.daemon.data.spinner.code.RequestCode

import java.util.Arrays

/**
 * A singleton with no mutable state: every builder reads only the read-only option arrays below
 * and its own arguments, so builders can run in any order.
 */
object DaemonApprovalUtils {

    private const val DEVICE_ID = "1004930001" // 단말기 번호

    /**
     * These arrays are read when the object is first used and never reassigned; the helper getters
     * index into them, mostly at index 0, so a change in the order of their entries changes the
     * bytes that are sent.
     */
    private val approvalCodes = ApprovalCode.getApprovalArr()
    private val wccs = Wcc.getWccArr()
    private val zeroPayWccs = ZeroPayWCC.getZeroPayWCCArr()
    private val signatures = Signature.getSignatureArr()
    private val additionalInfos = AdditionalInfo.getAdditionalInfoArr()
    private val dealGubuns = DealGubun.getDealGubunArr()
    private val tradeGubuns = TradeGubun.getTradeGubunArr()
    private val pointSaveGubuns = PointSaveGubun.getPointSaveGubunArr()
    private val pointKindGubuns = PointKind.getPointKindGubunArr()
    private val zeroPayGubuns = ZeroPayGubun.getZeroPayGubunArr()

    /**
     * The QR lookups use their own arrays, and getQRWCC reads index 1 here instead of index 0.
     */
    private val qrTransactionType = QRTransactionType.getQRTransactionTypeArr()
    private val qrWCC = QRWcc.getWccArr()

    @Throws(ClassCastException::class)
    fun getRequestByteArr(requestCode: RequestCode, requestData: RequestData) : ByteArray {

        // Stays empty for approval codes not listed in the when, so callers get a zero-length
        // array rather than an exception for those codes.
        var requestArr = ByteArray(0)
        // A Kotlin as cast, so a non-ApprovalCode argument throws here before any builder runs.
        val approvalCode = requestCode as ApprovalCode
        when (approvalCode) {
            ApprovalCode.CREDIT_START,
            ApprovalCode.CREDIT_BL,
            ApprovalCode.CREDIT_CANCEL -> {
                requestArr = createCreditArr(approvalCode, requestData)
            }

            ApprovalCode.CASH_START,
            ApprovalCode.CASH_CANCEL -> {
                requestArr = createCashArr(approvalCode, requestData)
            }

            ApprovalCode.MEMBERSHIP_START,
            ApprovalCode.MEMBERSHIP_CANCEL,
            ApprovalCode.MEMBERSHIP_INQUIRY -> {
                requestArr = createMembershipArr(approvalCode, requestData)
            }

            ApprovalCode.CASH_IC_START,
            ApprovalCode.CASH_IC_CANCEL -> {
                requestArr = createCashIcArr(approvalCode, requestData)
            }

            // Cash IC inquiry carries only the deal type and device id, so requestData is not
            // passed.
            ApprovalCode.CASH_IC_INQUIRY ->
                requestArr = createCashIcInquiryArr(approvalCode)

            ApprovalCode.POINT_USE,
            ApprovalCode.POINT_USE_CANCEL,
            ApprovalCode.POINT_INQUIRY,
            ApprovalCode.POINT_SAVE,
            ApprovalCode.POINT_SAVE_CANCEL -> {
                requestArr = createPointArr(approvalCode, requestData)
            }

            ApprovalCode.CHECK_INQUIRY ->
                requestArr = createCheckInquiryArr(approvalCode)

            ApprovalCode.STORE_DOWN ->
                requestArr = createStoreDownArr(approvalCode)

            ApprovalCode.ZEROPAY_AUTH,
            ApprovalCode.ZEROPAY_CANCEL,
            ApprovalCode.ZEROPAY_CHECK-> {
                requestArr = createZeroPayArr(approvalCode)
            }
            // QR auth reads amounts from requestData, but the Kakao and ZeroPay builders take only
            // the code, so their amount fields come entirely from the helpers.
            ApprovalCode.QRCODE_AUTH -> requestArr = createQRAuthArr(approvalCode, requestData)
            ApprovalCode.KAKAO_AUTH_INQUIRY,
            ApprovalCode.KAKAO_CANCEL_INQUIRY -> requestArr = createKakaopayArr(approvalCode)

            else -> {}
        }

        // Logged at error level; the string template shows the array object, not its individual
        // bytes.
        Log.e("getRequestByteArr", "requestArr [요청]: approvalCode, $approvalCode,requestArr $requestArr")
        return requestArr
    }

    /**
     * Builds the credit request for start, BL and cancel. Only CREDIT_CANCEL sets isCancel, which
     * is passed to the three original-transaction getters.
     */
    private fun createCreditArr(approvalCode: ApprovalCode, requestData: RequestData) : ByteArray{
        val isCancel = (approvalCode == ApprovalCode.CREDIT_CANCEL)
        val dealTypeCd = approvalCode.code.toByteArray()

        if (isSelectUnionPay()) {
            // The code string must be at least 4 bytes long, or this index throws. Only the fresh
            // array from toByteArray is changed, never the enum's code string.
            dealTypeCd[3] = HexCode.UNION // 4번째 자리가 '2'이면 UnionPay 거래
        }
        val deviceId = getDeviceId()
        val wcc = getWCC()

        // The key-in flag is true if either key-in or app-card is selected; app-card selection
        // alone is enough to set it.
        var isKeyIn = isSelectKeyIn()
        if (isSelectAppCard()) isKeyIn = true
        val track2 = getTrack2(isKeyIn)
        val iMonths = getIMonths()
        val dealAmount = getDealAmount(requestData.amount)
        val tax = getTax(requestData.tax)
        val svcCharge = getSvcCharge(requestData.fee)
        // These three getters give the original date (width 6), approval number (width 12) and
        // unique number (width 12), which identify the transaction being cancelled.
        val orgDealDt = getOrgDealDt(isCancel)
        val orgApprovalNo = getOrgApprovalNo(isCancel)
        val orgUniqueNo = getOrgUniqueNo(isCancel)
        val offpgOrderNo = getOffpgOrderNo()
        val signature = getSignature()

        val creditApproval = CreditApproval(dealTypeCd, deviceId, wcc, track2, iMonths, dealAmount, tax, svcCharge, orgDealDt, orgApprovalNo, orgUniqueNo, offpgOrderNo, signature)

        return creditApproval.create()
    }

    /**
     * Cash request for start and cancel; CASH_CANCEL sets isCancel. Unlike the credit request it
     * adds a deal-gubun field and has no instalment, unique-number or signature fields.
     */
    private fun createCashArr(approvalCode: ApprovalCode, requestData: RequestData): ByteArray {

        val isCancel = (approvalCode == ApprovalCode.CASH_CANCEL)
        val dealTypeCd = approvalCode.code.toByteArray()
        val deviceId = getDeviceId()
        val wcc = getWCC()

        // Only the key-in setting decides this flag here; the app-card check from the credit
        // builder is not applied.
        val isKeyIn = isSelectKeyIn()
        val track2 = getTrack2(isKeyIn)
        val dealAmount = getDealAmount(requestData.amount)
        val tax = getTax(requestData.tax)
        val svcCharge = getSvcCharge(requestData.fee)
        val dealGubun = getDealGubun()
        val orgDealDt = getOrgDealDt(isCancel)
        val orgApprovalNo = getOrgApprovalNo(isCancel)

        val cashApproval = CashApproval(
            dealTypeCd,
            deviceId,
            wcc,
            track2,
            dealAmount,
            tax,
            svcCharge,
            dealGubun,
            orgDealDt,
            orgApprovalNo
        )

        return cashApproval.create()
    }
    /**
     * Cash IC request. It has no WCC or track2 fields: the deal type, device id, amounts and gubun
     * are all it sends besides the original-transaction fields.
     */
    private fun createCashIcArr(approvalCode: ApprovalCode, requestData: RequestData): ByteArray {

        val isCancel = (approvalCode == ApprovalCode.CASH_IC_CANCEL)
        val dealTypeCd = approvalCode.code.toByteArray()
        val deviceId = getDeviceId()
        val dealAmount = getDealAmount(requestData.amount)
        val tax = getTax(requestData.tax)
        val svcCharge = getSvcCharge(requestData.fee)
        // The trade-gubun branch covers START, CANCEL and INQUIRY. getRequestByteArr routes only
        // CASH_IC_START and CASH_IC_CANCEL here, so every call through it takes getTradeGubun.
        val dealGubun = if(approvalCode==ApprovalCode.CASH_IC_CANCEL
                        ||approvalCode==ApprovalCode.CASH_IC_START
                        ||approvalCode==ApprovalCode.CASH_IC_INQUIRY)  getTradeGubun()
                    else getDealGubun()
        val orgDealDt = getOrgDealDt(isCancel)
        val orgApprovalNo = getOrgApprovalNo(isCancel)

        val cashIcApproval = CashIcApproval(
            dealTypeCd,
            deviceId,
            dealAmount,
            tax,
            svcCharge,
            dealGubun,
            orgDealDt,
            orgApprovalNo
        )

        return cashIcApproval.create()
    }
    /**
     * Minimal request of two fields: the code bytes and the padded device id.
     */
    private fun createCashIcInquiryArr(approvalCode: ApprovalCode) : ByteArray{
        val dealTypeCd = approvalCode.code.toByteArray()
        val deviceId = getDeviceId()

        val cashIcInquiryApproval = CashIcInquiryApproval(dealTypeCd, deviceId)
        return cashIcInquiryApproval.create()
    }

    /**
     * Membership start, cancel and inquiry. isInquiry controls the amount field and isCancel
     * controls the original-transaction fields, so a single call never sets both.
     */
    private fun createMembershipArr(approvalCode: ApprovalCode, requestData: RequestData) : ByteArray {
        val isInquiry = (approvalCode == ApprovalCode.MEMBERSHIP_INQUIRY)
        val isCancel = (approvalCode == ApprovalCode.MEMBERSHIP_CANCEL)


        // An inquiry ignores requestData.amount and sends the width-9 zero-padded field built from
        // an empty string, which keeps the same field width as the other codes.
        val dealAmount = if(!isInquiry) getDealAmount(requestData.amount)
                        else StringUtil.getLPadZero(9,"").toByteArray()

        val dealTypeCd = approvalCode.code.toByteArray()
        val deviceId = getDeviceId()
        val wcc = getWCC()

        val isKeyIn = isSelectKeyIn()
        val track2 = getTrack2(isKeyIn)
        val orgDealDt = getOrgDealDt(isCancel)
        val orgApprovalNo = getOrgApprovalNo(isCancel)

        val membershipApproval = MembershipApproval(
            dealTypeCd,
            deviceId,
            wcc,
            track2,
            dealAmount,
            orgDealDt,
            orgApprovalNo
        )

        return membershipApproval.create()
    }
    /**
     * Check inquiry takes every field from fixed helpers: check number width 16, amount width 9,
     * publish date width 6 and bank code width 6.
     */
    private fun createCheckInquiryArr(approvalCode: ApprovalCode): ByteArray {

        val dealTypeCd = approvalCode.code.toByteArray()
        val deviceId = getDeviceId()
        val checkNo = getCheckNo()
        val checkAmount = getCheckAmount()
        val checkPublishDt = getCheckPublishDt()
        val bankCode = getBankCode()

        val checkApproval = CheckApproval(dealTypeCd, deviceId, checkNo, checkAmount, checkPublishDt, bankCode)

        return checkApproval.create()
    }
    /**
     * Point use, save, inquiry and their cancels all share one layout. The dealAmount and
     * pointAmount fields both use width 9, read from requestData.amount and requestData.point.
     */
    private fun createPointArr(approvalCode: ApprovalCode, requestData: RequestData): ByteArray {

        val dealTypeCd = approvalCode.code.toByteArray()
        val deviceId = getDeviceId()
        val wcc = getWCC()

        val isKeyIn = isSelectKeyIn()
        val track2 = getTrack2(isKeyIn)
        val pointSaveGubun = getPointSaveGubun()
        val dealAmount = getDealAmount(requestData.amount)
        val pointAmount = getPointAmount(requestData.point)
        val pointKindGubun = getPointKindGubun()
        // Only the two point cancel codes count as cancels; POINT_INQUIRY, POINT_USE and
        // POINT_SAVE pass false.
        val orgDealDt = getOrgDealDt(
            approvalCode == ApprovalCode.POINT_SAVE_CANCEL
                    || approvalCode == ApprovalCode.POINT_USE_CANCEL
        )
        val orgApprovalNo = getOrgApprovalNo(
            approvalCode == ApprovalCode.POINT_SAVE_CANCEL
                    || approvalCode == ApprovalCode.POINT_USE_CANCEL
        )
        val passwordInfo = getPasswordInfo()

        val pointApproval = PointApproval(
            dealTypeCd,
            deviceId,
            wcc,
            track2,
            pointSaveGubun,
            dealAmount,
            pointAmount,
            pointKindGubun,
            orgDealDt,
            orgApprovalNo,
            passwordInfo
        )

        return pointApproval.create()
    }
    /**
     * Store download sends the code, the device id and a business number of width 10.
     */
    private fun createStoreDownArr(approvalCode: ApprovalCode) : ByteArray {

        val dealTypeCd = approvalCode.code.toByteArray()
        val deviceId = getDeviceId()
        val businessNo = getBusinessNo()

        val storeDownApproval = StoreDownApproval(dealTypeCd, deviceId, businessNo)

        return storeDownApproval.create()
    }

    /**
     * ZeroPay request for auth, cancel and check. The three number fields are fixed zero-padded
     * values of width 12, and the approval date and number reuse the original-transaction getters.
     */
    private fun createZeroPayArr(approvalCode: ApprovalCode): ByteArray {

        val dealTypeCd = approvalCode.code.toByteArray()
        // ZEROPAY_CHECK counts as a cancel here, so both CHECK and CANCEL take the cancel path in
        // the getters below.
        val isCancel = (approvalCode == ApprovalCode.ZEROPAY_CANCEL
                || approvalCode == ApprovalCode.ZEROPAY_CHECK)
        var deviceId = getDeviceId()
        val zeroPayWCC = getZeroPayWCC()
        val zeroPayData = getZeroPayData()
        val zeroPayGubun = getZeroPayGubun()
        // Each of the three calls builds a separate width-12 array from the string "0".
        val requestNo = StringUtil.getLPadZero(12,"0").toByteArray()
        val zeroPayRequestNo = StringUtil.getLPadZero(12,"0").toByteArray()
        val zeroPayApprovalNo = StringUtil.getLPadZero(12,"0").toByteArray()
        val approvalDt = getOrgDealDt(isCancel)
        val approvalNo = getOrgApprovalNo(isCancel)
        val zeroPayRandomData = getZeroPayRandomData()
        val zeroPayApproval =
            ZeroPayApproval(dealTypeCd, deviceId, zeroPayWCC, zeroPayData, zeroPayGubun, requestNo,
                zeroPayRequestNo,
            zeroPayApprovalNo, approvalDt, approvalNo, zeroPayRandomData)
        return zeroPayApproval.create()
    }

    /**
     * QR auth request. It passes false to every original-transaction getter because only
     * QRCODE_AUTH reaches it.
     */
    private fun createQRAuthArr(approvalCode: ApprovalCode, requestData: RequestData) : ByteArray{
        val dealTypeCd = approvalCode.code.toByteArray()
        val deviceId = getDeviceId()
        val qrWCC = getQRWCC()
        val transactionType = getQRTransactionType()
        val qrData = getQRData()
        val iMonths = getIMonths()
        val dealAmount = getDealAmount(requestData.amount)
        val tax = getTax(requestData.tax)
        val svcCharge = getSvcCharge(requestData.fee)
        val orgDealDt = getOrgDealDt(false)
        val orgApprovalNo = getOrgApprovalNo(false)
        val orgUniqueNo = getOrgUniqueNo(false)
        val offpgOrderNo = getOffpgOrderNo()

        val qrApproval = QRApproval(dealTypeCd, deviceId, qrWCC, transactionType, qrData, iMonths, dealAmount, tax, svcCharge,
            orgDealDt, orgApprovalNo, orgUniqueNo, offpgOrderNo)

        return qrApproval.create()
    }

    /**
     * Kakao request for auth inquiry and cancel inquiry. The three number fields are fixed
     * width-12 values, and isCancel selects the cancel type and reason bytes.
     */
    private fun createKakaopayArr(approvalCode: ApprovalCode) : ByteArray {

        val dealTypeCd = approvalCode.code.toByteArray()
        // Only KAKAO_CANCEL_INQUIRY is a cancel. Example: a cancel sends type "0" (1 byte) and
        // reason "01" (2 bytes), while an auth inquiry sends " " and two spaces, so the lengths
        // match either way.
        val isCancel = (approvalCode == ApprovalCode.KAKAO_CANCEL_INQUIRY)
        val deviceId = getDeviceId()

        val kakaoPayWCC = getKakaoPayWCC()
        val kakaoPayData = getKakaoPayData()

        // Declared var but never reassigned; each call builds a fresh array.
        var primaryNo = StringUtil.getLPadZero(12,"0").toByteArray()
        var secondaryNo = StringUtil.getLPadZero(12,"0").toByteArray()
        var thirdNo = StringUtil.getLPadZero(12,"0").toByteArray()

        var kakaoAuthDate = getKakaoAuthDate(isCancel)
        var kakaoAuthNo = getKakaoAuthNo(isCancel)
        var kakaoCancelType = getKakaoCancelType(isCancel)
        var kakaoCancelReason = getKakaoCancelReason(isCancel)
        var kakaoPayPosData = getKakaoPayPosData()
        var offpgOrderNo = getOffpgOrderNo()


        var kakaoApproval = KakaoInqApproval(dealTypeCd, deviceId, kakaoPayWCC, kakaoPayData,primaryNo,secondaryNo,thirdNo,
            kakaoAuthDate, kakaoAuthNo, kakaoCancelType, kakaoCancelReason, kakaoPayPosData, offpgOrderNo)

        return kakaoApproval.create()
    }

    /**
     * Always the READER entry of Wcc. The wccs array is not consulted.
     */
    private fun getWCC(): ByteArray {
        return Wcc.READER.code.toByteArray()
    }

    /**
     * Looks up the first dealGubuns entry. The !! throws if that entry is null, and an unknown
     * code falls back to the 1-byte "0".
     */
    private fun getDealGubun(): ByteArray {
        val dealGubunCode = dealGubuns[0]!!
        val dealGubun = DealGubun.getDealGubun(dealGubunCode)
        if (dealGubun != null) return dealGubun.code.toByteArray()

        return "0".toByteArray()
    }

    /**
     * Same pattern as getDealGubun on tradeGubuns, with a 2-byte fallback of "00".
     */
    private fun getTradeGubun(): ByteArray {
        val tradeGubunCode = tradeGubuns[0]!!
        val tradeGubun = TradeGubun.getTradeGubun(tradeGubunCode)
        if (tradeGubun != null) return tradeGubun.code.toByteArray()

        return "00".toByteArray()
    }

    /**
     * Same lookup on pointSaveGubuns, with a fallback of "00".
     */
    private fun getPointSaveGubun(): ByteArray {
        val pointSaveGubunCode = pointSaveGubuns[0]!!
        val pointSaveGubun = PointSaveGubun.getPointSaveGubun(pointSaveGubunCode)
        if (pointSaveGubun != null) return pointSaveGubun.code.toByteArray()

        return "00".toByteArray()
    }

    /**
     * Same lookup on pointKindGubuns; the fallback is two spaces rather than zeros.
     */
    private fun getPointKindGubun(): ByteArray {
        val pointKindGubunCode = pointKindGubuns[0]!!
        val pointKindGubun = PointKind.getPointKindGubun(pointKindGubunCode)
        if (pointKindGubun != null) return pointKindGubun.code.toByteArray()

        return "  ".toByteArray()
    }

    /**
     * An unmatched transaction code falls back to the width-1 space-padded field.
     */
    private fun getQRTransactionType() : ByteArray {
        val transCode = qrTransactionType[0]!!
        val transaction = QRTransactionType.getQRTransactionType(transCode)
        if(transaction!=null) return transaction.code.toByteArray()

        return StringUtil.getRPadSpace(1,"").toByteArray()
    }

    private fun getQRWCC(): ByteArray {
        // Index 1, so the array must have at least two entries and the second must be non-null, or
        // this line throws.
        val wccCode = qrWCC[1]!!
        val wcc = QRWcc.getWcc(wccCode)

        if (wcc != null) return wcc.code.toByteArray()

        return StringUtil.getRPadSpace(1,"").toByteArray()
    }

    /**
     * A fixed width-1024 space-padded field for the QR payload.
     */
    private fun getQRData(): ByteArray {
        return StringUtil.getRPadSpace(1024, "").toByteArray()
    }

    /**
     * Instalment months field of width 2, used by the credit and QR requests.
     */
    private fun getIMonths(): ByteArray {
        return StringUtil.getLPadZero(2, "").toByteArray()
    }

    /**
     * Amount, tax, fee and point all pass the caller's string to getLPadZero with width 9.
     */
    private fun getDealAmount(amount: String): ByteArray {
        return StringUtil.getLPadZero(9, amount).toByteArray()
    }

    private fun getPointAmount(point: String): ByteArray {
        return StringUtil.getLPadZero(9, point).toByteArray()
    }

    private fun getTax(tax: String) : ByteArray {
        return StringUtil.getLPadZero(9, tax).toByteArray()
    }

    private fun getSvcCharge(fee: String) : ByteArray {
        return StringUtil.getLPadZero(9, fee).toByteArray()
    }

    /**
     * Password info field of width 18, used only by the point request.
     */
    private fun getPasswordInfo(): ByteArray{
        return StringUtil.getRPadSpace(18, "").toByteArray()
    }

    /**
     * The three check helpers use space padding for the number and date and zero padding for the
     * amount.
     */
    private fun getCheckNo() : ByteArray {
        return StringUtil.getRPadSpace(16, "").toByteArray()
    }
    private fun getCheckAmount() : ByteArray {
        return StringUtil.getLPadZero(9, "").toByteArray()
    }
    private fun getCheckPublishDt() : ByteArray {
        return StringUtil.getRPadSpace(6, "").toByteArray()
    }

    // 코스콤기관번호
    private fun getBankCode() : ByteArray {
        // Width 6.
        return StringUtil.getRPadSpace(6, "").toByteArray()
    }

    // 거래일자
    private fun getOrgDealDt(isCancel: Boolean) : ByteArray {
        // Width 6 for the original deal date. The credit, cash, cash IC, membership, point,
        // ZeroPay and QR builders all use it.
        val text = ""
        val number = if (text.isEmpty() && isCancel) "" else text
        return StringUtil.getRPadSpace(6, number).toByteArray()
    }

    // 승인번호
    private fun getOrgApprovalNo(isCancel: Boolean) : ByteArray {
        // Width 12 for the original approval number, shared by the same builders as getOrgDealDt.
        val text = ""
        val number = if (text.isEmpty() && isCancel) "" else text
        return StringUtil.getRPadSpace(12, number).toByteArray()
    }

    /**
     * Reads the first byte of a fresh ZeroPay WCC lookup and branches on '1', '0' or 'B'. Each
     * branch pads the same string to width 100, so the result has the same length whichever branch
     * is taken.
     */
    private fun getZeroPayData() : ByteArray{
        val str = ""
        val b = getZeroPayWCC()[0]
        if (b == '1'.code.toByte()) //  sigToken;
            return StringUtil.getRPadSpace(100, str).toByteArray()
        else if (b == '0'.code.toByte() || b == 'B'.code.toByte()) //  bacodeData;
            return StringUtil.getRPadSpace(100, str).toByteArray()

        return StringUtil.getRPadSpace(100, str).toByteArray()
    }

    /**
     * Width 12, used only by the credit and QR requests.
     */
    private fun getOrgUniqueNo(isCancel: Boolean): ByteArray {
        val text = ""
        val number = if (text.isEmpty() && isCancel) "" else text
        return StringUtil.getRPadSpace(12, number).toByteArray()
    }

    /**
     * Order-number field of width 32, shared by the credit, QR and Kakao requests.
     */
    private fun getOffpgOrderNo(): ByteArray {
        return StringUtil.getRPadSpace(32, "").toByteArray()
    }
    /**
     * ZeroPay gubun is the fixed 3-byte "CPM". The zeroPayGubuns array is not read.
     */
    private fun getZeroPayGubun() : ByteArray {
        return "CPM".toByteArray()
    }

    /**
     * Encodes in EUC-KR. If that charset lookup or the encoding throws, it falls back to the
     * platform default charset, so the call never propagates the exception.
     */
    private fun getZeroPayRandomData() : ByteArray{
        return try {
            StringUtil.getRPadSpace(50, "").toByteArray(charset("euc-kr"))
        } catch (e: Exception) {
            StringUtil.getRPadSpace(50, "").toByteArray()
        }
    }
    /**
     * Uses a safe call, so a null first entry gives the width-1 fallback instead of throwing,
     * unlike the !! lookups above.
     */
    private fun getZeroPayWCC(): ByteArray {
        val wccCode = zeroPayWccs[0]
        val wcc = wccCode?.let { ZeroPayWCC.getZeroPayWCC(it) }

        if (wcc != null) return wcc.code.toByteArray()
        return StringUtil.getRPadSpace(1,"").toByteArray()
    }
    private fun getSignature() : ByteArray {
        return Signature.USE.code.toByteArray()
    }

    private fun getBusinessNo() : ByteArray {
        return StringUtil.getRPadSpace(10, "").toByteArray()
    }


    /**
     * Reads the same zeroPayWccs array and ZeroPayWCC lookup as getZeroPayWCC, so Kakao and
     * ZeroPay send the same WCC byte.
     */
    private fun getKakaoPayWCC() : ByteArray{
        val wccCode = zeroPayWccs[0]
        val wcc = wccCode?.let { ZeroPayWCC.getZeroPayWCC(it) }

        if (wcc != null) return wcc.code.toByteArray()
        return StringUtil.getRPadSpace(1,"").toByteArray()
    }
    /**
     * Branches on the first Kakao WCC byte like getZeroPayData, but every branch uses width 24
     * instead of 100.
     */
    private fun getKakaoPayData() : ByteArray{

        val b = getKakaoPayWCC()[0]
        if (b == '1'.code.toByte()) //  sigToken;
            return StringUtil.getRPadSpace(24, "").toByteArray()
        else if (b == '0'.code.toByte() || b == 'B'.code.toByte()) //  bacodeData;
            return StringUtil.getRPadSpace(24, "").toByteArray()

        return StringUtil.getRPadSpace(24, "").toByteArray()
    }
    /**
     * One byte in both cases: "0" for a cancel, a space otherwise.
     */
    private fun getKakaoCancelType(isCancel: Boolean) : ByteArray{
        return if(isCancel) "0".toByteArray() else " ".toByteArray()
    }
    /**
     * Two bytes in both cases: "01" for a cancel, two spaces otherwise.
     */
    private fun getKakaoCancelReason(isCancel: Boolean) : ByteArray{
        return if(isCancel) "01".toByteArray() else "  ".toByteArray()
    }
    /**
     * Width 8 for the Kakao auth date.
     */
    private fun getKakaoAuthDate(isCancel: Boolean) : ByteArray{

        var text = ""
        if(isCancel) {
            text = ""
        }
        return StringUtil.getRPadSpace(8, text).toByteArray()
    }

    /**
     * Width 10 for the Kakao auth number.
     */
    private fun getKakaoAuthNo(isCancel: Boolean) : ByteArray{

        var text = ""
        if(isCancel) {
            text = ""
        }
        return StringUtil.getRPadSpace(10, text).toByteArray()
    }

    /**
     * Builds a 12-byte field filled with spaces, then copies two bytes into offsets 6 and 7.
     */
    private fun getKakaoPayPosData() : ByteArray{
        val str = ""
        var b = ByteArray(12)
        Arrays.fill(b, ' '.code.toByte())
        // If the copy throws, the trace is printed and the space-filled array is returned
        // unchanged, so the field length stays 12.
        try {
            System.arraycopy(str.toByteArray(), 0, b, 6, 2)
        }catch (e: Exception){
            e.printStackTrace()
        }

        return b
    }

    /**
     * The width-10 device id field that every builder sends.
     */
    private fun getDeviceId(): ByteArray {
        return StringUtil.getRPadSpace(10, DEVICE_ID).toByteArray()
    }

    /**
     * A width-100 field; all callers pass their key-in flag here.
     */
    private fun getTrack2(isKeyIn: Boolean): ByteArray  {
        val text = ""
        val length = 100
        return StringUtil.getRPadSpace(length,text).toByteArray()
    }

    /**
     * The only public accessor on the object; it returns the array loaded at initialization.
     */
    fun getApprovalCodes() = approvalCodes

    private fun isSelectKeyIn(): Boolean = false

    private fun isSelectAppCard(): Boolean = false

    /**
     * True only when the first additionalInfos entry equals UNION_PAY.msg. In that case
     * createCreditArr overwrites the fourth byte of the deal type code.
     */
    private fun isSelectUnionPay(): Boolean = additionalInfos[0] == AdditionalInfo.UNION_PAY.msg
}

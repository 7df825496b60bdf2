/*
 * Lists every payment request sent to the terminal: approvals, cancels and inquiries. Each entry
 * carries its packet code, the request number that the JTNetPosManager log prints before the
 * packet, and a label for pickers.
 */
package com.ixroto.nobu.nicepay.daemon.data.spinner.code

/**
 * The terminal's own code values are not known here: each entry has a distinct 4-character packet
 * code (a credit request marks UnionPay in the 4th) and a distinct request number for jtdmProcess.
 */
enum class ApprovalCode(
    @JvmField var code: String,
    @JvmField var requestCode: Int,
    var msg: String
) : RequestCode {
    /**
     * For CREDIT entries the sent packet replaces the last character of the code. This 1010 goes
     * out as 1012 in DaemonPacketTest, while the code in the enum stays 1010.
     */
    CREDIT_START("1010", 1, "Credit approval"),
    CREDIT_BL("1030", 2, "Credit approval (BL)"),
    CREDIT_CANCEL("1050", 3, "Credit cancel"),
    CASH_START("2010", 4, "Cash receipt"),
    CASH_CANCEL("2050", 5, "Cash receipt cancel"),
    MEMBERSHIP_START("3010", 6, "Membership"),
    MEMBERSHIP_CANCEL("3050", 7, "Membership cancel"),
    MEMBERSHIP_INQUIRY("3090", 8, "Membership inquiry"),
    CASH_IC_START("4010", 9, "Cash IC approval"),
    CASH_IC_CANCEL("4050", 10, "Cash IC cancel"),
    CASH_IC_INQUIRY("4090", 11, "Cash IC inquiry"),
    POINT_USE("5010", 12, "Point use"),
    POINT_USE_CANCEL("5050", 13, "Point use cancel"),
    POINT_INQUIRY("5090", 14, "Point inquiry"),
    POINT_SAVE("5110", 15, "Point save"),
    POINT_SAVE_CANCEL("5150", 16, "Point save cancel"),
    CHECK_INQUIRY("6090", 17, "Check inquiry"),
    STORE_DOWN("7010", 18, "Store download"),
    ZEROPAY_AUTH("8010", 19, "ZeroPay approval"),
    ZEROPAY_CANCEL("8050", 20, "ZeroPay cancel"),
    ZEROPAY_CHECK("8090", 21, "ZeroPay check"),
    QRCODE_AUTH("8110", 22, "QR approval"),
    KAKAO_AUTH_INQUIRY("8190", 23, "KakaoPay approval inquiry"),
    /**
     * Numbering ends at 24 here; AbilityCode continues from 25.
     */
    KAKAO_CANCEL_INQUIRY("8290", 24, "KakaoPay cancel inquiry");

    companion object {
        /**
         * Labels come in declaration order, so picker index i maps to entries[i].
         */
        @JvmStatic
        fun getApprovalArr(): Array<String?> = Array(ApprovalCode.entries.size) { ApprovalCode.entries[it].msg }
    }
}

/*
 * Lists the terminal functions other than payments, each with its packet code, request number and
 * label. As RequestCode values they pass through DaemonUtils.requestTaskDaemon just as approvals
 * do.
 */
package com.ixroto.nobu.nicepay.daemon.data.spinner.code

/**
 * Terminal functions other than approvals. As for [ApprovalCode], the terminal's own values are not
 * known here: the codes and request numbers are distinct stand-ins.
 */
enum class AbilityCode(
    @JvmField var code: String,
    @JvmField var requestCode: Int,
    var msg: String
) : RequestCode {
    /**
     * Request numbers start at 25, after 24, the last one in ApprovalCode.
     */
    POS_NUM("F010", 25, "POS number"),
    SCAN_DEVICE("F020", 26, "Scan device"),
    SIGN("F030", 27, "Sign"),
    READ_QR("F040", 28, "Read QR"),
    REMOTE_SET("F050", 29, "Remote settings"),
    KEY_EXCHANGE("F060", 30, "Key exchange"),
    PRETRANSACTION("F070", 31, "Pre-transaction"),
    CARD_CANCEL("F080", 32, "Card cancel"),
    IC_CHECK("F090", 33, "IC check"),
    INTEG_CHECK("F100", 34, "Integrity check");

    companion object {
        /**
         * The array is computed on each read, so every access builds a new label array.
         */
        @JvmStatic
        val functionArr: Array<String?>
            get() = Array(entries.size) { entries[it].msg }
    }
}

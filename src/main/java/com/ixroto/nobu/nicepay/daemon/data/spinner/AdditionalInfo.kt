/*
 * Gives the extra card mark that a request may carry. The label array is rebuilt on each call and
 * indexed like entries, so a picker position maps straight back to an entry.
 */
package com.ixroto.nobu.nicepay.daemon.data.spinner

/**
 * DaemonApprovalUtils compares entry 0 with UNION_PAY, so credit requests are marked as UnionPay.
 */
enum class AdditionalInfo(@JvmField var code: String, var msg: String) {
    UNION_PAY("U", "UnionPay");

    companion object {
        @JvmStatic
        fun getAdditionalInfoArr(): Array<String?> = Array(AdditionalInfo.entries.size) { AdditionalInfo.entries[it].msg }
    }
}

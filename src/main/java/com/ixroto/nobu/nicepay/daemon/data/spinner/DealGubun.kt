/*
 * Lists the cash receipt purposes, each coded as one character. Labels keep entry order, and
 * getDealGubun returns the entry whose label matches exactly, or null.
 */
package com.ixroto.nobu.nicepay.daemon.data.spinner

enum class DealGubun(@JvmField var code: String, var msg: String) {
    INCOME_DEDUCTION("0", "Income deduction"),
    EXPENSE_PROOF("1", "Expense proof");

    companion object {
        @JvmStatic
        fun getDealGubunArr(): Array<String?> = Array(DealGubun.entries.size) { DealGubun.entries[it].msg }

        @JvmStatic
        fun getDealGubun(msg: String) = DealGubun.entries.find { it.msg == msg }
    }
}

/*
 * Holds the same two purposes as DealGubun, but coded in two digits, 00 and 01. getTradeGubun
 * returns null for an unmatched label.
 */
package com.ixroto.nobu.nicepay.daemon.data.spinner

enum class TradeGubun(@JvmField var code: String, var msg: String) {
    INCOME_DEDUCTION("00", "Income deduction"),
    EXPENSE_PROOF("01", "Expense proof");

    companion object {
        @JvmStatic
        fun getTradeGubunArr(): Array<String?> = Array(TradeGubun.entries.size) { TradeGubun.entries[it].msg }

        @JvmStatic
        fun getTradeGubun(msg: String) = TradeGubun.entries.find { it.msg == msg }
    }
}

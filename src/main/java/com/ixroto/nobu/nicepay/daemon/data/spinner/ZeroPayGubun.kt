/*
 * Holds the ZeroPay presentation type, which has one three-letter entry. The label array is
 * rebuilt on every call.
 */
package com.ixroto.nobu.nicepay.daemon.data.spinner

enum class ZeroPayGubun(@JvmField var code: String, var msg: String) {
    CPM("CPM", "Customer presented");

    companion object {
        @JvmStatic
        fun getZeroPayGubunArr(): Array<String?> = Array(ZeroPayGubun.entries.size) { ZeroPayGubun.entries[it].msg }
    }
}

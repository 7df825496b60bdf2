/*
 * Holds the ZeroPay read method, barcode only. Its code is a var shared by every user of the
 * entry, and unknown labels look up to null.
 */
package com.ixroto.nobu.nicepay.daemon.data.spinner

enum class ZeroPayWCC(@JvmField var code: String, var msg: String) {
    BARCODE("B", "Barcode");

    companion object {
        @JvmStatic
        fun getZeroPayWCCArr(): Array<String?> = Array(ZeroPayWCC.entries.size) { ZeroPayWCC.entries[it].msg }

        @JvmStatic
        fun getZeroPayWCC(msg: String) = ZeroPayWCC.entries.find { it.msg == msg }
    }
}

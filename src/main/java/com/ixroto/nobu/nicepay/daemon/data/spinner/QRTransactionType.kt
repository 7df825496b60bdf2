/*
 * Holds the one transaction type for QR requests, APPROVAL, coded 1; DaemonPacketTest finds this
 * character after Q in a QR packet. Unknown labels give null.
 */
package com.ixroto.nobu.nicepay.daemon.data.spinner

enum class QRTransactionType(@JvmField var code: String, var msg: String) {
    APPROVAL("1", "Approval");

    companion object {
        @JvmStatic
        fun getQRTransactionTypeArr(): Array<String?> = Array(QRTransactionType.entries.size) { QRTransactionType.entries[it].msg }

        @JvmStatic
        fun getQRTransactionType(msg: String) = QRTransactionType.entries.find { it.msg == msg }
    }
}

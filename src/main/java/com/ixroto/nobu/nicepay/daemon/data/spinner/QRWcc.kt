/*
 * Lists how a QR-type code is read, barcode or QR, each as one letter. getWcc compares labels
 * case-sensitively and returns null when nothing matches.
 */
package com.ixroto.nobu.nicepay.daemon.data.spinner

/**
 * DaemonApprovalUtils reads entry 1, so a QR approval is sent as QR.
 */
enum class QRWcc(@JvmField var code: String, var msg: String) {
    BARCODE("B", "Barcode"),
    QR("Q", "QR code");

    companion object {
        @JvmStatic
        fun getWccArr(): Array<String?> = Array(QRWcc.entries.size) { QRWcc.entries[it].msg }

        @JvmStatic
        fun getWcc(msg: String) = QRWcc.entries.find { it.msg == msg }
    }
}

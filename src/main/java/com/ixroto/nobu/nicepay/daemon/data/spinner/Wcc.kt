/*
 * Holds the card read method; the R of READER appears at byte 14 of a credit packet in
 * DaemonPacketTest.
 */
package com.ixroto.nobu.nicepay.daemon.data.spinner

enum class Wcc(@JvmField var code: String, var msg: String) {
    READER("R", "Reader");

    companion object {
        @JvmStatic
        fun getWccArr(): Array<String?> = Array(Wcc.entries.size) { Wcc.entries[it].msg }
    }
}

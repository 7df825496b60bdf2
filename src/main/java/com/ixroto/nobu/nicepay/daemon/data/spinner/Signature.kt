/*
 * Holds the signature flag, with a single entry whose code Y ends credit packets just before CR.
 */
package com.ixroto.nobu.nicepay.daemon.data.spinner

enum class Signature(@JvmField var code: String, var msg: String) {
    USE("Y", "Signature");

    companion object {
        @JvmStatic
        fun getSignatureArr(): Array<String?> = Array(Signature.entries.size) { Signature.entries[it].msg }
    }
}

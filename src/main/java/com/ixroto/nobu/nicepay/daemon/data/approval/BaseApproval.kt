/*
 * Holds the two fields that open every approval packet. In DaemonPacketTest they fill 14 bytes, a
 * 4-character code and a 10-character terminal number, so every subclass field starts at index 14
 * or later.
 */
package com.ixroto.nobu.nicepay.daemon.data.approval

import com.ixroto.nobu.nicepay.daemon.common.HexCode
import com.ixroto.nobu.nicepay.utils.ByteUtil

open class BaseApproval(var dealTypeCd: ByteArray?, var terminalNo: ByteArray?) {
    // CR(carriage return), appended last by each subclass
    protected val cr: ByteArray = byteArrayOf(HexCode.CR)

    /**
     * The deal type code, then the terminal number; subclasses append their fields and cr.
     */
    open fun create(): ByteArray = ByteUtil.mergeArrays(dealTypeCd, terminalNo)
}

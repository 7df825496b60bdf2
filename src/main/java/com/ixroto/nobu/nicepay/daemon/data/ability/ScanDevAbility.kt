/*
 * Extends BaseAbility by adding six fields from the caller between the request code and the
 * closing CR. The fields go in the same order as the constructor parameters, and their lengths are
 * not checked here.
 */
package com.ixroto.nobu.nicepay.daemon.data.ability

import com.ixroto.nobu.nicepay.utils.ByteUtil

class ScanDevAbility(
    requestCode: ByteArray,
    private val comType: ByteArray,
    private val baudRate: ByteArray,
    private val devType: ByteArray,
    private val devName: ByteArray,
    private val multipad: ByteArray,
    private val reserved: ByteArray
) : BaseAbility(requestCode) {

    override fun create(): ByteArray {
        return ByteUtil.mergeArrays(requestCode, comType, baudRate, devType, devName, multipad, reserved, cr)
    }
}

/*
 * Builds a request as the request code followed by one CR byte; subclasses override create to put
 * their fields between these two.
 */
package com.ixroto.nobu.nicepay.daemon.data.ability

import com.ixroto.nobu.nicepay.daemon.common.HexCode
import com.ixroto.nobu.nicepay.utils.ByteUtil

open class BaseAbility(var requestCode: ByteArray) {
    // CR(carriage return)
    protected val cr: ByteArray = byteArrayOf(HexCode.CR)
    open fun create(): ByteArray = ByteUtil.mergeArrays(requestCode, cr)
}

/*
 * Pairs the request code held by BaseAbility with an amount for the terminal's sign function. Both
 * arrive as ready bytes, so no padding or formatting happens here.
 */
package com.ixroto.nobu.nicepay.daemon.data.ability

import com.ixroto.nobu.nicepay.utils.ByteUtil

class SignAbility(requestCode: ByteArray, private val amount: ByteArray) : BaseAbility(requestCode) {
    /**
     * The request code, the amount, then CR.
     */
    override fun create(): ByteArray = ByteUtil.mergeArrays(requestCode, amount, cr)
}

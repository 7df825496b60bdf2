/*
 * Extends BaseAbility by placing theme, fallback, fullscreen and three reserved fields between the
 * request code and CR. Each field is passed in as raw bytes and used as given, so the caller must
 * supply the widths the receiver expects.
 */
package com.ixroto.nobu.nicepay.daemon.data.ability

import com.ixroto.nobu.nicepay.utils.ByteUtil

class SettingAbility(
    requestCode: ByteArray,
    private val theme: ByteArray,
    private val fallback: ByteArray,
    private val fullscreen: ByteArray,
    private val reserved1: ByteArray,
    private val reserved2: ByteArray,
    private val reserved3: ByteArray
) : BaseAbility(requestCode) {
    override fun create(): ByteArray {
        return ByteUtil.mergeArrays(requestCode, theme, fallback, fullscreen, reserved1, reserved2, reserved3, cr)
    }
}

/*
 * Builds the byte packet for a daemon ability request by encoding each field and passing the
 * pieces to an ability class whose create() yields the packet. The option lists are read once when
 * the object is initialized. For each setting, a request uses the first entry of the list, looks
 * up its code and encodes it. Fixed-width format patterns pad text fields with spaces so each has
 * a set length. String.toByteArray encodes as UTF-8, so a non-ASCII character takes more than one
 * byte.
 */
package com.ixroto.nobu.nicepay.utils

import com.ixroto.nobu.nicepay.daemon.data.ability.BaseAbility
import com.ixroto.nobu.nicepay.daemon.data.ability.PlainNumAbility
import com.ixroto.nobu.nicepay.daemon.data.ability.ReadQRAbility
import com.ixroto.nobu.nicepay.daemon.data.ability.ScanDevAbility
import com.ixroto.nobu.nicepay.daemon.data.ability.SettingAbility
import com.ixroto.nobu.nicepay.daemon.data.ability.SignAbility
import com.ixroto.nobu.nicepay.daemon.data.spinner.ComType
import com.ixroto.nobu.nicepay.daemon.data.spinner.Device
import com.ixroto.nobu.nicepay.daemon.data.spinner.Fallback
import com.ixroto.nobu.nicepay.daemon.data.spinner.Fullscreen
import com.ixroto.nobu.nicepay.daemon.data.spinner.Language
import com.ixroto.nobu.nicepay.daemon.data.spinner.Layout
import com.ixroto.nobu.nicepay.daemon.data.spinner.Multipad
import com.ixroto.nobu.nicepay.daemon.data.spinner.Size
import com.ixroto.nobu.nicepay.daemon.data.spinner.Theme
import com.ixroto.nobu.nicepay.daemon.data.spinner.code.AbilityCode
import com.ixroto.nobu.nicepay.daemon.data.spinner.code.RequestCode

object DaemonAbilityUtils {
    private val functionArr = AbilityCode.functionArr
    /**
     * Only entry 0 of each list is ever used below, so reordering a list changes what is sent.
     */
    private val comTypeArr = ComType.comTypeArr
    private val deviceArr = Device.devArr
    private val multipadArr = Multipad.multipadArr

    private val themeArr = Theme.getThemeArr()
    private val fallbackArr = Fallback.fallbackArr
    private val fullscreenArr = Fullscreen.fullscreenArr
    private val layoutArr = Layout.layoutArr
    private val sizeArr = Size.getSizeArr()
    private val languageArr = Language.languageArr

    /** Builds the request packet for the given ability; the request code must be an [AbilityCode]. */
    @Throws(ClassCastException::class)
    fun getRequestByteArr(requestCode: RequestCode, amountValue: String? = "", deviceName: String? = ""): ByteArray {
        // Smart-casts requestCode so the when below can match AbilityCode constants; any other
        // RequestCode throws ClassCastException here.
        requestCode as AbilityCode

        // The code string is the leading function field of every packet built below.
        val fn = requestCode.code.toByteArray()

        return when (requestCode) {
            AbilityCode.POS_NUM -> {
                PlainNumAbility(fn).create()
            }
            AbilityCode.SCAN_DEVICE -> {
                // Each !! throws NullPointerException if the first entry is null or the lookup
                // finds no match.
                val comType = ComType.getComType(comTypeArr[0]!!)!!.code.toByteArray()
                val device = Device.getDevice(deviceArr[0]!!)!!.code.toByteArray()
                val multipad = Multipad.getMultipad(multipadArr[0]!!)!!.code.toByteArray()
                // The first reserved field is a single space byte.
                val rsv1 = " ".toByteArray()
                // Left-aligns and space-pads the name, then keeps exactly 64 bytes, so a longer or
                // non-ASCII name is cut to the field. A null name becomes "null".
                val devNameValue = "%-64s".format(deviceName).toByteArray().copyOf(64)
                // The second reserved field is 128 space bytes.
                val rsv2 = "%-128s".format("").toByteArray()

                ScanDevAbility(fn, comType, rsv1, device, devNameValue, multipad, rsv2).create()
            }
            AbilityCode.SIGN -> {
                val amount = StringUtil.getLPadZero(9, amountValue).toByteArray()

                SignAbility(fn, amount).create()
            }
            AbilityCode.READ_QR -> {
                val amount = StringUtil.getLPadZero(9, amountValue).toByteArray()
                // Tax and service fields are sent blank, as 16 spaces each.
                val taxValue = "%-16s".format("").toByteArray()
                val svcValue = "%-16s".format("").toByteArray()

                ReadQRAbility(fn, amount, taxValue, svcValue).create()
            }
            AbilityCode.REMOTE_SET -> {
                // Same first-entry lookup as in the scan request, with the same
                // NullPointerException on a miss.
                val theme = Theme.getTheme(themeArr[0]!!)!!.code.toByteArray()
                val fallback = Fallback.getFallback(fallbackArr[0]!!)!!.code.toByteArray()
                val fullscreen = Fullscreen.getFullscreen(fullscreenArr[0]!!)!!.code.toByteArray()
                val layout = Layout.getLayout(layoutArr[0]!!)!!.code.toByteArray()
                val size = Size.getSize(sizeArr[0]!!)!!.code.toByteArray()
                val language = Language.getLanguage(languageArr[0]!!)!!.code.toByteArray()
                // Takes only the first byte of the layout, size and language codes, formats each
                // as a char, then adds 29 spaces to make 32 characters; with codes "A", "B", "C"
                // this gives "ABC" followed by 29 spaces.
                val settingVal = "%c%c%c%-29s".format(layout[0], size[0], language[0], "").toByteArray()
                // IV and key fields are blank, 64 and 128 spaces.
                val ivValue = "%-64s".format("").toByteArray()
                val keyValue = "%-128s".format("").toByteArray()

                SettingAbility(fn, theme, fallback, fullscreen, settingVal, ivValue, keyValue).create()
            }
            // These abilities send only the function code, so amount and device name are ignored.
            AbilityCode.KEY_EXCHANGE,
            AbilityCode.PRETRANSACTION,
            AbilityCode.CARD_CANCEL,
            AbilityCode.IC_CHECK,
            AbilityCode.INTEG_CHECK -> {
                BaseAbility(fn).create()
            }
        }
    }

}

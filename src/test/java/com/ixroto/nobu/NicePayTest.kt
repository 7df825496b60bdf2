/*
 * Drives NicePayIntentModule the way JS would. Card, cash and bill-print calls must launch a view
 * intent whose URI carries the order and amounts. A missing payment app turns into error events or
 * a store page, and the ...JTDaemon calls go through JTNetPosManager and return its reply to JS as
 * a NicePayData event. Each reply or error is expected as a URL on the resScheme with orderKey
 * first. nextReply is static, so it is cleared after each test to keep one test's reply from
 * reaching the next.
 */
package com.ixroto.nobu

import android.content.Intent
import android.net.Uri
import com.ixroto.nobu.nicepay.NicePayIntentModule
import net.jt.pos.sdk.JTNetPosManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class NicePayTest : JsSide() {
    private val scheme = "exampleapp://nicepay.example"
    private val nicePay get() = module<NicePayIntentModule>("NicePayIntentModule")

    /**
     * Builds the event the module is expected to emit on failure: the scheme's URL with orderKey,
     * errorCode and errorMessage, the message empty by default.
     */
    private fun error(orderKey: String, code: String, message: String = "") =
        "NicePayData" to "$scheme/?orderKey=$orderKey&errorCode=$code&errorMessage=$message"

    @After
    fun noReplyLeft() {
        JTNetPosManager.nextReply = null
    }

    @Test
    fun cardPaymentOpensTheNicePayApp() {
        start()
        // Only order key, amount and tax come from this call's arguments; tip, installment, isSign
        // and the terminal number appear with values it does not pass.
        nicePay.paymentViaCard("o1", "1000", "100", "")
        assertEquals(
            "nicepay://bill?billType=0&orderKey=o1&terminalNo=YOUR_TERMINAL_NO&authType=0&amount=1000&tax=100&tip=0" +
                "&installment=00&isSign=Y&reserved1=&resScheme=$scheme", started!!.dataString)
    }

    @Test
    fun cashPaymentWithEmptyTaxTipAndCashTypeAndThePrintedBill() {
        start()
        // The empty arguments are expected to reach the URL as 0, and billType is 1 here against 0
        // for the card call.
        nicePay.paymentViaCash("o2", "5000", "", "", "01012345678", "")
        val cash = started!!.data!!
        assertEquals(listOf("1", "0", "0", "0"), listOf("billType", "tax", "tip", "cashType").map { cash.getQueryParameter(it) })
        // customerNo does not carry the number as it was passed; the expected string pins the
        // encoded form the module sends.
        assertEquals("MDEwMTIzNDU2Nzg=", cash.getQueryParameter("customerNo"))

        // The third, seventh and eighth arguments are expected back as queryBillType, queryAuthNo
        // and queryAuthDate, with billType 8.
        nicePay.printBill("o2", "5000", "1", "00", "0", "0", "12345678", "250802")
        val bill = started!!.data!!
        assertEquals(listOf("8", "1", "12345678", "250802", "1"),
            listOf("billType", "queryBillType", "queryAuthNo", "queryAuthDate", "printResType").map { bill.getQueryParameter(it) })
    }

    @Test
    fun withoutTheNicePayAppItsStorePageOrAnError() {
        start()
        checkActivities()
        nicePay.paymentViaCard("o1", "1000", "0", "0")
        // With no payment app, the card call starts nothing and emits two errors in order:
        // APP_NOT_INSTALL, then APP_NOT_FOUND_IN_MARKET, since nothing yet handles the store
        // intent.
        assertEquals(listOf(error("o1", "APP_NOT_INSTALL"), error("o1", "APP_NOT_FOUND_IN_MARKET")), events)

        // Once an app handles the store intent, the next call opens the store page instead and
        // adds no event, so events stays at 2.
        installApp(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.NICEPAY")), "com.store")
        nicePay.printBill("o3", "1", "1", "00", "0", "0", "1", "1")
        assertEquals("market://details?id=com.NICEPAY", started!!.dataString)
        assertEquals(2, events.size)
    }

    @Test
    fun terminalPaymentReachesTheDaemonAndItsReplyReachesJs() {
        start()
        installDaemon()
        // The reply is 101 spaces, then 0000OK and a carriage return; set as nextReply, the stub
        // answers with it once instead of its default reply.
        val approved = (" ".repeat(101) + "0000OK\r").toByteArray()
        JTNetPosManager.nextReply = approved
        nicePay.paymentViaCardJTDaemon("o4", "1004", "91")
        // The reply is expected back verbatim as the response parameter of the NicePayData URL.
        assertEquals(listOf("NicePayData" to "$scheme/?orderKey=o4&response=${String(approved)}"), events)
        // The stub logs each packet as "request <code>: <bytes>", so the log shows what the module
        // sent; single() also demands that exactly one request went out.
        val request = ShadowLog.getLogsForTag("JTNetPosManager").single { it.msg.startsWith("request ") }.msg
        assertTrue(request, request.startsWith("request 1: 10121004930001R"))
    }

    @Test
    fun terminalDaemonMissingOrDeclining() {
        start()
        nicePay.paymentViaCashJTDaemon("o5", "1004", "0", "0", null, "")
        installDaemon()
        nicePay.paymentViaCashJTDaemon("o6", "1004", "0", "0", null, "")
        // Before installDaemon() the call fails with APP_NOT_INSTALL. After it, with no nextReply,
        // the stub answers with the request's first four bytes plus 9999 and a carriage return, so
        // the request began with 2010. The module is expected to pass that on as errorCode OTHER
        // with the whole reply as message.
        assertEquals(listOf(error("o5", "APP_NOT_INSTALL"), error("o6", "OTHER", "20109999\r")), events)
    }
}

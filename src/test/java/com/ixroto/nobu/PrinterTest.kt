/*
 * Exercises RNPosPrinterModule's single and per-address printer calls through promises, reading
 * what reached the printer from the POSPrinter log tag. A print on an unconnected printer must
 * reject with "The printer is not connecting". A print job is expected to log the bitmap, a feed
 * and a cut. Closing one address, or all of them, must stop later prints.
 */
package com.ixroto.nobu

import android.util.Base64
import com.ixroto.nobu.printSDK.RNPosPrinterModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PrinterTest : JsSide() {
    /**
     * An 8x5 PNG encoded with Base64 flag 0 (DEFAULT), so the logged "printBitmap 8x5" shows the
     * image was decoded at its own size.
     */
    private val receipt = Base64.encodeToString(png(8, 5), 0)
    private val printer get() = module<RNPosPrinterModule>("RNPosPrinter")

    private fun call(method: RNPosPrinterModule.(JsPromise) -> Unit) = JsPromise().also { printer.method(it) }.await()

    private fun printed() = ShadowLog.getLogsForTag("POSPrinter").map { it.msg }

    @Test
    fun onePrinterConnectsPrintsAndCloses() {
        start()
        assertEquals("The printer is not connecting", call { printImageBase64(receipt, 384, it) }.message)
        assertEquals(true, call { connect("BT:01", 2, it) }.value)
        assertEquals(true, call { printImageBase64(receipt, 384, it) }.value)
        printer.closeConnect()
        // The single-printer job is expected to log the bitmap at width 384 with alignment 1, then
        // feedLine 4 and cutHalfAndFeed 1, in that order.
        assertEquals(listOf("printBitmap 8x5 alignment 1 width 384", "feedLine 4", "cutHalfAndFeed 1"), printed())
        // An empty address is expected to be rejected with code "2".
        assertEquals("2", call { connect("", 2, it) }.code)
    }

    @Test
    fun printersByAddress() {
        start()
        assertEquals(true, call { connectMultiple("BT:01", 2, it) }.value)
        // Connecting the same address twice still resolves true.
        assertEquals(true, call { connectMultiple("BT:01", 2, it) }.value)
        assertEquals(true, call { printImageBase64Multiple("BT:01", receipt, 576, it) }.value)
        assertEquals(true, call { feedLine("BT:01", 3, it) }.value)
        // The per-address job logs only the cut after the bitmap, with no feedLine 4; feedLine 3
        // comes from the separate call.
        assertEquals(listOf("printBitmap 8x5 alignment 1 width 576", "cutHalfAndFeed 1", "feedLine 3"), printed())

        printer.closeConnectMultiple("BT:01")
        assertEquals("The printer is not connecting", call { printImageBase64Multiple("BT:01", receipt, 576, it) }.message)
        assertEquals(true, call { connectMultiple("BT:02", 2, it) }.value)
        printer.closeAllConnect()
        assertEquals("The printer is not connecting", call { printImageBase64Multiple("BT:02", receipt, 576, it) }.message)
        // feedLine on an address that closeAllConnect closed still resolves true, yet logs
        // nothing: printed() stays at 3.
        assertEquals(true, call { feedLine("BT:02", 1, it) }.value)
        assertEquals(3, printed().size)
    }
}

/*
 * Checks where KGPaymentIntentModule sends payment URLs. An intent URL starts the app it names as
 * a browsable link, without its component. When nothing takes that, the plain scheme URL is tried,
 * then the store page of the named package; failing both, nothing starts. Other schemes open only
 * when some app takes them.
 */
package com.ixroto.nobu

import android.content.Intent
import android.net.Uri
import com.ixroto.nobu.kgpayment.KGPaymentIntentModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KGPaymentTest : JsSide() {
    private val payUrl = "intent://pay?id=1#Intent;scheme=kgpay;package=com.kg.card;component=com.kg.card/.Secret;end"
    private val kg get() = module<KGPaymentIntentModule>("KGPaymentIntentModule")

    @Test
    fun intentUrlStartsTheAppItNamesAsABrowserLink() {
        start()
        kg.openIntent(payUrl)
        val intent = started!!
        assertEquals(Uri.parse("kgpay://pay?id=1"), intent.data)
        assertEquals("com.kg.card", intent.`package`)
        assertNull(intent.component)
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE))
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun withoutTheAppTheUrlsDataThenTheStorePage() {
        start()
        // From here an intent that no app resolves throws, so each start below comes from an
        // installApp match.
        checkActivities()
        installApp(Intent(Intent.ACTION_VIEW, Uri.parse("kgpay://pay?id=1")), "com.browser")
        // com.kg.card is not installed, so the bare kgpay URL goes to the browser app instead.
        assertEquals(true, kg.shouldOverrideUrlLoading(payUrl))
        assertEquals(Uri.parse("kgpay://pay?id=1"), started!!.data)

        installApp(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.kg.pay")), "com.store")
        assertEquals(true, kg.shouldOverrideUrlLoading("intent://x#Intent;scheme=kgx;package=com.kg.pay;end"))
        assertEquals(Uri.parse("market://details?id=com.kg.pay"), started!!.data)
        // With neither an app nor a store page it still returns true, yet starts nothing.
        assertEquals(true, kg.shouldOverrideUrlLoading("intent://y#Intent;scheme=kgy;package=com.kg.none;end"))
        assertNull(started)
    }

    @Test
    fun ismobileAndOtherSchemesWithoutTheApp() {
        start()
        checkActivities()
        assertEquals(false, kg.shouldOverrideUrlLoading("ismobile://pay"))
        assertEquals(false, kg.shouldOverrideUrlLoading("kftc-bankpay://pay"))
        installApp(Intent(Intent.ACTION_VIEW, Uri.parse("kftc-bankpay://pay")), "com.bank")
        assertEquals(true, kg.shouldOverrideUrlLoading("kftc-bankpay://pay"))
        assertEquals(Uri.parse("kftc-bankpay://pay"), started!!.data)
        // A malformed intent URL gives false rather than an exception.
        assertEquals(false, kg.shouldOverrideUrlLoading("intent://#Intent;bad"))
    }
}

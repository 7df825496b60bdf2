/*
 * Covers the two modules that open system screens. PhoneDialer starts ACTION_DIAL with a tel: URI,
 * pinned to the dialer app's package when that app handles the intent. RingToneIntentModule opens
 * this app's notification settings.
 */
package com.ixroto.nobu

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.ixroto.nobu.phoneDialer.PhoneDialerModule
import com.ixroto.nobu.ringtone.RingToneIntentModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SystemScreensTest : JsSide() {
    private val dialer get() = module<PhoneDialerModule>("PhoneDialer")

    @Test
    fun dialerOpensWithTheNumberPinnedToTheDialerApp() {
        start()
        val dial = Intent(Intent.ACTION_DIAL, Uri.parse("tel:0101234"))
        installApp(dial, "com.example.maps")
        // Two apps handle the dial intent; the module is expected to pick com.android.dialer, not
        // just the first match.
        installApp(dial, "com.android.dialer")
        dialer.openSystemDialer("0101234")
        val intent = started!!
        assertEquals(Intent.ACTION_DIAL to Uri.parse("tel:0101234"), intent.action to intent.data)
        assertEquals("com.android.dialer", intent.`package`)
        // flags must equal NEW_TASK exactly, so no other flag is expected.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags)
    }

    @Test
    fun dialerWithoutADialerAppIsLeftToTheSystem() {
        start()
        dialer.openSystemDialer("112")
        // With no dialer installed, the intent still starts, without a package, leaving the choice
        // to the system.
        assertNull(started!!.`package`)
    }

    @Test
    fun notificationSoundSettingsOfThisApp() {
        start()
        module<RingToneIntentModule>("RingToneIntentModule").openIntent()
        val intent = started!!
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.action)
        assertEquals("com.ixroto.geochat.dev", intent.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }
}

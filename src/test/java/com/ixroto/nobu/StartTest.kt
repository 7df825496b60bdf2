/*
 * Checks what launching the main activity sets up: night mode forced off, portrait orientation on
 * phones but sensor orientation at sw600dp, and the nine native modules registered in this order
 * and reachable through the React context. It also checks that JTNetPosManager was initialized.
 */
package com.ixroto.nobu

import android.content.pm.ActivityInfo
import androidx.appcompat.app.AppCompatDelegate
import net.jt.pos.sdk.JTNetPosManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class StartTest : JsSide() {
    @Test
    fun appStartsWithItsModulesRegistered() {
        val activity = start()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        assertEquals(
            listOf("ShareDataModule", "ShareToken", "RingToneIntentModule", "PhoneDialer", "ImageCheckModule",
                "NavigationBarModule", "KGPaymentIntentModule", "NicePayIntentModule", "RNPosPrinter"),
            reactContext.getNativeModules().map { it.getName() })
        assertEquals(activity, reactContext.currentActivity)
        // getInstance throws unless init ran, so this line alone checks that start-up initialized
        // the manager.
        JTNetPosManager.getInstance()
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun tabletFollowsTheSensor() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, start().requestedOrientation)
    }
}

/*
 * Checks NavigationBarModule.getNavigationBarInfo through a promise: with an activity resumed it
 * resolves a map of visibility, height and gesture mode, and once that activity is paused it
 * rejects with NO_ACTIVITY.
 */
package com.ixroto.nobu

import android.provider.Settings
import com.facebook.react.bridge.ReadableMap
import com.ixroto.nobu.navigatorBar.NavigationBarModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationBarTest : JsSide() {
    private fun info() = JsPromise().also { module<NavigationBarModule>("NavigationBarModule").getNavigationBarInfo(it) }.await()

    @Test
    fun navigationBarInfoFromTheResumedActivity() {
        start()
        // Setting navigation_mode to 2 before the call is what makes isGesture expected to be
        // true.
        Settings.Secure.putInt(app.contentResolver, "navigation_mode", 2)
        val map = (info().value as ReadableMap).toHashMap()
        assertEquals(setOf("isVisible", "height", "isGesture"), map.keys)
        assertEquals(true, map["isGesture"])
    }

    @Test
    fun noActivityOnceItIsPaused() {
        start()
        // Pausing reaches the context's onHostPause through the delegate, which clears
        // currentActivity, so the module has no activity to read.
        controller.pause()
        assertEquals("NO_ACTIVITY", info().code)
    }
}

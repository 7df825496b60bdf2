/*
 * Reports the navigation bar's visibility, its pixel height and whether gesture navigation is on,
 * as a map to JavaScript. The starting values come from the gap between the display's real height
 * and its app-usable height. On API 30+ the decor view's window insets override height and
 * visibility. On API 29+ the system "navigation_mode" setting decides isGesture. A missing
 * activity rejects with NO_ACTIVITY, and any other exception rejects with NAV_BAR_ERROR.
 */
package com.ixroto.nobu.navigatorBar

import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.WindowInsets
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class NavigationBarModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "NavigationBarModule"
    }

    @ReactMethod
    fun getNavigationBarInfo(promise: Promise) {
        val activity = currentActivity
        if (activity == null) {
            promise.reject("NO_ACTIVITY", "No active activity found")
            return
        }

        val rootView = activity.window.decorView

        try {
            // 1. Fallback Logic for older APIs or general visibility check
            val displayMetrics = DisplayMetrics()
            val realMetrics = DisplayMetrics()
            val display = activity.windowManager.defaultDisplay
            display.getMetrics(displayMetrics)
            display.getRealMetrics(realMetrics)

            // Calculate height diff
            val heightDiff = realMetrics.heightPixels - displayMetrics.heightPixels
            // Example: a real height of 2400 and a usable height of 2280 give height 120 and
            // visible true. Equal heights give 0 and false.
            var isHeightBased = heightDiff > 0
            var height = if (isHeightBased) heightDiff else 0
            var isVisible = isHeightBased

            // 2. Android 11+ (API 30) Logic
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // rootWindowInsets is null while the view is detached. In that case the
                // metric-based values above stay.
                val insets = rootView.rootWindowInsets
                val navBarInsets = insets?.getInsets(WindowInsets.Type.navigationBars())

                // If we have specific insets for navigation bars
                if (navBarInsets != null) {
                    // Only the bottom edge is read, and insets on the other sides are ignored.
                    height = navBarInsets.bottom
                }

                // Check if navigation bar is visible using IsVisible type
                if (insets != null) {
                    // Visibility can come from the insets even when height was kept from the
                    // metrics.
                    isVisible = insets.isVisible(WindowInsets.Type.navigationBars())
                }
            }

            // 3. Check if Gesture Nav is active
            var isGesture = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // A missing setting yields -1, which leaves isGesture false.
                val mode = Settings.Secure.getInt(activity.contentResolver, "navigation_mode", -1)
                // 2 is gesture mode
                isGesture = (mode == 2)
            }

            // The keys isVisible, height and isGesture form the shape JavaScript reads.
            val map = Arguments.createMap().apply {
                putBoolean("isVisible", isVisible)
                putInt("height", height)
                putBoolean("isGesture", isGesture)
            }
            promise.resolve(map)
        } catch (e: Exception) {
            promise.reject("NAV_BAR_ERROR", "Failed to get nav bar info", e)
        }
    }
}

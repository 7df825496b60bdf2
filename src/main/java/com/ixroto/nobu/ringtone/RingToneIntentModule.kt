/*
 * Lets JavaScript open the system notification settings screen for this app. The bridge method
 * openIntent delegates to openRingToneIntent, which does nothing below API 26 (Android 8.0).
 */
package com.ixroto.nobu.ringtone

import android.content.Intent
import android.os.Build
import android.provider.Settings
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class RingToneIntentModule(reactContext: ReactApplicationContext): ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "RingToneIntentModule"
    }

    fun openRingToneIntent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(
                    Settings.EXTRA_APP_PACKAGE,
                    reactApplicationContext.packageName
                )
            // Required because the activity is started from the application context rather than an
            // Activity; Android throws otherwise.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            reactApplicationContext.startActivity(intent)
        }
    }

    @ReactMethod
    fun openIntent() {
        openRingToneIntent()
    }
}

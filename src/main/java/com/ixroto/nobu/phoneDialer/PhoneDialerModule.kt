/*
 * Exposes a React Native method that opens the phone's dial screen with a number already filled
 * in. It builds an ACTION_DIAL intent with a tel: URI and asks PackageManager which activities can
 * handle it. The intent is pinned to the first match whose package name contains "dialer" or
 * "contacts", and otherwise Android chooses. Errors are only logged, so JavaScript gets no result
 * either way.
 */
package com.ixroto.nobu.phoneDialer

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class PhoneDialerModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    /**
     * JavaScript looks up this module under this name.
     */
    override fun getName(): String {
        return "PhoneDialer"
    }

    @ReactMethod
    fun openSystemDialer(phoneNumber: String) {
        try {
            val phoneIntent = Intent(Intent.ACTION_DIAL)
            phoneIntent.data = Uri.parse("tel:$phoneNumber")

            val pm: PackageManager = reactApplicationContext.packageManager
            val appList = pm.queryIntentActivities(phoneIntent, 0)

            // Only the first matching entry in query order is used, because the loop breaks as
            // soon as a package is pinned.
            for (resolveInfo in appList) {
                val appPackageName = resolveInfo.activityInfo.packageName
                Log.d("PhoneDialerModule", "openSystemDialer: $appPackageName")
                if (
                    appPackageName.contains("dialer") ||
                    appPackageName.contains("contacts")
                ) {
                    phoneIntent.setPackage(appPackageName)
                    break
                }
            }

            // Kiểm tra nếu không tìm thấy ứng dụng quay số cụ thể, mở ứng dụng mặc định
            phoneIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Starting an activity from the application context, which is not an Activity,
            // requires the new-task flag set just above.
            reactApplicationContext.startActivity(phoneIntent)
        } catch (e: Exception) {
            // Nothing is returned to the caller, so a failure shows up only in the log.
            Log.e("PhoneDialerModule", "openSystemDialer: ${e.message}")
        }
    }
}

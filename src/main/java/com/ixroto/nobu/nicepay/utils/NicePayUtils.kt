/*
 * Formats results as query strings on a fixed scheme and emits them as React Native device events.
 * It also checks whether the daemon package is installed. Both the emitting and the package lookup
 * read NicePayIntentModule.reactContext.
 */
package com.ixroto.nobu.nicepay.utils

import android.content.pm.PackageManager
import android.util.Log

import com.facebook.react.modules.core.DeviceEventManagerModule
import com.ixroto.nobu.nicepay.NicePayIntentModule

object NicePayUtils {

    /**
     * Event name that the JavaScript listeners subscribe to; the single-argument sendEvent always
     * uses it.
     */
    var KEY_SEND_EVENT_TO_HEYYO = "NicePayData"
    @JvmField
    var HEYYO_SCHEME = "exampleapp://nicepay.example"


    // 하이유에 Data 전달
    @JvmStatic
    fun sendEvent(data : Any?) {
        sendEvent(KEY_SEND_EVENT_TO_HEYYO, data)
    }

    /**
     * When no React instance is active, the event is dropped without logging. Any exception,
     * including a null eventName failing the !! check, is logged and not rethrown.
     */
    fun sendEvent(eventName: String?, data: Any?) {
        try {
            val reactContext = NicePayIntentModule.reactContext
            if (!reactContext.hasActiveReactInstance()) {
                return
            }
            reactContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                    .emit(eventName!!, data)

        } catch (e: Exception) {
            Log.e("SEND_EVENT","",e)
        }
    }


    // (에러 대응 1) 하이유에서 각 케이스에 맞게 에러 핸들링
    @JvmStatic
    fun generalErrorResponse(
            orderKey: String?,
            errorCode: String?,
            errorMessage: String?
    ): String {
        return String.format(
                "%s/?orderKey=%s&errorCode=%s&errorMessage=%s",
                HEYYO_SCHEME,
                orderKey,
                errorCode,
                errorMessage
        )
    }

    // (에러 대응 2) 하이유에서 성공 이후 다시 돌아갈 때 처리
    fun generalDataResponse(
        orderKey: String?,
        data: String?
    ): String {
        return String.format(
            "%s/?orderKey=%s&response=%s",
            HEYYO_SCHEME,
            orderKey,
            data
        )
    }

    fun isPackageInstalled(packageName: String?, packageManager: PackageManager): Boolean {
        return try {
            // getPackageInfo throws NameNotFoundException when the package is absent. A null
            // packageName throws NullPointerException instead, and that is not caught here.
            packageManager.getPackageInfo(packageName!!, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun isJTDaemonInstalled(): Boolean {
        val packageManager: PackageManager = NicePayIntentModule.reactContext.getPackageManager()
        return isPackageInstalled("net.jt.pos.demon", packageManager)
    }

    /**
     * These names match the errorCode literals passed in DaemonUtils, but those calls use strings,
     * not this enum.
     */
    enum class NicePayResponseCode {
        APP_NOT_INSTALL,
        APP_NOT_FOUND_IN_MARKET,
        OTHER
    }

}

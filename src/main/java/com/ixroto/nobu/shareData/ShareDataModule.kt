/*
 * Passes data from the intent that launched the current activity to JavaScript and fetches info
 * about shared file URIs. getSharedData converts the intent via ShareDataUtils, then clears its
 * extras, action and data so later calls do not see them again. getFilesInfo hands its URI list
 * and promise to ShareDataUtils. Each new module instance stores its context in the companion.
 */
package com.ixroto.nobu.shareData

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.module.annotations.ReactModule

@ReactModule(name = "ShareDataModule")
class ShareDataModule(val reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {

  init {
    Companion.reactContext = reactContext
  }

  override fun getName(): String {
    return "ShareDataModule"
  }

  @ReactMethod
  fun getSharedData(promise: Promise) {
    Log.d("ShareData Method", "getSharedData")
    val activity: Activity? = currentActivity
    // Read before the clearing below; with no current activity a null intent is passed.
    val incomingIntentData: WritableMap? = ShareDataUtils.getIncomingIntentData(activity?.intent)
    if (activity != null) {
      activity.intent?.replaceExtras(null as Bundle?)
    }
    if (activity != null) {
      activity.intent?.action = null
    }
    if (activity != null) {
      activity.intent?.data = null
    }
    promise.resolve(incomingIntentData)
  }

  @ReactMethod
  fun getFilesInfo(uriList: ReadableArray, promise: Promise) {
    ShareDataUtils.getFilesDataInfo(uriList, promise)
  }

  companion object {
    // Most recently created module's context
    var reactContext: ReactApplicationContext? = null
      private set
  }
}

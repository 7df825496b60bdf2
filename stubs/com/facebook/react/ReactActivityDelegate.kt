// Stand-in for React Native's ReactActivityDelegate: on creation it has the application's
// ReactNativeHost make the React context with its native modules, and tells that context which
// activity is current while it is resumed.
package com.facebook.react

import android.app.Activity
import com.facebook.react.bridge.ReactApplicationContext

open class ReactActivityDelegate(private val activity: Activity, val mainComponentName: String?) {
  private lateinit var reactContext: ReactApplicationContext

  fun onCreate() {
    reactContext = (activity.application as ReactApplication).reactNativeHost.getOrCreateReactContext()
  }

  fun onResume() = reactContext.onHostResume(activity)

  fun onPause() = reactContext.onHostPause()
}

// Stand-in for React Native's bridge context: it holds the native modules by name, knows the
// resumed activity, and hands RCTDeviceEventEmitter events to the JS side (jsEvents, read by the
// start example and the tests).
package com.facebook.react.bridge

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.facebook.react.modules.core.DeviceEventManagerModule
import java.util.Collections

interface NativeModule {
  fun getName(): String

  /** Called by the host when the React context is torn down. */
  fun invalidate() {}
}

interface JavaScriptModule

annotation class ReactMethod

open class ReactContext(base: Context) : ContextWrapper(base) {
  private val nativeModules = LinkedHashMap<String, NativeModule>()
  val jsEvents: MutableList<Pair<String, Any?>> = Collections.synchronizedList(ArrayList())
  var currentActivity: Activity? = null
    private set

  internal fun initializeWithModules(modules: List<NativeModule>) = modules.forEach { nativeModules[it.getName()] = it }

  fun getNativeModules(): Collection<NativeModule> = nativeModules.values

  fun getNativeModule(moduleName: String): NativeModule? = nativeModules[moduleName]

  /**
   * True once any module is registered in this stub, unlike React Native, which checks for a live
   * JS instance.
   */
  fun hasActiveReactInstance(): Boolean = nativeModules.isNotEmpty()

  fun onHostResume(activity: Activity?) {
    currentActivity = activity
  }

  fun onHostPause() {
    currentActivity = null
  }

  fun <T : JavaScriptModule> getJSModule(jsInterface: Class<T>): T =
    jsInterface.cast(DeviceEventManagerModule.RCTDeviceEventEmitter { eventName, data -> jsEvents.add(eventName to data) })
}

class ReactApplicationContext(context: Context) : ReactContext(context)

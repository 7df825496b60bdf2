// Stand-in for React Native's ReactNativeHost and the instance it starts: it makes one
// ReactApplicationContext and creates the native modules of getPackages(), in their order.
package com.facebook.react

import android.app.Application
import com.facebook.react.bridge.ReactApplicationContext

abstract class ReactNativeHost protected constructor(private val application: Application) {
  var currentReactContext: ReactApplicationContext? = null
    private set

  protected abstract fun getPackages(): List<ReactPackage>

  protected open fun getJSMainModuleName(): String = "index.android"

  abstract fun getUseDeveloperSupport(): Boolean

  fun getOrCreateReactContext(): ReactApplicationContext =
    currentReactContext ?: ReactApplicationContext(application).also { context ->
      context.initializeWithModules(getPackages().flatMap { it.createNativeModules(context) })
      currentReactContext = context
    }
}

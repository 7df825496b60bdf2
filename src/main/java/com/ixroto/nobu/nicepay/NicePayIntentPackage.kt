/*
 * Makes NicePayIntentModule reachable from JavaScript by listing it when React Native collects
 * modules. There are no view managers.
 */
package com.ixroto.nobu.nicepay

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class NicePayIntentPackage : ReactPackage {
  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
    return emptyList()
  }

  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
    // Returns a new NicePayIntentModule per call, constructed with the supplied context.
    return listOf(NicePayIntentModule(reactContext))
  }
}

// Stand-in for React Native's DeviceEventManagerModule: only its event emitter interface, whose
// events ReactContext.getJSModule hands to the JS side.
package com.facebook.react.modules.core

import com.facebook.react.bridge.JavaScriptModule

class DeviceEventManagerModule {
  fun interface RCTDeviceEventEmitter : JavaScriptModule {
    fun emit(eventName: String, data: Any?)
  }
}

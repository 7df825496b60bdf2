// Stand-in for React Native's Promise: the JS side's pending answer to a @ReactMethod call.
package com.facebook.react.bridge

interface Promise {
  fun resolve(value: Any?)

  fun reject(code: String, message: String?)

  fun reject(code: String, throwable: Throwable?)

  fun reject(code: String, message: String?, throwable: Throwable?)

  fun reject(throwable: Throwable)
}

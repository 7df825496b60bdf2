// Stand-in for React Native's ReactApplication interface.
package com.facebook.react

interface ReactApplication {
  val reactNativeHost: ReactNativeHost
  val reactHost: ReactHost?
}

/** Stand-in for React Native's ReactHost: nothing here calls into it. */
interface ReactHost

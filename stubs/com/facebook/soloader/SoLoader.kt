// Stand-in for SoLoader: React Native's native libraries cannot load on the JVM, so init does nothing.
package com.facebook.soloader

import android.content.Context

object SoLoader {
  @JvmStatic
  fun init(context: Context, externalSoMapping: Any) {}
}

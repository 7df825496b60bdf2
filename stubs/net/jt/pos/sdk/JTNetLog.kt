// Stand-in for the JT-Net POS SDK's log: it keeps nothing here.
package net.jt.pos.sdk

import android.content.Context

object JTNetLog {
  @JvmStatic
  fun setContext(context: Context) {}
}

// Stand-in for Branch's React Native module (a deep-link attribution service, not reachable
// here): its session calls only let the app go on.
package io.branch.rnbranch

import android.app.Activity
import android.content.Context
import android.net.Uri

object RNBranchModule {
  @JvmStatic
  fun getAutoInstance(context: Context) {}

  @JvmStatic
  fun enableLogging() {}

  @JvmStatic
  fun initSession(uri: Uri?, activity: Activity) {}

  @JvmStatic
  fun reInitSession(activity: Activity) {}
}

package com.ixroto.nobu

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle

import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint.fabricEnabled
import com.facebook.react.defaults.DefaultReactActivityDelegate

import com.ixroto.nobu.shareData.ShareDataUtils
import com.zoontek.rnbootsplash.RNBootSplash

import io.branch.rnbranch.RNBranchModule

import net.jt.pos.sdk.JTNetLog
import net.jt.pos.sdk.JTNetPosManager

class MainActivity : ReactActivity() {

  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  override fun getMainComponentName(): String = "Nobu"

  override fun onCreate(savedInstanceState: Bundle?) {
    // Runs before super.onCreate so the boot splash theme is applied before the React view is
    // created.
    RNBootSplash.init(this, R.style.BootTheme)
    // Passing null instead of savedInstanceState starts the activity without restoring any saved
    // view state.
    super.onCreate(null)
    // Tablets follow the sensor; every other device is locked to portrait.
    setRequestedOrientation(if (resources.getBoolean(R.bool.isTablet)) ActivityInfo.SCREEN_ORIENTATION_SENSOR else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    JTNetLog.setContext(this.applicationContext)
    initJTNetPM()
    ShareDataUtils.handleIncomingIntent(intent)
  }

  override fun onDestroy() {
    clearJTNetPM()
    super.onDestroy()
  }

  override fun onStart() {
    super.onStart()
    // Initialize the Branch module session
    RNBranchModule.initSession(intent.data, this)
  }

  fun initJTNetPM() {
    JTNetPosManager.init(applicationContext)
  }

  fun clearJTNetPM() {
    JTNetPosManager.getInstance().destroy(applicationContext);
  }


  /**
   * Returns the instance of the [ReactActivityDelegate]. We use [DefaultReactActivityDelegate]
   * which allows you to enable New Architecture with a single boolean flags [fabricEnabled]
   */
  override fun createReactActivityDelegate(): ReactActivityDelegate =
    DefaultReactActivityDelegate(this, mainComponentName, fabricEnabled)

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // Replaces the stored intent so later reads of `intent`, such as the Branch session in
    // onStart, see the newest one.
    setIntent(intent)
    RNBranchModule.reInitSession(this)
    ShareDataUtils.handleIncomingIntent(intent)
  }


    override fun onResume() {
      super.onResume()

    }

}

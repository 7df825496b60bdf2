/*
 * Sets up the application process for a React Native app that runs with the New Architecture and
 * Hermes. When the class loads, a companion initializer forces light mode. The host object
 * supplies the JS entry module "index", the autolinked package list with the app's own native
 * packages appended, and the engine flags. onCreate initializes SoLoader before loading the New
 * Architecture native entry point, then prepares Branch. reactHost is built from reactNativeHost
 * through getDefaultReactHost each time it is read.
 */
package com.ixroto.nobu

import android.app.Application

import androidx.appcompat.app.AppCompatDelegate

import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactHost.getDefaultReactHost
import com.facebook.react.defaults.DefaultReactNativeHost
import com.facebook.react.soloader.OpenSourceMergedSoMapping
import com.facebook.soloader.SoLoader
import com.ixroto.nobu.ShareToken.ShareTokenModulePackage
import com.ixroto.nobu.imageCheck.ImageCheckPackage
import com.ixroto.nobu.kgpayment.KGPaymentIntentPackage
import com.ixroto.nobu.navigatorBar.NavigationBarPackage
import com.ixroto.nobu.nicepay.NicePayIntentPackage
import com.ixroto.nobu.phoneDialer.PhoneDialerPackage
import com.ixroto.nobu.printSDK.RNPosPrinterPackage
import com.ixroto.nobu.ringtone.RingToneIntentModulePackage
import com.ixroto.nobu.shareData.ShareDataPackage
import com.nozbe.watermelondb.jsi.WatermelonDBJSIPackage

import io.branch.rnbranch.RNBranchModule

class MainApplication : Application(), ReactApplication {

  /**
   * The init block runs once, when the class is first loaded and before any activity exists, so
   * every screen starts in light mode whatever the system theme is.
   */
  companion object {
    init {
      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }
  }

  override val reactNativeHost: ReactNativeHost =
      object : DefaultReactNativeHost(this) {
        override fun getJSMainModuleName(): String = "index"

        // Each package appended to the autolinked list exposes its native modules to JavaScript; a
        // package left out here means its module name can't be reached from JS.
        override fun getPackages(): List<ReactPackage> =
            PackageList(this).packages.apply {
              add(ShareDataPackage())
              add(ShareTokenModulePackage())
              add(RingToneIntentModulePackage())
              add(PhoneDialerPackage())
              add(ImageCheckPackage())
              add(NavigationBarPackage())
              add(KGPaymentIntentPackage())
              add(NicePayIntentPackage())
              add(RNPosPrinterPackage())
              add(WatermelonDBJSIPackage())
            }

        // Returning false turns off developer support, so the bundled JS is loaded instead of a
        // development server.
        override fun getUseDeveloperSupport(): Boolean = false

        override val isNewArchEnabled: Boolean = true
        override val isHermesEnabled: Boolean = true
      }

  override val reactHost: ReactHost
    get() = getDefaultReactHost(applicationContext, reactNativeHost)

  override fun onCreate() {
    super.onCreate()
    // SoLoader has to be initialized before the entry point below loads native libraries;
    // reversing these two calls would make that load fail.
    SoLoader.init(this, OpenSourceMergedSoMapping)
    // Load the native entry point for the New Architecture.
    DefaultNewArchitectureEntryPoint.load()
    // This sets up the Branch instance at application level, before MainActivity starts or
    // re-initializes a Branch session.
    RNBranchModule.getAutoInstance(this);
    RNBranchModule.enableLogging();
  }
}

/*
 * Registers the share-data bridge with React Native. It supplies no view managers, and each call
 * to createNativeModules builds one ShareDataModule on the given context, which also becomes the
 * companion's reactContext.
 */
package com.ixroto.nobu.shareData

import android.util.Log
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class ShareDataPackage : ReactPackage {
  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
    return emptyList()
  }

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
      Log.d("ShareData", "ShareDataPackage createNativeModules")
      val modules: MutableList<NativeModule> = ArrayList()
      modules.add(ShareDataModule(reactContext))
      return modules
    }
}

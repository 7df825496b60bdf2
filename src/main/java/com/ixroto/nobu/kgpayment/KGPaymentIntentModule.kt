package com.ixroto.nobu.kgpayment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class KGPaymentIntentModule(reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {

  override fun getName(): String {
    return "KGPaymentIntentModule"
  }

  /**
   * shouldOverrideUrlLoading : 딥링크 URI 체크
   *
   * @param url - url
   * @return boolean
   */
  fun shouldOverrideUrlLoading(url: String): Boolean {
    val intent: Intent
    try {
      // parseUri
      intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
      // With the browsable category added and component and selector cleared, the intent can reach
      // only activities that accept browser-launched links, not a component named in the URL.
      intent.addCategory(Intent.CATEGORY_BROWSABLE)
      intent.component = null
      intent.selector = null
      // Permission-grant flags carried in the URL are dropped, so the launched activity gains no
      // access to this app's content URIs through them.
      intent.removeFlags(
        Intent.FLAG_GRANT_READ_URI_PERMISSION or
          Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
          Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
          Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
      )
      // The application context is not an activity, so each startActivity call here needs
      // NEW_TASK.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    } catch (e: Exception) {
      // A URL that cannot be parsed returns false and launches nothing.
      return false
    }
    try {
      // 앱이깔려있을때
      reactApplicationContext.startActivity(intent)
      return true
    } catch (ex: ActivityNotFoundException) {
      // 앱이 설치되어 있지 않을때
      if (url.startsWith("ismobile://")) {
        return false
      } else if (url.startsWith("intent://")) {
        try {
          val scheme = Intent.parseUri(url, Intent.URI_INTENT_SCHEME).dataString
          val excepIntent = Intent(Intent.ACTION_VIEW)
          excepIntent.data = Uri.parse(scheme)
          excepIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          reactApplicationContext.startActivity(excepIntent)
          return true
        } catch (e1: Exception) {
          // 구글마켓으로 이동
          try {
            // This step runs when the data URI also has no handler. True is returned even if this
            // launch fails, because the failure is only printed.
            val packageName = Intent.parseUri(url, Intent.URI_INTENT_SCHEME).getPackage()
            val mkt = Intent(Intent.ACTION_VIEW)
            mkt.data = Uri.parse("market://details?id=$packageName")
            mkt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            reactApplicationContext.startActivity(mkt)
          } catch (e2: Exception) {
            e2.printStackTrace()
          }
          return true
        }
      } else {
        try {
          val excepIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
          excepIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          reactApplicationContext.startActivity(excepIntent)
          return true
        } catch (e3: Exception) {
          return false
        }
      }
    }
  }

  /**
   * openIntent : 딥링크 URI 체크
   *
   * @param url - url
   */
  @ReactMethod fun openIntent(url: String) {
    // The boolean result is discarded, so JavaScript gets no outcome.
    shouldOverrideUrlLoading(url)
  }
}

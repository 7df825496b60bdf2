package com.ixroto.nobu

import android.content.Intent
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Starts the app as Android does (MainApplication, then MainActivity) and plays its JS side. */
open class JsSide {
    lateinit var controller: ActivityController<MainActivity>

    fun start(intent: Intent? = null): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        return controller.get()
    }

    val reactContext: ReactApplicationContext
        get() = (RuntimeEnvironment.getApplication() as MainApplication).reactNativeHost.currentReactContext!!

    /** A native module as the JS side reaches it: by its name, from the running app. */
    @Suppress("UNCHECKED_CAST")
    fun <T> module(name: String): T = reactContext.getNativeModule(name) as T

    val events: List<Pair<String, Any?>> get() = reactContext.jsEvents.toList()
}

/** The JS side's promise: what it was resolved with, or the code it was rejected with. */
class JsPromise : Promise {
    private val settled = CountDownLatch(1)
    var value: Any? = null
    var code: String? = null
    var message: String? = null

    fun await(): JsPromise = apply { check(settled.await(5, TimeUnit.SECONDS)) { "promise not settled" } }

    override fun resolve(value: Any?) { this.value = value; settled.countDown() }
    override fun reject(code: String, message: String?) = reject(code, message, null)
    override fun reject(code: String, throwable: Throwable?) = reject(code, throwable?.message, throwable)
    override fun reject(throwable: Throwable) = reject("EUNSPECIFIED", throwable.message, throwable)
    override fun reject(code: String, message: String?, throwable: Throwable?) {
        this.code = code; this.message = message; settled.countDown()
    }
}

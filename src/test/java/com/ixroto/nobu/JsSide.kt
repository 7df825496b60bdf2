/*
 * Boots the real app under Robolectric and gives tests the view its JavaScript side has: start
 * launches MainActivity, and reactContext, module and events then read the running React instance.
 * The other helpers shape the device around the app: installed apps and packages, the next
 * activity it started, and another app's content provider answering with fixed rows. JsPromise
 * lets a test block until a module answers. start must come first, because reactContext is looked
 * up from the application's host on every read.
 */
package com.ixroto.nobu

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.database.MatrixCursor
import android.net.Uri
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

/** Starts the app as Android does (MainApplication, then MainActivity) and plays its JS side. */
open class JsSide {
    /**
     * Set only by start; reading it earlier throws.
     */
    lateinit var controller: ActivityController<MainActivity>

    fun start(intent: Intent? = null): MainActivity {
        // setup drives MainActivity through create, start and resume until it is visible.
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        return controller.get()
    }

    val reactContext: ReactApplicationContext
        get() = (RuntimeEnvironment.getApplication() as MainApplication).reactNativeHost.currentReactContext!!

    /** A native module as the JS side reaches it: by its name, from the running app. */
    @Suppress("UNCHECKED_CAST")
    fun <T> module(name: String): T = reactContext.getNativeModule(name) as T

    /**
     * Returns a copy of the events so far; each pairs a String with a payload, which tests match
     * by its text.
     */
    val events: List<Pair<String, Any?>> get() = reactContext.jsEvents.toList()

    val app get() = RuntimeEnvironment.getApplication()

    /** The next activity that the app started, as another app would receive it. */
    val started: Intent? get() = shadowOf(app).nextStartedActivity

    /** Another app that takes [intent]; with checkActivities on, an intent that none takes fails. */
    fun installApp(intent: Intent, packageName: String) = shadowOf(app.packageManager).addResolveInfoForIntent(
        intent, ResolveInfo().apply { activityInfo = ActivityInfo().apply { this.packageName = packageName; name = "$packageName.Main" } })

    /**
     * With this on, starting an intent that no installed app resolves throws instead of being
     * recorded.
     */
    fun checkActivities() = shadowOf(app).checkActivities(true)

    /** The JT-Net card terminal daemon app, installed. */
    fun installDaemon() = shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "net.jt.pos.demon" })

    /** A PNG image of the given size. */
    fun png(width: Int, height: Int): ByteArray =
        ByteArrayOutputStream().also { ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()

    /** Another app's content provider at [authority], answering every query with [rows]. */
    fun otherAppProvider(authority: String, columns: Array<String>, vararg rows: Array<Any?>) =
        Robolectric.buildContentProvider(OtherAppProvider::class.java).create(authority).get().also {
            // Set after create; query reads both fields each time, so later changes show in the
            // next cursor.
            it.columns = columns
            it.rows = rows.toList()
        }
}

/**
 * Answers every query with all rows and columns, ignoring the uri, projection, selection and sort
 * order; writes change nothing.
 */
class OtherAppProvider : ContentProvider() {
    var columns = arrayOf<String>()
    var rows = listOf<Array<Any?>>()

    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?) =
        MatrixCursor(columns).apply { rows.forEach { addRow(it) } }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

/** The JS side's promise: what it was resolved with, or the code it was rejected with. */
class JsPromise : Promise {
    /**
     * Released by the first resolve or reject; await waits on it.
     */
    private val settled = CountDownLatch(1)
    var value: Any? = null
    var code: String? = null
    var message: String? = null

    /**
     * Fails with promise not settled if five seconds pass without an answer; returns this so the
     * value or code can be read.
     */
    fun await(): JsPromise = apply { check(settled.await(5, TimeUnit.SECONDS)) { "promise not settled" } }

    override fun resolve(value: Any?) { this.value = value; settled.countDown() }
    /**
     * All reject overloads end in the three-argument one. A bare throwable gets the code
     * EUNSPECIFIED, and only its message is kept.
     */
    override fun reject(code: String, message: String?) = reject(code, message, null)
    override fun reject(code: String, throwable: Throwable?) = reject(code, throwable?.message, throwable)
    override fun reject(throwable: Throwable) = reject("EUNSPECIFIED", throwable.message, throwable)
    override fun reject(code: String, message: String?, throwable: Throwable?) {
        this.code = code; this.message = message; settled.countDown()
    }
}

/*
 * Prints the names of the registered native modules and the result of getNavigationBarInfo, or its
 * rejection code, without asserting anything.
 */
package com.ixroto.nobu

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The README's start: launches the app and, as its JS side, lists the modules and calls one. */
@RunWith(RobolectricTestRunner::class)
class StartExample : JsSide() {
    @Test
    fun run() {
        start()
        println("Native modules: " + reactContext.getNativeModules().joinToString { it.getName() })
        val promise = JsPromise()
        module<com.ixroto.nobu.navigatorBar.NavigationBarModule>("NavigationBarModule").getNavigationBarInfo(promise)
        // value is null on rejection, so the elvis prints the code instead.
        println("NavigationBarModule.getNavigationBarInfo() -> " + (promise.await().value ?: "rejected ${promise.code}"))
    }
}

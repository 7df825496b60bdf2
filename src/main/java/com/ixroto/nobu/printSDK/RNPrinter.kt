/*
 * Declares the single-connection operations: connect with a promise, close, and print a base64
 * image at a width.
 */
package com.ixroto.nobu.printSDK

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactMethod

interface RNPrinter {
    @ReactMethod
    fun connect(address: String?, connectType: Int, promise: Promise?)

    @ReactMethod
    fun closeConnect()

    @ReactMethod
    fun printImageBase64(base64: String?, width: Int, promise: Promise?)
}

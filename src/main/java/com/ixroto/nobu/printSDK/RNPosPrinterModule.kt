/*
 * Connects React Native to a POS printer SDK so that base64-encoded images can be printed. The
 * class has two modes. The single-connection mode keeps its connection in curConnect and serves
 * the RNPrinter methods. The multi-connection mode keeps connections in connectManager, keyed by
 * address, and serves the *Multiple methods and feedLine, with its work queued on one background
 * thread in submission order. Results go back through Promises: SDK status 1 resolves true, and
 * any other status rejects with the status as its code. invalidate closes connections from both
 * modes and stops the background thread.
 */
package com.ixroto.nobu.printSDK

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

import net.posprinter.IDeviceConnection
import net.posprinter.POSConnect
import net.posprinter.POSPrinter

class RNPosPrinterModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext), RNPrinter {

    /**
     * Holds the single-mode connection and is replaced on every connect call.
     */
    var curConnect: IDeviceConnection? = null
    /**
     * A single thread, so queued connect, print and feed tasks run one at a time in the order they
     * were submitted.
     */
    private val executorService = Executors.newSingleThreadExecutor()
    private val handler = Handler(Looper.getMainLooper()) // to run code in Main Thread

    // Read and changed from the module thread, the executor and the SDK's callbacks.
    var connectManager: MutableMap<String, IDeviceConnection> = ConcurrentHashMap()

    companion object {
        private const val TAG = "CheckPrinterNT"
    }

    init {
        // The SDK is initialised here, before any createDevice call made by this instance.
        POSConnect.init(reactContext)
    }

    override fun getName(): String {
        return "RNPosPrinter"
    }

    /**
     * The React context is gone: every connection is closed and the executor's thread ends.
     */
    override fun invalidate() {
        closeConnect()
        closeAllConnect()
        // Queued tasks still run, but no new ones are accepted.
        executorService.shutdown()
    }

    @ReactMethod
    override fun connect(address: String?, connectType: Int, promise: Promise?) {
        // The previous single-mode connection is closed first, so this mode holds at most one
        // connection.
        closeConnect()
        curConnect = POSConnect.createDevice(connectType)
        // The promise is settled in the SDK callback: status 1 resolves true, and any other
        // status, for example 3, rejects with code "3" and the SDK's message.
        curConnect?.connect(address) { status, message ->
            when (status) {
                1 -> {
                    promise?.resolve(true)
                }
                else -> {
                    promise?.reject(status.toString(), message)
                }
            }
        }
    }

    @ReactMethod
    override fun closeConnect() {
        // The reference is kept after closing, so curConnect stays non-null.
        curConnect?.close()
    }

    @ReactMethod
    override fun printImageBase64(base64: String?, width: Int, promise: Promise?) {
        // Prints on the calling thread when a single-mode connection exists, and otherwise rejects
        // through the elvis branch.
        curConnect?.let {
            try {
                Log.d(TAG, "printImageBase64: ")
                val printer = POSPrinter(it)
                // A string that decodes to no image returns null, and !! turns that null into an
                // exception, so the promise rejects in the catch.
                val bitmap = getBitmapFromBase64(base64)!!
                Log.d(TAG, "Convert base64 to bitmap successful")
                // Prints the bitmap, then feeds four lines and makes a half cut.
                printer.printBitmap(bitmap, 1, width)
                    .feedLine(4)
                    .cutHalfAndFeed(1)
                Log.d(TAG, "Print DONE")
                promise!!.resolve(true)
            } catch (ex: Exception) {
                Log.e(TAG, "Print Error", ex)
                promise!!.reject(ex)
            }
        } ?: promise?.reject(Exception("The printer is not connecting"))
    }

    @ReactMethod
    fun connectMultiple(address: String, connectType: Int, promise: Promise) {
        Log.d(TAG, "TAG connectMultiple INTO")

        // Runs on the executor so that the blocking probe in checkConnection does not hold up the
        // bridge thread.
        executorService.execute {
            val existingConnect = connectManager[address]
            // Kiểm tra kết nối hiện tại
            if (existingConnect != null && checkConnection(existingConnect)) {
                Log.d(TAG, "TAG connectMultiple curConnect vẫn đang kết nối, nên không cần connect: $address")
                promise.resolve(true)
            } else {
                // Đóng kết nối cũ nếu có
                existingConnect?.let {
                    Log.d(TAG, "TAG connectMultiple close connect trước đó: $address")
                    it.close()
                    // The stale entry is removed before a new device is created, so a failed
                    // reconnect leaves no entry for this address.
                    connectManager.remove(address)
                }

                // Tạo kết nối mới
                Log.d(TAG, "TAG connectMultiple tạo connect mới: $address")
                // This local shadows the single-mode field, so the new connection is stored only
                // in connectManager.
                val curConnect = POSConnect.createDevice(connectType)

                // The map entry is added only inside this callback, on status 1. Until then
                // printImageBase64Multiple rejects for this address as not connecting.
                curConnect.connect(address) { status, message ->
                    Log.d(TAG, "TAG connectMultiple onStatus: $status$message$address")
                    // On status 4, whatever connection is stored for this address is closed and
                    // removed. The when below then also rejects with code "4".
                    if (status == 4) {
                        val connect = connectManager[address]
                        if (connect != null) {
                            connect.close()
                            connectManager.remove(address)
                        }
                    }
                    when (status) {
                        1 -> {
                            // Replaces any entry already stored for this address.
                            connectManager[address] = curConnect
                            promise.resolve(true)
                        }
                        else -> {
                            promise.reject(status.toString(), message)
                        }
                    }
                }
            }
        }
    }

    @ReactMethod
    fun  closeConnectMultiple(address: String) {
        // An unknown address does nothing.
        if(connectManager.isNotEmpty()) {
            val curConnect = connectManager[address]
            if(curConnect != null) {
                curConnect.close()
                connectManager.remove(address)
            }
        }
    }

    @ReactMethod
    fun closeAllConnect() {
        if(connectManager.isNotEmpty()) {
            for(connect in connectManager.values) {
                connect.close()
            }
            connectManager.clear()
        }
    }

    @ReactMethod
    fun printImageBase64Multiple(address: String, base64: String?, width: Int, promise: Promise) {
        executorService.execute {
            try {
                Log.d(TAG, "TAG printImageBase64Multiple INTO")
                // An empty map and an unknown address both reject with the same message.
                if(connectManager.isNotEmpty()) {
                    val curConnect = connectManager[address]
                    if(curConnect != null) {
                        val bitmap = getBitmapFromBase64(base64)!!
                        Log.d(TAG, "TAG Convert base64 to bitmap successful")
                        val printer = POSPrinter(curConnect)
                        // No feed lines are sent after the cut here, unlike in printImageBase64.
                        // Extra feeding goes through feedLine.
                        printer.printBitmap(bitmap, 1, width)
                            .cutHalfAndFeed(1)
                        Log.d(TAG, "TAG Print DONE")
                        promise.resolve(true)
                    }
                    else {
                        promise.reject(Exception("The printer is not connecting"))
                    }
                }
                else {
                    promise.reject(Exception("The printer is not connecting"))
                }
            } catch (ex: Exception) {
                Log.e(TAG, "Print Error", ex)
                promise.reject(ex)
            }
        }
    }

    @ReactMethod
    fun feedLine(address: String, lineCount: Int, promise: Promise) {
        executorService.execute {
            try {
                Log.d(TAG, "TAG feedLine INTO")
                // With no connection for the address, nothing is sent, yet the promise still
                // resolves true.
                if (connectManager.isNotEmpty()) {
                    val curConnect = connectManager[address]
                    if (curConnect != null) {
                        val printer = POSPrinter(curConnect)
                        printer.feedLine(lineCount)
                    }
                }
                promise.resolve(true)
            } catch (ex: Exception) {
                Log.e(TAG, "FeedLine Error", ex)
                promise.reject(ex)
            }
        }
    }

    private fun getBitmapFromBase64(base64: String?): Bitmap? {
        // Input that is not valid base64 makes decode throw, and each caller catches that and
        // rejects.
        val imageBytes = Base64.decode(base64, Base64.DEFAULT)
        // Returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
    }

    private fun logByteArray(byteArray: ByteArray) {
        // Writes one log line per byte.
        for (i in byteArray.indices) {
            Log.d(TAG, "Byte at index $i: ${byteArray[i]}")
        }
    }

    private fun checkConnection(curConnect: IDeviceConnection?): Boolean {
        // Fixed bytes passed to isConnect as the probe payload.
        val command = "Any String you want".toByteArray(Charsets.UTF_8)

        // Sử dụng CompletableFuture để đảm bảo hàm trả về giá trị đồng bộ
        val future = CompletableFuture<Boolean>()

        curConnect?.isConnect(command) { isConnected ->
            Log.d(TAG, "TAG connectMultiple isConnect: $isConnected")
            // Hoàn thiện CompletableFuture với giá trị boolean
            future.complete(isConnected == 1)
        }

        // Đảm bảo chờ đợi kết quả từ CompletableFuture
        return try {
            // Blocks the executor thread until the SDK callback completes the future. Only a reply
            // of 1 counts as connected, and any exception while waiting yields false.
            future.get()
        } catch (e: Exception) {
            Log.e(TAG, "Error waiting for result", e)
            false
        }
    }
}

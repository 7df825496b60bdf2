/*
 * Provides a JavaScript native module named ShareToken that writes and reads a token through
 * ContentProviders whose URIs come from two string resources. sendData inserts the value into the
 * first provider's "data" column. On success it emits a DataSaved event and then resolves the
 * promise. getToken and getTokenHeyyo query the first and second provider and resolve with the
 * "data" column of the first row. Failures reject with NO_DATA when there is no row and with ERROR
 * for a null insert result or any exception.
 */
package com.ixroto.nobu.ShareToken

import android.content.ContentValues
import android.net.Uri
import android.util.Log

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.ixroto.nobu.R

class ShareTokenModule(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "ShareToken"
    }
    /**
     * Both URI strings are read once from resources when the module is built; each call then
     * parses its string again with Uri.parse.
     */
    private val uriRuaChat = reactContext.getString(R.string.strings_share_token)  // URI của ContentProvider
    private val uriHeyyo = reactContext.getString(R.string.strings_share_token_heyyo)  // URI của ContentProvider

    /**
     * A null result from resolver.insert counts as failure and is rejected with ERROR. Any
     * exception thrown while inserting is also rejected with ERROR, carrying the exception's
     * message.
     */
    @ReactMethod
    fun sendData(value: String, promise: Promise) {
        try {
            val resolver = reactContext.contentResolver
            val uri = Uri.parse(uriRuaChat)  // URI của ContentProvider

            val values = ContentValues()
            values.put("data", value)  // Thay "data" bằng cột nếu ContentProvider yêu cầu
            val insertedUri = resolver.insert(uri, values)

            if (insertedUri != null) {
                val message = "Dữ liệu đã được lưu thành công tại: $insertedUri"
                Log.d("MyNativeModule", message)

                // Gửi sự kiện JavaScript
                sendEvent("DataSaved", message)  // Gửi sự kiện

                promise.resolve(message)
            } else {
                val error = "Không thể lưu dữ liệu vào ContentProvider"
                Log.e("MyNativeModule", error)
                promise.reject("ERROR", error)
            }
        } catch (e: Exception) {
            Log.e("MyNativeModule", "Lỗi xảy ra: ${e.message}")
            promise.reject("ERROR", e.message)
        }
    }

    @ReactMethod
    fun getToken(promise: Promise) {
        try {
            val uri = Uri.parse(uriRuaChat)

            Log.d("TokenProvider", "Đang gọi URI: $uri")

            // use closes the cursor after the block, on the rejection path too; a null cursor from
            // query leads straight to NO_DATA.
            reactApplicationContext.contentResolver.query(uri, null, null, null, null).use { cursor ->
                if (cursor != null && cursor.moveToFirst()) {
                    // Only the first row is read. For example, if the provider returns three rows,
                    // the token from row one is resolved and the other two are ignored.
                    val tokenIndex = cursor.getColumnIndex("data")
                    val token = cursor.getString(tokenIndex)

                    promise.resolve(token) // Trả token về JavaScript
                    Log.d("TokenProvider", "Token nhận được")
                } else {
                    promise.reject("NO_DATA", "Không tìm thấy token")
                    Log.e("TokenProvider", "Không có dữ liệu token")
                }
            }
        } catch (e: Exception) {
            promise.reject("ERROR", e.message)
            Log.e("TokenProvider", "Lỗi khi truy vấn: ${e.message}")
        }
    }

    /**
     * Follows the same steps as getToken, but queries the second provider URI.
     */
    @ReactMethod
    fun getTokenHeyyo(promise: Promise) {
        try {
            val uri = Uri.parse(uriHeyyo)

            Log.d("TokenProvider", "Đang gọi URI: $uri")

            reactApplicationContext.contentResolver.query(uri, null, null, null, null).use { cursor ->
                if (cursor != null && cursor.moveToFirst()) {
                    val tokenIndex = cursor.getColumnIndex("data")
                    val token = cursor.getString(tokenIndex)

                    promise.resolve(token) // Trả token về JavaScript
                    Log.d("TokenProvider", "Token nhận được")
                } else {
                    promise.reject("NO_DATA", "Không tìm thấy token")
                    Log.e("TokenProvider", "Không có dữ liệu token")
                }
            }
        } catch (e: Exception) {
            promise.reject("ERROR", e.message)
            Log.e("TokenProvider", "Lỗi khi truy vấn: ${e.message}")
        }
    }

    // Gửi sự kiện JavaScript
    private fun sendEvent(eventName: String, message: String) {
        // The event goes through RCTDeviceEventEmitter, so JavaScript subscribes by eventName and
        // receives the message as a plain string.
        reactContext
            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit(eventName, message)
    }
}

/*
 * Turns incoming share intents into data for React Native and reports details about the shared
 * files. handleIncomingIntent passes the intent to getIncomingIntentData, which builds a map with
 * "text" and "files" through createWritableMap. sendEvent then hands that map to startSendEvent,
 * which emits it on the device event emitter. getFilesDataInfo works separately: it turns a JS
 * array of URI strings into maps with name, uri, size and size in pixels, and settles a promise.
 * Every path reads ShareDataModule.reactContext when it is called, so with no context the resolver
 * and cache directory are null and events are dropped.
 */
package com.ixroto.nobu.shareData

import android.content.ContentResolver
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.util.Log
import android.util.SparseArray
import android.util.SparseBooleanArray
import android.util.SparseIntArray
import android.util.SparseLongArray
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object ShareDataUtils {
    /// Tên sự kiện gửi đến react-native, có phân biệt chữ in hoa
    @JvmField
    var EVENT_ACTION_SEND: String = "onShareReceived"

    /**
     * Hàm cơ bản phát sự kiện đến react-native
     */
    @JvmStatic
    fun sendEvent(data: Any?, key: String = EVENT_ACTION_SEND) {
        // A null payload is dropped without logging, so an intent that yields no data sends no
        // event at all.
        if (data == null) return
        startSendEvent(key, data);
    }


    /// bắt đầu gửi sự kiện
    private fun startSendEvent(eventName: String, data: Any?) {
        Log.d("ShareData", data?.toString() ?: "")
        try {
            val context = ShareDataModule.reactContext
            // Events are not queued: if the React instance is missing or not yet active, the
            // payload is logged and lost.
            if (context != null && context.hasActiveReactInstance()) {
                val emitter = context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                emitter.emit(eventName, data)
            } else {
                Log.e("ShareData", "reactContext is NULL")
            }
        } catch (e: Exception) {
            // Failures from getJSModule or emit are only logged, so callers of sendEvent never see
            // an error.
            Log.e("startSendEvent", "", e)
        }
    }

    /**
     * Hàm kiểm tra data không rỗng
     */
    @JvmStatic
    fun isNotEmpty(obj: Any?): Boolean {
        return !isEmpty(obj)
    }

    /**
     * Hàm kiểm tra data rỗng: null, chuỗi, mảng, Collection, Map và các Sparse*Array
     */
    @JvmStatic
    fun isEmpty(obj: Any?): Boolean {
        return when (obj) {
            null -> true
            is String -> obj.isEmpty()
            else -> {
                val type = obj.javaClass

                when {
                    // Reflection measures primitive and object arrays alike, so IntArray(0) and
                    // arrayOf<String>() both count as empty.
                    type.isArray -> java.lang.reflect.Array.getLength(obj) == 0
                    obj is Collection<*> -> obj.isEmpty()
                    obj is Map<*, *> -> obj.isEmpty()
                    obj is SparseArray<*> -> obj.size() == 0
                    obj is SparseBooleanArray -> obj.size() == 0
                    obj is SparseIntArray -> obj.size() == 0
                    obj is SparseLongArray -> obj.size() == 0

                    else -> false
                }
            }
        }
    }
    /**
     * Kiểm tra thư mục này có phải của riêng app hay không
     *
     */
    @JvmStatic
    fun isInternalUri(uri: Uri?): Boolean {
        // A null uri, or one with no path, is treated as not internal.
        var pathString = uri?.path ?: return false

        try {
            // The canonical path resolves ".." segments and symlinks, so "/data/data/pkg/../x" is
            // compared as "/data/data/x". If resolving fails, only "/./" segments are collapsed.
            pathString = File(pathString).canonicalPath
        } catch (e: Exception) {
            pathString = pathString.replace("/./", "/")
        }

        // nếu pathString là theme Telegram
        if (pathString.endsWith(".attheme")) return false

        pathString = pathString.lowercase()
        val reactContext = ShareDataModule.reactContext
        return pathString.contains("/data/data/" + reactContext?.applicationContext?.packageName)
    }

    /**
     * Hàm xử lý Intent chính để lấy/kiểm tra dữ liệu chia sẻ
     * Trả về văn bản và danh sách URI dạng String
     */
    @JvmStatic
    fun getIncomingIntentData(intent: Intent?): WritableMap? {
        // A null intent yields null, and sendEvent then sends nothing.
        if (intent == null) {
            Log.e("ShareData", "Intent null")
            return null
        }

        // 1 văn bản chia sẽ
        val stringSharedData: String = intent.getStringExtra(Intent.EXTRA_TEXT) ?: ""

        // 2 lấy URI của các file được chia sẻ
        val imageUrls: ArrayList<Uri>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The list extra and the single extra are both read, whatever the intent action, so a
            // URI in either form is collected.
            intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)
        } else {
            intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM)
        }

        val imageUrl: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
        } else {
            intent.getParcelableExtra(Intent.EXTRA_STREAM)
        }

        // The single URI goes first, then the list entries in their order. The same URI in both
        // extras appears twice.
        val fileUris = java.util.ArrayList<String>()
        if (imageUrl != null) {
            fileUris.add(imageUrl.toString())
        }
        if (imageUrls != null) {
            for (uri in imageUrls) {
                fileUris.add(uri.toString())
            }
        }

        // nếu không có data thì không cần gửi
        if (stringSharedData.isEmpty() && fileUris.isEmpty()) {
            Log.e("ShareData", "Data rỗng nên không gửi")
            return null
        }

        // "text" is always a string, possibly empty, and "files" is always a list, possibly empty,
        // because a null result was already returned when both were empty.
        val resultMap = linkedMapOf<String, Any?>(
            "text" to stringSharedData,
            "files" to fileUris
        )
        val data = createWritableMap(resultMap)
        Log.d("ShareData sharedText", stringSharedData)

        Log.d("ShareData filePaths", fileUris.toString())
        return data;
    }

    /**
     * hàm xử lý intent chính bắt đầu gửi sự kiện đến react-native
     */
    @JvmStatic
    fun handleIncomingIntent(intent: Intent?) {
        val data = getIncomingIntentData(intent);
        sendEvent(data, EVENT_ACTION_SEND)
    }

    /**
     * Values of types not matched below, such as null or Long, are skipped without error. List
     * elements become strings through toString, so a null element becomes "null".
     */
    private fun createWritableMap(data: Map<String, Any?>): WritableMap {
        val map = Arguments.createMap()

        for ((key, value) in data) {
            when (value) {
                is String -> map.putString(key, value)
                is Int -> map.putInt(key, value)
                is Boolean -> map.putBoolean(key, value)
                is Double -> map.putDouble(key, value)
                is List<*> -> {
                    val array = Arguments.createArray()
                    value.forEach { array.pushString(it.toString()) }
                    map.putArray(key, array)
                }
            }
        }

        return map
    }



    /**
     * Each URI string becomes one result map, in input order. Any exception, including a failed
     * cache copy, rejects the whole promise, and no partial array is returned.
     */
    @JvmStatic
    fun getFilesDataInfo(uriList: ReadableArray, promise: Promise) {
        val reactContext = ShareDataModule.reactContext
        val contentResolver = reactContext?.applicationContext?.contentResolver
        val resultArray = Arguments.createArray()

        try {
            for (i in 0 until uriList.size()) {
                val uriString = uriList.getString(i)
                val uri = Uri.parse(uriString)

                var name: String? = null
                var size: Long? = null
                var width: Int? = null
                var height: Int? = null

                // 1. Lấy Name & Size
                if (uri.scheme == "content") {
                    contentResolver?.query(uri, null, null, null, null)?.use { cursor ->
                        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                        // Only the first row of the query is read. A missing column leaves its value
                        // unknown.
                        if (cursor.moveToFirst()) {
                            if (nameIndex >= 0) name = cursor.getString(nameIndex)
                            if (sizeIndex >= 0) size = cursor.getLong(sizeIndex)
                        }
                    }
                }
                name = name ?: uri.lastPathSegment

                // 2. Lấy Width & Height
                try {
                    // Only the image bounds are decoded. For a stream that is not an image the
                    // outputs stay at -1, and the check below filters them out.
                    contentResolver?.openInputStream(uri)?.use { inputStream ->
                        val options = BitmapFactory.Options()
                        options.inJustDecodeBounds = true // Không tải ảnh vào RAM
                        BitmapFactory.decodeStream(inputStream, null, options)
                        width = options.outWidth
                        height = options.outHeight
                    }
                } catch (e: Exception) {
                    Log.e("ShareData", "Không thể lấy width/height", e)
                }

                // 3. Copy file Kakao vào cache; a failed copy rejects the promise
                val finalUriString = if (!uriString.isNullOrEmpty() && uriString.startsWith("content://com.kakao.talk")) {
                    "file://${copyFileToCache(uri, contentResolver) ?: throw IOException("Cannot copy $uriString to the cache")}"
                } else {
                    uriString
                }

                val fileInfo = Arguments.createMap().apply {
                    putString("name", name)
                    putString("uri", finalUriString)
                    // The bridge map has no long type, so the size is sent as a double. For
                    // example, 3000000L becomes 3000000.0, and an unknown size becomes 0.0.
                    putDouble("size", size?.toDouble() ?: 0.0)
                    // Width and height are added only when both are positive. Otherwise JS
                    // receives neither key.
                    if (width != null && height != null && (width ?: 0) > 0 && (height ?: 0) > 0) {
                        putInt("width", width ?: 0)
                        putInt("height", height ?: 0)
                    }
                }
                resultArray.pushMap(fileInfo)
            }
            // Resolved once, after every URI has been processed.
            promise.resolve(resultArray)
        } catch (e: Exception) {
            Log.e("ShareData", "Lỗi khi lấy thông tin file", e)
            promise.reject("ERROR", e)
        }
    }

    /**
     * The original name comes from the URI path and gets a millisecond timestamp before the last
     * dot, so "a.b.png" becomes "a.b_<millis>.png". A name with no dot becomes
     * "temp_upload_<millis>.jpg". Returns null on any failure, and the caller then throws.
     */
    private fun copyFileToCache(uri: Uri, contentResolver: ContentResolver?): String? {
        return try {
            val path = uri.path ?: ""
            val originalFileName = path.substringAfterLast('/')
            // Tạo tên file mới kèm timestamp
            val dotIndex = originalFileName.lastIndexOf('.')
            val newFileName = if (dotIndex != -1) {
                val fileNameOnly = originalFileName.substring(0, dotIndex)
                val extension = originalFileName.substring(dotIndex + 1)
                "${fileNameOnly}_${System.currentTimeMillis()}.$extension"
            } else {
                "temp_upload_${System.currentTimeMillis()}.jpg"
            }

            val cacheDir = ShareDataModule.reactContext?.applicationContext?.cacheDir
            val outputFile = File(cacheDir, newFileName)

            // With a null resolver or a null stream the method returns null before any log line.
            // An existing file with the same name would be overwritten.
            contentResolver?.openInputStream(uri)?.use { inputStream ->
                FileOutputStream(outputFile).use { outputStream ->
                    copyStream(inputStream, outputStream)
                }
            } ?: return null
            Log.d("ShareData ", "copyFileToCache ${outputFile.absolutePath}")
            outputFile.absolutePath // Trả về path tuyệt đối
        } catch (e: Exception) {
            Log.e("ShareData", "Error copying file", e)
            null
        }
    }

    private fun copyStream(input: InputStream, output: FileOutputStream) {
        val buffer = ByteArray(4 * 1024) // Buffer 4kb
        var read: Int
        // The loop stops when read returns -1. Only the bytes actually read are written, so the
        // last partial chunk is not padded.
        while (input.read(buffer).also { read = it } != -1) {
            output.write(buffer, 0, read)
        }
    }
}

/*
 * Answers, for JavaScript, whether the device's shared image store already holds an image with a
 * given file name and, optionally, a given byte size. It queries the media store once, scans the
 * rows and resolves true on the first match or false otherwise. Any exception becomes a rejection
 * with code "ERROR".
 */
package com.ixroto.nobu.imageCheck

import android.provider.MediaStore
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import java.io.File

class ImageCheckModule(reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {

  override fun getName(): String {
    return "ImageCheckModule"
  }

  @ReactMethod
  fun checkDuplicateImage(params: ReadableMap, promise: Promise) {
    try {
      val fileName = params.getString("fileName") ?: ""
      // When fileSize is absent it stays null, and the check below then matches on name alone.
      val fileSize = if (params.hasKey("fileSize")) params.getInt("fileSize").toLong() else null

      var result = false
      // No selection or sort order is passed, so every image row comes back and the loop does the
      // filtering.
      val cursor = reactApplicationContext.contentResolver.query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE),
        null,
        null,
        null
      )

      // A null cursor skips the scan and resolves false. use closes the cursor on break or throw.
      cursor?.use {
        val pathColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        val sizeColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)

        while (it.moveToNext()) {
          val path = it.getString(pathColumn)
          val size = it.getLong(sizeColumn)
          val storedFileName = File(path).name

          // Example: fileName "a.jpg" with fileSize 2048 matches "/x/a.jpg" of 2048 bytes but not
          // "/y/a.jpg" of 1000 bytes.
          if (storedFileName == fileName && (fileSize == null || size == fileSize)) {
            result = true
            break
          }
        }
      }

      promise.resolve(result)
    } catch (e: Exception) {
      promise.reject("ERROR", e.message)
    }
  }
}

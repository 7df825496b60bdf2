/*
 * Checks checkDuplicateImage against another app's media provider holding a.jpg of 100 bytes and
 * b.jpg of 200. A name found among the stored paths counts as a duplicate, and a size, when given,
 * must match as well.
 */
package com.ixroto.nobu

import android.provider.MediaStore
import com.facebook.react.bridge.Arguments
import com.ixroto.nobu.imageCheck.ImageCheckModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageCheckTest : JsSide() {
    private fun isDuplicate(fileName: String, fileSize: Int? = null): Any? {
        val params = Arguments.createMap().apply {
            putString("fileName", fileName)
            // fileSize is put only when given, so without it the map has no such key at all.
            fileSize?.let { putInt("fileSize", it) }
        }
        return JsPromise().also { module<ImageCheckModule>("ImageCheckModule").checkDuplicateImage(params, it) }.await().value
    }

    @Test
    fun duplicateIsFoundByBaseNameAndSize() {
        start()
        otherAppProvider("media", arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE),
            arrayOf("/storage/emulated/0/DCIM/a.jpg", 100L), arrayOf("/storage/emulated/0/Pictures/b.jpg", 200L))

        assertEquals(true, isDuplicate("b.jpg"))
        assertEquals(true, isDuplicate("b.jpg", 200))
        assertEquals(false, isDuplicate("b.jpg", 100))
        assertEquals(false, isDuplicate("c.jpg"))
    }
}

/*
 * Checks how ShareDataModule and ShareDataUtils turn shared intents into JS data. A send intent
 * with text and a stream is emitted once as onShareReceived and is also kept for a single
 * getSharedData call, which then returns null. Empty shares emit nothing, and isEmpty and
 * isInternalUri are checked directly. getFilesInfo is fed content URIs served from byte arrays and
 * provider rows registered by the test, so it can report name, uri, size and, for images, width
 * and height.
 */
package com.ixroto.nobu

import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.util.SparseIntArray
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.ixroto.nobu.shareData.ShareDataModule
import com.ixroto.nobu.shareData.ShareDataUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayInputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareDataTest : JsSide() {
    private val shareData get() = module<ShareDataModule>("ShareDataModule")

    /**
     * Resolves with null when nothing is pending, hence the nullable cast.
     */
    private fun getSharedData() = JsPromise().also { shareData.getSharedData(it) }.await().value as WritableMap?

    @Test
    fun sharedTextAndFileReachJsAndAreClearedOnceRead() {
        val photo = Uri.parse("content://media/external/images/media/7")
        start(Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "look").putExtra(Intent.EXTRA_STREAM, photo))

        val share = mapOf("text" to "look", "files" to listOf(photo.toString()))
        assertEquals(listOf("onShareReceived"), events.map { it.first })
        assertEquals(share, (events[0].second as WritableMap).toHashMap())
        assertEquals(share, getSharedData()!!.toHashMap())
        // The pending share is handed out once: the first read returns it and the second gets
        // null.
        assertNull(getSharedData())
    }

    @Test
    fun multipleFilesAndTheEmptyShare() {
        val files = arrayListOf(Uri.parse("content://a/1"), Uri.parse("content://a/2"))
        val multiple = Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, files)
        // The intent is read directly: with no EXTRA_TEXT the text is the empty string, and files
        // keep the order of the stream list.
        assertEquals(mapOf("text" to "", "files" to listOf("content://a/1", "content://a/2")),
            ShareDataUtils.getIncomingIntentData(multiple)!!.toHashMap())

        // A send intent whose only extra is empty text is expected to emit no event and store
        // nothing.
        start(Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, ""))
        assertTrue(events.isEmpty())
        assertNull(getSharedData())
    }

    @Test
    fun emptinessAndInternalUris() {
        // Null, the empty string and empty arrays, lists, maps and SparseIntArray count as empty,
        // while 0 and one-element containers do not, so zero is not treated as empty.
        listOf(null, "", IntArray(0), emptyList<Any>(), emptyMap<Any, Any>(), SparseIntArray()).forEach { assertTrue(ShareDataUtils.isEmpty(it)) }
        listOf("a", intArrayOf(1), listOf(1), 0).forEach { assertFalse(ShareDataUtils.isEmpty(it)) }

        start()
        // A file in the app's data directory counts as internal, but a .attheme file in that same
        // directory does not; a path elsewhere and null are both not internal.
        assertTrue(ShareDataUtils.isInternalUri(Uri.parse("file:///data/data/com.ixroto.geochat.dev/files/a.png")))
        assertFalse(ShareDataUtils.isInternalUri(Uri.parse("file:///data/data/com.ixroto.geochat.dev/files/t.attheme")))
        assertFalse(ShareDataUtils.isInternalUri(Uri.parse("file:///sdcard/Download/a.png")))
        assertFalse(ShareDataUtils.isInternalUri(null))
    }

    /**
     * Makes the content resolver answer each open of uri with a fresh stream over bytes.
     */
    private fun serve(uri: Uri, bytes: ByteArray) = shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(bytes) }

    private fun filesInfo(vararg uris: String): List<Any?> {
        val list = Arguments.createArray().apply { uris.forEach { pushString(it) } }
        return (JsPromise().also { shareData.getFilesInfo(list, it) }.await().value as com.facebook.react.bridge.ReadableArray).toArrayList()
    }

    @Test
    fun fileInfoGivesNameSizeAndImageBoundsAndCopiesKakaoTalkFiles() {
        start()
        val image = png(3, 2)
        val photo = "content://gallery/photos/9"
        val kakao = "content://com.kakao.talk.FileProvider/files/pic.png"
        listOf(photo, kakao).forEach { serve(Uri.parse(it), image) }
        otherAppProvider("gallery", arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), arrayOf("beach.png", image.size.toLong()))

        val (photoInfo, kakaoInfo) = filesInfo(photo, kakao).map { it as Map<*, *> }
        // size comes from the provider row as a Double, as JS numbers are; width 3 and height 2
        // can only come from the PNG bytes themselves.
        assertEquals(mapOf("name" to "beach.png", "uri" to photo, "size" to image.size.toDouble(), "width" to 3, "height" to 2), photoInfo)
        val copy = kakaoInfo["uri"] as String
        // The kakao URI is expected to be swapped for a copy in the cache directory, named pic_
        // plus something, ending in .png, whose bytes equal the image.
        assertTrue(copy, copy.startsWith("file://" + app.cacheDir.absolutePath + "/pic_") && copy.endsWith(".png"))
        assertTrue(File(copy.removePrefix("file://")).readBytes().contentEquals(image))
    }

    @Test
    fun fileInfoWithoutAContentRowOrAnImage() {
        start()
        val note = "content://notes/docs/readme.txt"
        serve(Uri.parse(note), "plain text".toByteArray())
        otherAppProvider("notes", arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE))

        // The provider has the columns but no row, yet the name still matches the URI's last
        // segment, size falls back to 0.0, and plain text gives no width or height.
        assertEquals(listOf(mapOf("name" to "readme.txt", "uri" to note, "size" to 0.0)), filesInfo(note))
    }
}

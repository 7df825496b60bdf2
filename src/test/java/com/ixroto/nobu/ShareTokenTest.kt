/*
 * Tests ShareTokenModule and the app's token content provider. sendData stores a token, emits
 * DataSaved, and getToken reads it back. getTokenHeyyo reads a sibling app's provider and rejects
 * with NO_DATA while that provider is missing or has no row. The provider itself answers insert,
 * update and query on one token URI.
 */
package com.ixroto.nobu

import android.content.ContentValues
import android.net.Uri
import com.ixroto.nobu.ShareToken.ShareTokenModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShareTokenTest : JsSide() {
    private val tokenUri = Uri.parse("content://com.ixroto.geochat.dev.provider/token")
    private val shareToken get() = module<ShareTokenModule>("ShareToken")

    private fun call(method: ShareTokenModule.(JsPromise) -> Unit) = JsPromise().also { shareToken.method(it) }.await()

    @Test
    fun tokenIsStoredThroughTheAppsProviderAndReadBack() {
        start()
        val saved = call { sendData("tok-1", it) }
        // The DataSaved event is expected to carry exactly the value sendData resolved with.
        assertEquals(listOf("DataSaved" to saved.value), events)
        assertEquals("tok-1", call { getToken(it) }.value)
    }

    @Test
    fun siblingAppsTokenOrNoData() {
        start()
        assertEquals("NO_DATA", call { getTokenHeyyo(it) }.code)
        val sibling = otherAppProvider("com.ixroto.heyyo.provider", arrayOf("data"))
        assertEquals("NO_DATA", call { getTokenHeyyo(it) }.code)
        // A registered provider with no rows still gives NO_DATA; only once a row is set does the
        // token come back.
        sibling.rows = listOf(arrayOf("heyyo-tok"))
        assertEquals("heyyo-tok", call { getTokenHeyyo(it) }.value)
    }

    @Test
    fun providerInsertsUpdatesAndQueriesTheTokenForOtherApps() {
        val resolver = app.contentResolver
        fun token() = resolver.query(tokenUri, null, null, null, null)!!.use { it.moveToFirst(); it.getString(it.getColumnIndexOrThrow("data")) }

        // token() ignores moveToFirst's result, so a null here means the query returns a row whose
        // data is null, not an empty cursor. Insert returns the token URI itself, and update
        // reports one row.
        assertNull(token())
        assertEquals(tokenUri, resolver.insert(tokenUri, ContentValues().apply { put("data", "a") }))
        assertEquals("a", token())
        assertEquals(1, resolver.update(tokenUri, ContentValues().apply { put("data", "b") }, null, null))
        assertEquals("b", token())
    }
}

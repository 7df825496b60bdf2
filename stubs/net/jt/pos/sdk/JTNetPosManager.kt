// Stand-in for the JT-Net POS SDK's manager of the card terminal daemon (a device that takes
// payments, not here). It logs each request packet and answers through the callback with a
// declined reply; it approves nothing by itself: only a test's own call sets nextReply.
package net.jt.pos.sdk

import android.content.Context
import android.os.Bundle
import android.os.Message
import android.util.Log

class JTNetPosManager private constructor() {
  fun interface RequestCallback {
    fun onResponse(msg: Message)
  }

  fun jtdmProcess(requestCode: Int, request: ByteArray, callback: RequestCallback) {
    Log.d(TAG, "request $requestCode: ${String(request)}")
    val reply = nextReply ?: (String(request.copyOf(minOf(4, request.size))) + "9999\r").toByteArray()
    nextReply = null
    callback.onResponse(Message.obtain().apply { data = Bundle().apply { putByteArray("RESPONSE_MSG", reply) } })
  }

  fun jtdmProcess(requestCode: Int, request: ByteArray, timeout: Int, callback: RequestCallback) =
    jtdmProcess(requestCode, request, callback)

  fun destroy(context: Context) {
    instance = null
  }

  companion object {
    private const val TAG = "JTNetPosManager"
    private var instance: JTNetPosManager? = null

    /** The terminal's reply to the next request; set by a test only. */
    @JvmStatic
    var nextReply: ByteArray? = null

    @JvmStatic
    fun init(context: Context) {
      instance = JTNetPosManager()
    }

    @JvmStatic
    fun getInstance(): JTNetPosManager = checkNotNull(instance) { "JTNetPosManager.init was not called" }
  }
}

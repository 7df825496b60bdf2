// Stand-in for the receipt printer SDK (a device, not here): a connection reports its status to
// the listener on connect (1 connected, 2 failed: no address), answers isConnect (1 or 0) and
// closes; POSPrinter logs what it would print.
package net.posprinter

import android.content.Context
import android.graphics.Bitmap
import android.util.Log

fun interface IConnectListener {
  fun onStatus(code: Int, msg: String?)
}

fun interface IStatusCallback {
  fun receive(status: Int)
}

interface IDeviceConnection {
  fun connect(address: String?, listener: IConnectListener)

  fun isConnect(data: ByteArray, callback: IStatusCallback)

  fun close()
}

object POSConnect {
  @JvmStatic
  fun init(context: Context) {}

  @JvmStatic
  fun createDevice(deviceType: Int): IDeviceConnection = object : IDeviceConnection {
    private var connected = false

    override fun connect(address: String?, listener: IConnectListener) {
      connected = !address.isNullOrEmpty()
      listener.onStatus(if (connected) 1 else 2, if (connected) "connected $address" else "no address")
    }

    override fun isConnect(data: ByteArray, callback: IStatusCallback) = callback.receive(if (connected) 1 else 0)

    override fun close() {
      connected = false
    }
  }
}

class POSPrinter(connection: IDeviceConnection) {
  fun printBitmap(bitmap: Bitmap, alignment: Int, width: Int) = log("printBitmap ${bitmap.width}x${bitmap.height} alignment $alignment width $width")

  fun feedLine(lines: Int) = log("feedLine $lines")

  fun cutHalfAndFeed(lines: Int) = log("cutHalfAndFeed $lines")

  private fun log(line: String): POSPrinter {
    Log.i("POSPrinter", line)
    return this
  }
}

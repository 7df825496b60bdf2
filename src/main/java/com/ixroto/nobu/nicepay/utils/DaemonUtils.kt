/*
 * Sends one request to the JT POS daemon and reports the outcome to the React Native side.
 * requestTaskDaemon first checks that the daemon app is installed. It then takes the numeric code
 * and payload bytes from the RequestCode subtype and calls jtdmProcess with a callback. The
 * callback reads the response bytes and uses checkSuccessResponse to choose between a data event
 * and an error event. Every outcome goes out through NicePayUtils.sendEvent as a scheme URL string
 * keyed by orderKey.
 */
package com.ixroto.nobu.nicepay.utils

import android.util.Log

import com.ixroto.nobu.nicepay.daemon.data.request.RequestData
import com.ixroto.nobu.nicepay.daemon.data.spinner.code.AbilityCode
import com.ixroto.nobu.nicepay.daemon.data.spinner.code.ApprovalCode
import com.ixroto.nobu.nicepay.daemon.data.spinner.code.RequestCode

import net.jt.pos.sdk.JTNetPosManager

object DaemonUtils {
    @JvmStatic
    fun requestTaskDaemon(orderKey: String?, requestCode: RequestCode, requestData: RequestData) {

        if (!NicePayUtils.isJTDaemonInstalled()) {
            NicePayUtils.sendEvent(NicePayUtils.generalErrorResponse(orderKey, "APP_NOT_INSTALL", ""))
            return
        }

        // These defaults remain if requestCode is neither an AbilityCode nor an ApprovalCode, so
        // jtdmProcess then receives code 0 and an empty payload.
        var code = 0
        var byteArray = ByteArray(0)

        try {
            when (requestCode) {
                is AbilityCode -> {
                    code = requestCode.requestCode
                    // Ability payloads are built with the fixed arguments "0" and "", and do not
                    // use requestData.
                    byteArray = DaemonAbilityUtils.getRequestByteArr(requestCode, "0", "")
                }
                is ApprovalCode -> {
                    code = requestCode.requestCode
                    byteArray = DaemonApprovalUtils.getRequestByteArr(requestCode, requestData)
                }
            }

            // A ZeroPay approval goes through the overload that takes an extra 10000 argument;
            // every other code uses the plain call.
            if (code == ApprovalCode.ZEROPAY_AUTH.requestCode) {
                JTNetPosManager.getInstance().jtdmProcess(code, byteArray, 10000, getRequestCallback(orderKey, requestCode))
            } else {
                JTNetPosManager.getInstance().jtdmProcess(code, byteArray, getRequestCallback(orderKey, requestCode))
            }
        } catch (e: ClassCastException) {
            e.printStackTrace()
            NicePayUtils.sendEvent(NicePayUtils.generalErrorResponse(orderKey, "OTHER", ""))
        }
    }

    private fun getRequestCallback(orderKey: String?, requestCode: RequestCode) =
        JTNetPosManager.RequestCallback { msg ->
            Log.d("JTNetPosManager", "CheckNICE onResponse " + msg.data)
            // If the bundle has no RESPONSE_MSG array, no event is emitted for this request.
            val byteArray = msg.data.getByteArray("RESPONSE_MSG")
            if (byteArray != null) {
                val resultMessage = StringUtil.byteArrayToString(byteArray)
                Log.d("JTNetPosManager", "[응답] : ${byteArray.size} || $resultMessage")
                // The last byte is formatted as two-digit hex and is only logged.
                val crCode = String.format("0x%02x", byteArray[byteArray.size - 1])
                Log.d("JTNetPosManager", "[응답-CR값] : $crCode")

                if (checkSuccessResponse(byteArray, requestCode)) {
                    NicePayUtils.sendEvent(NicePayUtils.generalDataResponse(orderKey, resultMessage))
                } else {
                    NicePayUtils.sendEvent(
                        NicePayUtils.generalErrorResponse(
                            orderKey,
                            "OTHER",
                            resultMessage
                        )
                    )
                }
            }
        }


    // Ability requests succeed on any full-length response; others need "0000" at bytes 101..104
    fun checkSuccessResponse(response: ByteArray?, requestCode: RequestCode): Boolean {
        Log.d("JTNetPosManager", "CheckNICE SetRspData" + response)
        // A response shorter than 104 bytes is a failure for every request type, ability requests
        // included.
        if (response != null && response.size >= 104) {
            val string: String = response.contentToString()
            Log.d("JTNetPosManager", "CheckNICE SetRspData toString$string")
            val isAbilityCode = requestCode is AbilityCode
            Log.d(
                "JTNetPosManager",
                "CheckNICE SetRspData instanceof AbilityCode" + isAbilityCode + ",requestCode " + requestCode
            )
            if (isAbilityCode) return true
            // A success needs at least 105 bytes, because index 104 is read. For example, a
            // 105-byte response with ASCII '0' (0x30) at indices 101 to 104 passes, while a
            // 104-byte response fails for approval codes.
            if (response.size > 104 && response[101].toInt() == '0'.toInt() && response[102].toInt() == '0'.toInt() && response[103].toInt() == '0'.toInt() && response[104].toInt() == '0'.toInt()) return true
        }
        return false
    }

}

package com.ixroto.nobu.nicepay

import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.util.Log
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.ixroto.nobu.nicepay.daemon.data.request.RequestCashData
import com.ixroto.nobu.nicepay.daemon.data.request.RequestData
import com.ixroto.nobu.nicepay.daemon.data.spinner.code.ApprovalCode
import com.ixroto.nobu.nicepay.utils.DaemonUtils
import com.ixroto.nobu.nicepay.utils.NicePayUtils

class NicePayIntentModule(val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    /**
     * terminalNo and resScheme fill the matching query values of every link built in this class.
     */
    var terminalNo: String = "YOUR_TERMINAL_NO"
    var resScheme: String = NicePayUtils.HEYYO_SCHEME

    init {
        Companion.reactContext = reactContext
    }

    override fun getName(): String {
        return "NicePayIntentModule"
    }

    @ReactMethod
    fun paymentViaCard(orderKey: String, amount: String, tax: String, tip: String) {
        // Card links use billType "0", authType "0" and installment "00". The empty customerNo and
        // cashType are not written, because the card branch skips them.
        sendDataToNicePay(
            orderKey,
            amount,
            terminalNo,
            "0",
            "0",
            "00",
            resScheme,
            tax,
            tip,
            "",
            ""
        )
    }

    @ReactMethod
    fun paymentViaCash(
        orderKey: String,
        amount: String,
        tax: String,
        tip: String,
        customerNo: String,
        cashType: String
    ) {
        // An empty cashType becomes "0". The parameter is shadowed, so later lines see only the
        // defaulted value.
        val cashType = if (cashType.isNotEmpty()) cashType else "0"
        // Cash links use billType "1", authType "0" and an empty installment.
        sendDataToNicePay(
            orderKey,
            amount,
            terminalNo,
            "1",
            "0",
            "",
            resScheme,
            tax,
            tip,
            customerNo,
            cashType
        )
    }

    @ReactMethod
    fun printBill(
        orderKey: String?,
        amount: String?,
        billType: String?,
        installment: String?,
        tax: String?,
        tip: String?,
        customerNo: String?,
        authDate: String?
    ) {
        // String.format writes a null argument as the text "null", and none of these values are
        // URI-encoded. The caller's billType goes into queryBillType and customerNo into
        // queryAuthNo, while billType is fixed at "8".
        val scheme = String.format(
            "nicepay://bill" +
                    "?orderKey=%s&terminalNo=%s&billType=%s&queryBillType=%s&queryAuthType=%s" +
                    "&queryInstallment=%s&queryAuthDate=%s&queryAuthNo=%s&queryAmount=%s&queryTax=%s" +
                    "&queryTip=%s&printResType=%s&resScheme=%s",
            orderKey,
            terminalNo,
            "8",
            billType,
            "0",
            installment,
            authDate,
            customerNo,
            amount,
            tax,
            tip,
            "1",
            resScheme
        )

        try {
            Log.d("sendDataToNicePay", scheme)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(scheme)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            reactApplicationContext.startActivity(intent)
        } catch (e: Exception) {
            Log.e("sendDataToNicePay", e.toString())

            // Unlike sendDataToNicePay, no APP_NOT_INSTALL event is sent before the store attempt.
            openNicePayAppInMarket(orderKey)
        }


    }

    private fun sendDataToNicePay(
        orderKey: String,
        amount: String,
        terminalNo: String,
        billType: String,
        authType: String,
        installment: String,
        resScheme: String,
        tax: String,
        tip: String,
        customerNo: String,
        cashType: String
    ) {
        try {
            // Base64 on one line, escaped for the query. Empty input gives an empty string.
            val customerNo = Uri.encode(getBase64encode(customerNo))
            // An empty tax or tip is sent as "0".
            val tax = if (tax.isNotEmpty()) tax else "0"
            val tip = if (tip.isNotEmpty()) tip else "0"
            var auto_scheme =
                String.format("nicepay://bill?billType=%s&orderKey=%s&terminalNo=%s&authType=%s",
                    billType,
                    orderKey,
                    terminalNo,
                    authType
                )
            // Example: order "A1", amount "1000", empty tax and tip give
            // "...billType=0&orderKey=A1&terminalNo=<terminal>&authType=0&amount=1000&tax=0&tip=0&installment=00&isSign=Y",
            // and then the reserved1 and resScheme values.
            auto_scheme += String.format("&amount=%s&tax=%s&tip=%s", amount, tax, tip)
            if (billType == "0") {
                auto_scheme += String.format("&installment=%s&isSign=%s", installment, "Y")
                if (authType == "1") auto_scheme += String.format(
                    "&authDate=%s&authNo=%s",
                    "",
                    ""
                )
                if ("".isNotEmpty()) auto_scheme += String.format(
                    "&offpgOrderNo=%s",
                    ""
                )
            } else {
                // Only the cash branch adds the encoded customer number and the cash type.
                auto_scheme += String.format(
                    "&customerNo=%s&cashType=%s",
                    customerNo,
                    cashType
                )
                if (authType == "1") {
                    auto_scheme += String.format(
                        "&authDate=%s&authNo=%s",
                        "",
                        ""
                    )
                    auto_scheme += String.format("&cancelType=%s", "1")
                }
            }
            // reserved1 is always empty, and resScheme is the last query value.
            auto_scheme += String.format("&reserved1=%s&resScheme=%s", "", resScheme)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(auto_scheme)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            reactApplicationContext.startActivity(intent)
        } catch (e: Exception) {
            Log.e("sendDataToNicePay", e.toString())

            // Both the error event and the store attempt run, so a failed store lookup sends a
            // second event.
            NicePayUtils.sendEvent(
                NicePayUtils.generalErrorResponse(
                    orderKey,
                    "APP_NOT_INSTALL",
                    ""
                )
            )
            openNicePayAppInMarket(orderKey)
        }
    }

    private fun openNicePayAppInMarket(orderKey: String?) {
        try {

            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("market://details?id=com.NICEPAY")
            // A null resolveActivity means no app handles market links. In that case an
            // APP_NOT_FOUND_IN_MARKET event is sent instead of a launch.
            if (intent.resolveActivity(reactApplicationContext.packageManager) != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                reactApplicationContext.startActivity(intent)
            } else {
                Log.e("openNicePayAppInMarket", "Lỗi Không tìm thấy app trên chợ")
                NicePayUtils.sendEvent(
                    NicePayUtils.generalErrorResponse(
                        orderKey,
                        "APP_NOT_FOUND_IN_MARKET",
                        ""
                    )
                )
            }
        } catch (e: Exception) {
            // Exceptions from the store launch are only logged, and no event is sent.
            Log.e("openNicePayAppInMarket", e.toString())

        }
    }

    companion object {
        // Set by the most recently created module instance
        lateinit var reactContext: ReactApplicationContext
            private set

        fun getBase64encode(content: String): String {
            // toByteArray uses UTF-8, so "ab" encodes to "YWI=".
            return Base64.encodeToString(content.toByteArray(), Base64.NO_WRAP)
        }
    }


    @ReactMethod
    fun paymentViaCardJTDaemon(orderKey: String?, amount: String?, tax: String?) {
        // amount and tax must be non-null, because !! throws here and no try converts the throw
        // into an event.
        val requestData = RequestData(amount!!, tax!!)
        DaemonUtils.requestTaskDaemon(orderKey, ApprovalCode.CREDIT_START, requestData)
    }

    @ReactMethod
    fun paymentViaCashJTDaemon(
        orderKey: String?,
        amount: String?,
        tax: String?,
        tip: String?,
        customerNo: String?,
        cashType: String?
    ) {
        // customerNo may be null here, while amount and tax must be non-null.
        val requestData = RequestCashData(amount!!, tax!!, customerNo)
        DaemonUtils.requestTaskDaemon(orderKey, ApprovalCode.CASH_START, requestData)
    }
}

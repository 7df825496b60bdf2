/*
 * Holds request amounts as strings; @JvmOverloads lets Java callers also omit point, or fee and
 * point, which then default to "0".
 */
package com.ixroto.nobu.nicepay.daemon.data.request

open class RequestData @JvmOverloads constructor(
    @JvmField var amount: String,
    @JvmField var tax: String,
    @JvmField var fee: String = "0",
    @JvmField var point: String = "0"
)

/*
 * Adds a nullable customer number to the base request amounts; the short constructor passes "0"
 * for both fee and point.
 */
package com.ixroto.nobu.nicepay.daemon.data.request

class RequestCashData(
    amount: String,
    tax: String,
    fee: String,
    point: String,
    var customerNo: String?
) : RequestData(amount, tax, fee, point) {

    constructor(
        amount: String,
        tax: String,
        customerNo: String?
    ) : this(amount, tax, "0", "0", customerNo)
}

/*
 * Holds the point kind for point requests, coded in two digits. getPointKindGubun matches the
 * label exactly and returns null for any other text.
 */
package com.ixroto.nobu.nicepay.daemon.data.spinner

enum class PointKind(@JvmField var code: String, var msg: String) {
    POINT("01", "Point");

    companion object {
        @JvmStatic
        fun getPointKindGubunArr(): Array<String?> = Array(PointKind.entries.size) { PointKind.entries[it].msg }

        @JvmStatic
        fun getPointKindGubun(msg: String) = PointKind.entries.find { it.msg == msg }
    }
}

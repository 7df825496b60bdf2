/*
 * Holds the save gubun, which has a single entry, SAVE, coded 00. The label lookup returns null
 * for anything but Save.
 */
package com.ixroto.nobu.nicepay.daemon.data.spinner

enum class PointSaveGubun(@JvmField var code: String, var msg: String) {
    SAVE("00", "Save");

    companion object {
        @JvmStatic
        fun getPointSaveGubunArr(): Array<String?> = Array(PointSaveGubun.entries.size) { PointSaveGubun.entries[it].msg }

        @JvmStatic
        fun getPointSaveGubun(msg: String) = PointSaveGubun.entries.find { it.msg == msg }
    }
}

/*
 * Pairs each device kind with a one-letter code and a display label, and converts between the
 * label list and the enum.
 */
package com.ixroto.nobu.nicepay.daemon.data.spinner

enum class Device (
    @JvmField var code: String,
    var msg: String
) {
    READER("R", "리더기"),
    SIGNPAD("S", "사인패드")
    ;

    companion object {
        @JvmStatic
        val devArr: Array<String?>
            get() {
                // Builds a new array on each read, in declaration order, so position 0 holds
                // READER's label and position 1 SIGNPAD's.
                val arr = arrayOfNulls<String>(entries.size)
                for (i in arr.indices) {
                    arr[i] = entries[i].msg
                }
                return arr
            }

        @JvmStatic
        fun getDevice( msg: String ): Device? {
            for( device in entries ) {
                // Labels must match exactly; an unknown label returns null rather than a default
                // entry.
                if( device.msg.equals( msg ) ) {
                    return device
                }
            }
            return null
        }
    }
}

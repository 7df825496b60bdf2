/*
 * Joins byte arrays end to end in argument order into one new array, skipping nulls.
 */
package com.ixroto.nobu.nicepay.utils

object ByteUtil {

    fun mergeArrays(vararg arrays: ByteArray?): ByteArray {
        // A null counts as zero length, so the buffer exactly fits the copies below.
        val fullLength = arrays.sumBy { it?.size ?: 0 }
        val merged = ByteArray(fullLength)

        var offset = 0
        for (array in arrays) {
            if (array != null) {
                System.arraycopy(array, 0, merged, offset, array.size)
                offset += array.size
            }
        }
        return merged
    }

}

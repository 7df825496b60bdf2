/*
 * Holds shared byte constants; CR is the terminator of every request the ability classes build.
 */
package com.ixroto.nobu.nicepay.daemon.common

interface HexCode {
    companion object {
        const val UNION = '2'.code.toByte()
        // CR(carriage return)
        const val CR = 13.toByte()
    }
}

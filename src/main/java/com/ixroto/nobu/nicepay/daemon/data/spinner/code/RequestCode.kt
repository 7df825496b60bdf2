/*
 * Marker interface with no members; the request builder casts it to AbilityCode.
 */
package com.ixroto.nobu.nicepay.daemon.data.spinner.code

interface RequestCode

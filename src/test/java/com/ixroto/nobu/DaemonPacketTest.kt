/*
 * Checks the bytes sent to the card terminal daemon, comparing each packet field by field with
 * text built from one fixed sale. The first test boots the app with the daemon installed, sends
 * every request code and reads the packets back from the log. The other tests call the builders
 * and checkSuccessResponse directly.
 */
package com.ixroto.nobu

import com.ixroto.nobu.nicepay.daemon.data.request.RequestData
import com.ixroto.nobu.nicepay.daemon.data.spinner.code.AbilityCode
import com.ixroto.nobu.nicepay.daemon.data.spinner.code.ApprovalCode
import com.ixroto.nobu.nicepay.daemon.data.spinner.code.RequestCode
import com.ixroto.nobu.nicepay.utils.DaemonAbilityUtils
import com.ixroto.nobu.nicepay.utils.DaemonApprovalUtils
import com.ixroto.nobu.nicepay.utils.DaemonUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class DaemonPacketTest : JsSide() {
    /**
     * The packets show this sale as the 9-digit amount 000001004, followed by 000000091 in the
     * next amount field.
     */
    private val sale = RequestData("1004", "91")

    private fun approval(code: ApprovalCode) = String(DaemonApprovalUtils.getRequestByteArr(code, sale))

    private fun ability(code: AbilityCode) = String(DaemonAbilityUtils.getRequestByteArr(code, "0", ""))

    @Test
    fun everyRequestCodeSendsItsPacketToTheDaemon() {
        start()
        installDaemon()
        // Approvals come first, then abilities; the zip below pairs them with the log lines in
        // this same order.
        val codes: List<RequestCode> = ApprovalCode.entries + AbilityCode.entries
        codes.forEach { DaemonUtils.requestTaskDaemon("o", it, sale) }

        val sent = ShadowLog.getLogsForTag("JTNetPosManager").map { it.msg }.filter { it.startsWith("request ") }
        assertEquals(codes.size, sent.size)
        // The expected start is the request number, a colon and the packet code. A CREDIT code has
        // its last character replaced by 2, so CREDIT_START (1, 1010) must log as request 1: 1012.
        codes.zip(sent).forEach { (code, log) ->
            val prefix = when (code) {
                is ApprovalCode -> "${code.requestCode}: " + if (code.name.startsWith("CREDIT")) code.code.dropLast(1) + "2" else code.code
                else -> (code as AbilityCode).let { "${it.requestCode}: ${it.code}" }
            }
            assertTrue(log, log.startsWith("request $prefix") && log.endsWith("\r"))
        }
        // Each request is expected to leave one JS event whose text holds errorCode=OTHER, so
        // their count equals the number of codes.
        assertEquals(codes.size, events.count { it.second.toString().contains("errorCode=OTHER") })
    }

    @Test
    fun creditPacketFieldsInOrderWithTheUnionPayMark() {
        val packet = approval(ApprovalCode.CREDIT_START)
        // 4 code, 10 terminal, 1 wcc, 100 track2, 29 of months and amounts, 62 of blank
        // references, then Y and CR: 208 in all.
        assertEquals(208, packet.length)
        assertEquals("1012" + "1004930001" + "R", packet.substring(0, 15))
        assertEquals(" ".repeat(100), packet.substring(15, 115))
        assertEquals("00" + "000001004" + "000000091" + "000000000", packet.substring(115, 144))
        assertEquals(" ".repeat(62), packet.substring(144, 206))
        assertEquals("Y\r", packet.substring(206))
        // The UnionPay mark exists only in the packet; the enum still holds 1010.
        assertEquals("1010", ApprovalCode.CREDIT_START.code)
    }

    @Test
    fun gubunWidthsAndInquiryAmounts() {
        val cashIc = approval(ApprovalCode.CASH_IC_START)
        // There are no card-read fields, so the amounts start right after the 14-byte head, and a
        // 2-digit gubun ends at index 43.
        assertEquals("4010" + "1004930001" + "000001004" + "000000091" + "000000000" + "00", cashIc.substring(0, 43))
        assertEquals(62, cashIc.length)
        // The 1-digit gubun sits at 142: 14 of head, 1 wcc, 100 track2 and three 9-digit amounts.
        assertEquals("0", approval(ApprovalCode.CASH_START).substring(142, 143))
        assertEquals("000000000", approval(ApprovalCode.MEMBERSHIP_INQUIRY).substring(115, 124))
        assertEquals("00" + "000001004" + "000000000" + "01", approval(ApprovalCode.POINT_USE).substring(115, 137))
        val qr = approval(ApprovalCode.QRCODE_AUTH)
        assertEquals("Q1", qr.substring(14, 16))
        // 1024 blank bytes follow Q1 before the first non-blank one.
        assertEquals(1024, qr.substring(16).indexOfFirst { it != ' ' })
        // Bytes 93 to 95 carry 0 and 01 for a cancel inquiry and stay blank for an approval
        // inquiry.
        assertEquals("0" + "01", approval(ApprovalCode.KAKAO_CANCEL_INQUIRY).substring(93, 96))
        assertEquals("   ", approval(ApprovalCode.KAKAO_AUTH_INQUIRY).substring(93, 96))
    }

    @Test
    fun abilityPackets() {
        assertEquals("F010" + "000001004" + " ".repeat(16) + "\r", ability(AbilityCode.POS_NUM))
        assertEquals("F030" + "000000000" + "\r", ability(AbilityCode.SIGN))
        assertEquals("F060\r", ability(AbilityCode.KEY_EXCHANGE))
        assertEquals("F020" + "S R" + " ".repeat(64) + " " + " ".repeat(128) + "\r", ability(AbilityCode.SCAN_DEVICE))
        assertEquals("F050" + " ".repeat(3 + 32 + 64 + 128) + "\r", ability(AbilityCode.REMOTE_SET))
        assertEquals("F040" + "000000000" + " ".repeat(32) + "\r", ability(AbilityCode.READ_QR))
    }

    @Test
    fun successNeedsFullLengthAndForApprovalsZerosAt101() {
        // An approval succeeds with 105 bytes and 0000 at index 101; 104 bytes or 0001 there fail,
        // while an ability needs only 104 bytes.
        val ok = (" ".repeat(101) + "0000").toByteArray()
        assertTrue(DaemonUtils.checkSuccessResponse(ok, ApprovalCode.CREDIT_START))
        assertFalse(DaemonUtils.checkSuccessResponse(ok.copyOf(104), ApprovalCode.CREDIT_START))
        assertFalse(DaemonUtils.checkSuccessResponse((" ".repeat(101) + "0001").toByteArray(), ApprovalCode.CREDIT_START))
        assertTrue(DaemonUtils.checkSuccessResponse(ByteArray(104), AbilityCode.POS_NUM))
        assertFalse(DaemonUtils.checkSuccessResponse(ByteArray(103), AbilityCode.POS_NUM))
        assertFalse(DaemonUtils.checkSuccessResponse(null, AbilityCode.POS_NUM))
    }
}

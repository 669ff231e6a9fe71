/*
 * Reads NFC-F transit cards into app records, and bundles many unrelated helpers and interface
 * stubs on one class that has no instance fields. Card data moves in three steps. pollCard polls
 * with up to three request codes and probes blocks to choose a type and capture IDm and PMm.
 * readBlocks fetches five history blocks and one further block, each checked by
 * parseBlockResponse. buildCardInfo decodes the history through parseUsageRecord, decodes point
 * entries and wraps both with a Card. The companion also verifies APK signing certificates,
 * deletes text around emoji spans, dispatches lifecycle events and restores saved state, and
 * instance overrides convert Tink key objects.
 */
package felica

import android.app.Activity
import android.app.FragmentManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.net.Uri
import android.nfc.tech.NfcF
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.Spannable
import android.text.method.KeyListener
import android.text.method.TransformationMethod
import android.util.Log
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.emoji2.text.EmojiSpan
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ReportFragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ReportFragmentLifecycleCallbacks

import navigation.BackStackEntry
import navigation.ControllerViewModel
import navigation.Destination
import navigation.ViewModelStoreProvider

import com.google.android.gms.internal.ads.a61
import com.google.android.gms.internal.ads.a91
import com.google.android.gms.internal.ads.as0
import com.google.android.gms.internal.ads.b61
import com.google.android.gms.internal.ads.b71
import com.google.android.gms.internal.ads.bl
import com.google.android.gms.internal.ads.c31
import com.google.android.gms.internal.ads.cc1
import com.google.android.gms.internal.ads.d61
import com.google.android.gms.internal.ads.dx
import com.google.android.gms.internal.ads.ek0
import com.google.android.gms.internal.ads.g3_2
import com.google.android.gms.internal.ads.go
import com.google.android.gms.internal.ads.ha1
import com.google.android.gms.internal.ads.ho
import com.google.android.gms.internal.ads.i2_2
import com.google.android.gms.internal.ads.i51
import com.google.android.gms.internal.ads.i61
import com.google.android.gms.internal.ads.jb1
import com.google.android.gms.internal.ads.k20
import com.google.android.gms.internal.ads.k5_2
import com.google.android.gms.internal.ads.o71
import com.google.android.gms.internal.ads.oj1
import com.google.android.gms.internal.ads.om1
import com.google.android.gms.internal.ads.ot0
import com.google.android.gms.internal.ads.p81
import com.google.android.gms.internal.ads.px0
import com.google.android.gms.internal.ads.r60
import com.google.android.gms.internal.ads.r91
import com.google.android.gms.internal.ads.t31
import com.google.android.gms.internal.ads.t51
import com.google.android.gms.internal.ads.t81
import com.google.android.gms.internal.ads.u2_2
import com.google.android.gms.internal.ads.u31
import com.google.android.gms.internal.ads.uk0
import com.google.android.gms.internal.ads.v51
import com.google.android.gms.internal.ads.v61
import com.google.android.gms.internal.ads.v81
import com.google.android.gms.internal.ads.v_2
import com.google.android.gms.internal.ads.w31
import com.google.android.gms.internal.ads.wd0
import com.google.android.gms.internal.ads.wr0
import com.google.android.gms.internal.ads.x40
import com.google.android.gms.internal.ads.zk
import com.google.android.gms.internal.ads.zm1

import androidx.appcompat.view.menu.MenuPresenter.Callback as MenuCallback
import androidx.appcompat.view.menu.MenuBuilder as MenuModel

import coroutines.ContextKey

import common.Callback

import keys.CryptoKey

import handles.Handle

import signing.ApkSignatureVerifier

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.cert.X509Certificate
import java.util.Calendar
import java.util.UUID

import net.drarera.cardadmin.R
import net.drarera.cardadmin.card_reader.CardInfo
import net.drarera.cardadmin.model.use_history.Card
import net.drarera.cardadmin.model.use_history.Point
import net.drarera.cardadmin.model.use_history.UsageRecord

import org.json.JSONObject

import cardreader.CardBlockData
import card.reader.CardDataSource
import card.reader.IDmPMm as CardIdentity
import cardreader.CardReadException
import card.reader.FirstCardInfo

/**
 * Implements many interfaces at once; apart from the card-reading and key-conversion methods, most
 * overrides return a fixed value, only cast their argument, or do nothing.
 */
class FelicaCardReader() : MenuCallback,
    ContextKey,
    com.google.android.gms.internal.ads.n_2,
    zk,
    v_2,
    x40, Callback,
    as0,
    r60,
    wd0,
    px0,
    i51,
    v51,
    t51,
    ek0,
    zm1,
    CardDataSource {

    /**
     * Both secondary constructors ignore their arguments and produce the same object as the
     * no-argument constructor.
     */
    constructor(mode: Int) : this()

    constructor(mode: Int, flags: Int) : this()

    companion object {
        // Starts as null and no code in this class assigns it, so readers must handle null.
        @JvmField
        var instance: FelicaCardReader? = null

        // Each of these named instances is a separate object built by the no-argument constructor;
        // since the class has no instance fields, they all behave identically.
        @JvmField
        val shared = FelicaCardReader()
        @JvmField
        val common = FelicaCardReader()
        @JvmField
        val primary = FelicaCardReader()
        @JvmField
        val secondary = FelicaCardReader()
        @JvmField
        val fallback = FelicaCardReader()
        @JvmField
        val standard = FelicaCardReader()
        @JvmField
        val basic = FelicaCardReader()
        @JvmField
        val main = FelicaCardReader()
        @JvmField
        val global = FelicaCardReader()
        @JvmField
        val base = FelicaCardReader()
        @JvmField
        val empty = FelicaCardReader()

        // SHA-256 digest of a signing certificate that is accepted on every build type;
        // verifyPackageSignature compares it byte for byte with contentEquals.
        @JvmField
        val releaseCertDigest = byteArrayOf(
            0x3D, 0x7A, 0x12, 0x23, 0x01, 0x9A.toByte(), 0xA3.toByte(), 0x9D.toByte(),
            0x9E.toByte(), 0xA0.toByte(), 0xE3.toByte(), 0x43, 0x6A, 0xB7.toByte(), 0xC0.toByte(), 0x89.toByte(),
            0x6B, 0xFB.toByte(), 0x4F, 0xB6.toByte(), 0x79, 0xF4.toByte(), 0xDE.toByte(), 0x5F,
            0xE7.toByte(), 0xC2.toByte(), 0x3F, 0x32, 0x6C, 0x8F.toByte(), 0x99.toByte(), 0x4A
        )
        // Second accepted digest, honoured only when Build.TYPE is not "user".
        @JvmField
        val debugCertDigest = byteArrayOf(
            0x92.toByte(), 0xF3.toByte(), 0xDE.toByte(), 0x46, 0xAD.toByte(), 0x2B, 0x61, 0x15,
            0xD4.toByte(), 0x10, 0xCA.toByte(), 0x83.toByte(), 0xE4.toByte(), 0xC7.toByte(), 0x83.toByte(), 0x81.toByte(),
            0xF9.toByte(), 0x11, 0x66, 0xBB.toByte(), 0x74, 0x87.toByte(), 0xB1.toByte(), 0x2B,
            0xF3.toByte(), 0x78, 0x3A, 0x37, 0xE3.toByte(), 0x94.toByte(), 0x5F, 0x53
        )

        @JvmField
        val noop = FelicaCardReader()
        @JvmField
        val stub = FelicaCardReader()
        @JvmField
        val simple = FelicaCardReader()
        @JvmField
        val plain = FelicaCardReader()
        @JvmField
        val single = FelicaCardReader()
        @JvmField
        val blank = FelicaCardReader()
        @JvmField
        val neutral = FelicaCardReader()
        @JvmField
        val idle = FelicaCardReader()

        // Returns true only when the APK at file has exactly one signer whose first certificate
        // hashes to an accepted digest; verification problems surface as GeneralSecurityException
        // rather than as false.
        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun verifyPackageSignature(file: File): Boolean {
            val signatures: Array<Array<X509Certificate>>
            val path = file.absolutePath
            try {
                // k5_2, IOException and any RuntimeException from the verifier are all rethrown as
                // GeneralSecurityException with the cause attached, so callers catch a single
                // type.
                signatures = ApkSignatureVerifier.verify(path)
            } catch (e: k5_2) {
                throw GeneralSecurityException("Package is not signed", e)
            } catch (e: IOException) {
                throw GeneralSecurityException("Failed to verify signatures", e)
            } catch (e: RuntimeException) {
                throw GeneralSecurityException("Failed to verify signatures", e)
            }

            // Any signer count other than one, including zero, is rejected by exception rather
            // than by returning false.
            if (signatures.size != 1) {
                throw GeneralSecurityException("APK has more than one signature.")
            }
            // Only the first certificate of the single signer's chain is hashed; later
            // certificates in that chain are not examined.
            val cert = signatures[0][0]

            val digest = MessageDigest.getInstance("SHA-256").digest(cert.encoded)

            // On "user" builds only the release digest passes; on any other build type either
            // digest passes.
            if (android.os.Build.TYPE == "user") {
                return digest.contentEquals(releaseCertDigest)
            } else {
                return digest.contentEquals(debugCertDigest) || digest.contentEquals(releaseCertDigest)
            }
        }

        // Maps usageRecord.terminalCode to a localized terminal label, and unknown codes fall back
        // to term_others; for example, code 22 yields term_ticket_gate.
        @JvmStatic
        fun getTerminalName(context: Context, usageRecord: UsageRecord): String {
            var tn: String //端末名
            tn = when (usageRecord.terminalCode) {
                7 -> context.getString(R.string.term_ticket_vending_machine7)
                8 -> context.getString(R.string.term_ticket_vending_machine8)
                18 -> context.getString(R.string.term_ticket_vending_machine18)
                20 -> context.getString(R.string.term_ticket_vending_machine20)
                21 -> context.getString(R.string.term_ticket_vending_machine21)
                199 -> context.getString(R.string.term_cash_register)
                22 -> context.getString(R.string.term_ticket_gate)
                29 -> context.getString(R.string.term_connecting_ticket_gate)
                34 -> context.getString(R.string.term_ticket_vending_machine0x22)
                35 -> context.getString(R.string.term_ticket_gate35)
                5 -> context.getString(R.string.term_in_vehicle)
                36 -> context.getString(R.string.term_ticket_on_train)
                37 -> context.getString(R.string.term_machine_on_train)
                23 -> context.getString(R.string.term_simple_ticket_gate)
                24 -> context.getString(R.string.term_window_terminal24)
                25 -> context.getString(R.string.term_window_terminal25)
                26 -> context.getString(R.string.term_window_terminal26)
                31 -> context.getString(R.string.term_simple_deposit_machine)
                9 -> context.getString(R.string.term_deposit_machine)
                28 -> context.getString(R.string.term_transfer_adjustment_machine)
                3 -> context.getString(R.string.term_adjustment_machine)
                70 -> context.getString(R.string.term_view_altte70)
                72 -> context.getString(R.string.term_view_altte72)
                4 -> context.getString(R.string.term_mobile)
                27 -> context.getString(R.string.term_mobile_phone)
                // Code 200 is split further: processCode 73 gives the ATM label and any other
                // value gives the vending machine label.
                200 -> context.getString(if (usageRecord.processCode == 73) R.string.term_atm else R.string.term_vendor_machine)
                else -> context.getString(R.string.term_others)
            }
            return tn
        }

        // 指定ブロックが読めるかどうかを確認する
        @JvmStatic
        fun checkBlockAccess(tag: NfcF, idm: ByteArray, blk: ByteArray): Boolean {
            // Builds the frame as length, command 0x02, the IDm, a count of 1, then the two blk
            // bytes in reverse order, so blk = {0x09, 0x0f} reaches the card as 0x0f, 0x09. A
            // write failure or transceive IOException makes the result false.
            val baos = ByteArrayOutputStream()
            baos.write(0x00)
            baos.write(0x02)
            try {
                baos.write(idm)
            } catch (e: IOException) {
                return false
            }
            baos.write(0x01)
            baos.write(blk[1].toInt())
            baos.write(blk[0].toInt())

            val msg = baos.toByteArray()
            // The length byte counts itself; with an 8-byte IDm the frame is 2 + 8 + 1 + 2 = 13
            // bytes, so msg[0] becomes 13.
            msg[0] = msg.size.toByte()

            try {
                val resp = tag.transceive(msg)
                // Replies shorter than 13 bytes cannot hold the two bytes checked next, so they
                // count as no access.
                if (resp.size < 13) {
                    return false
                }
                // Access is refused only when bytes 11 and 12 are both 0xFF, which is -1 as a
                // signed byte; any other pair counts as readable.
                return resp[11].toInt() != -1 || resp[12].toInt() != -1
            } catch (e: IOException) {
                e.printStackTrace()
                return false
            }
        }

        // システムコードでポーリングし、ブロックの読み取り可否でカードの種別を判定する
        @JvmStatic
        fun pollCard(tag: NfcF): FirstCardInfo? {
            // Tries three request codes in a fixed order and returns at the first probe that
            // succeeds, so earlier codes win when a card answers several. The first and last codes
            // give type 0 after probing {0x09, 0x0f}. The middle code probes three blocks for
            // types 65536, 131072 and 196608, which are 1, 2 and 3 shifted left by 16. Returns
            // null when no poll answers or no probe passes.
            var reqcode = byteArrayOf(0x00, 0x03.toByte())
            var ci = pollWithSystemCode(tag, reqcode)
            if (ci != null) {
                if (checkBlockAccess(tag, ci.idm, byteArrayOf(0x09, 0x0f))) {
                    return FirstCardInfo(0, ci.idm, ci.pmm)
                }
            }

            reqcode = byteArrayOf(0xfe.toByte(), 0x00)
            ci = pollWithSystemCode(tag, reqcode)
            if (ci != null) {
                // blkCpt is overwritten in place between probes, and each later probe runs only if
                // the one before it failed.
                val blkCpt = byteArrayOf(0x56, 0x4f)
                val idm = ci.idm
                if (checkBlockAccess(tag, idm, blkCpt)) {
                    // 65536 equals 0x10000, the same bit that parseUsageRecord sets on history
                    // service values and the value buildCardInfo passes to Card.
                    return FirstCardInfo(65536, idm, ci.pmm)
                }

                blkCpt[0] = 0x68
                blkCpt[1] = 0x0b
                if (checkBlockAccess(tag, idm, blkCpt)) {
                    return FirstCardInfo(131072, idm, ci.pmm)
                }

                blkCpt[0] = 0x17
                blkCpt[1] = 0x0f
                if (checkBlockAccess(tag, idm, blkCpt)) {
                    return FirstCardInfo(196608, idm, ci.pmm)
                }
            }

            // The last attempt repeats the first probe under a different request code, so a card
            // that ignored the first poll can still be typed as 0.
            reqcode = byteArrayOf(0xff.toByte(), 0xff.toByte())
            ci = pollWithSystemCode(tag, reqcode)
            if (ci != null) {
                if (checkBlockAccess(tag, ci.idm, byteArrayOf(0x09, 0x0f))) {
                    return FirstCardInfo(0, ci.idm, ci.pmm)
                }
            }
            return null
        }

        @JvmStatic
        fun pollWithSystemCode(tag: NfcF, reqcode: ByteArray): CardIdentity? {
            // Builds a 6-byte polling frame: length, command 0x00, the two reqcode bytes, then
            // fixed 0x00 and 0x03. Returns the card's IDm and PMm, or null on a transport error or
            // an unexpected reply.
            val cmdBaos = ByteArrayOutputStream()
            cmdBaos.write(0x00) // 長さ(後で設定)
            cmdBaos.write(0x00) // コマンドコード
            cmdBaos.write(reqcode[0].toInt())
            cmdBaos.write(reqcode[1].toInt())
            cmdBaos.write(0x00)
            cmdBaos.write(0x03)

            val msg = cmdBaos.toByteArray()
            msg[0] = msg.size.toByte()

            var ret: ByteArray
            try {
                // IllegalArgumentException is caught along with IOException, so a rejected frame
                // also yields null instead of propagating.
                ret = tag.transceive(msg)
            } catch (e: IOException) {
                return null
            } catch (e: IllegalArgumentException) {
                return null
            }
            // Only an 18-byte reply is accepted: length byte 0x12 (18), response code 1, IDm in
            // bytes 2..9 and PMm in bytes 10..17.
            if (ret.size != 18) {
                return null
            }
            val resNum = ret[0].toInt() and 0xff// レスポンスのバイト数
            if (resNum != 0x12) {
                return null
            }
            val resTag = ret[1].toInt() // レスポンスコード
            if (resTag != 1) {
                return null
            }
            // The identifiers are copied into fresh arrays, so the returned identity does not
            // share storage with the transceive buffer.
            val idm = ByteArray(8)
            for (i in 0..7) {
                idm[i] = ret[2 + i]
            }
            val pmm = ByteArray(8)
            for (i in 0..7) {
                pmm[i] = ret[10 + i]
            }
            return CardIdentity(idm, pmm)
        }

        @JvmStatic
        fun getPrimaryServiceCodes(): List<Int> {
            // Decimal forms of 0x1005C, 0x1006F, 0x10070, 0x10077 and 0x10083; these are exactly
            // the values for which parseUsageRecord moves bytes 3..4 into the balance.
            return listOf(65628, 65647, 65648, 65655, 65667) // 10進数
        }

        @JvmStatic
        fun getSecondaryServiceCodes(): List<Int> {
            // Decimal forms of 0x2000C, 0x20010 and 0x2001C, all in the 131072 (2 shl 16) range
            // that pollCard assigns after its second block probe.
            return listOf(131084, 131088, 131100) // 10進数
        }

        // Deletes around a collapsed cursor and widens the range to take in whole EmojiSpans, so
        // an emoji is never left half-deleted. Returns false and deletes nothing for null inputs,
        // negative lengths, a missing or non-collapsed selection, invalid surrogate boundaries, or
        // when no EmojiSpan touches the range.
        @JvmStatic
        fun deleteSurroundingEmojis(
            originalInputConnection: InputConnection?,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            if (editable == null) return false
            if (originalInputConnection == null) return false
            if (beforeLength < 0) return false
            if (afterLength < 0) return false
            var s: Int
            var e: Int
            s = Selection.getSelectionStart(editable)
            e = Selection.getSelectionEnd(editable)
            if (s == -1 || e == -1 || s != e) return false
            // In code-point mode the offsets step over surrogate pairs as single characters;
            // otherwise the lengths are UTF-16 units clamped to the text. Example: cursor 5 with
            // beforeLength 2 and afterLength 0 in unit mode gives s = 3 and e = 5.
            if (inCodePoints) {
                s = getOffsetBackward(editable, s, beforeLength)
                e = getOffsetForward(editable, e, afterLength, editable.length)
                if (s == -1 || e == -1) return false
            } else {
                s = maxOf(s - beforeLength, 0)
                e = minOf(e + afterLength, editable.length)
            }
            val emojiSpans: Array<out EmojiSpan?>? = editable.getSpans(s, e, EmojiSpan::class.java)
            if (emojiSpans == null || emojiSpans.isEmpty()) return false
            // Each span overlapping the range can push s left or e right; with s = 3 and a span
            // from 2 to 4, s becomes 2 and the whole emoji is removed.
            for (span in emojiSpans) {
                val spanStart = editable.getSpanStart(span)
                val spanEnd = editable.getSpanEnd(span)
                if (spanStart < s) {
                    s = spanStart
                }
                if (spanEnd > e) {
                    e = spanEnd
                }
            }
            // Span bounds come from the editable, but the range is clamped once more before delete
            // so it stays inside the text.
            s = s.coerceAtLeast(0)
            e = e.coerceAtMost(editable.length)
            // Wrapping delete in a batch edit lets the input connection treat the change as one
            // edit.
            originalInputConnection.beginBatchEdit()
            editable.delete(s, e)
            originalInputConnection.endBatchEdit()
            return true
        }

        // サロゲートペアを1文字として数え、offset から count 文字前の位置を返す(不正な場合は -1)
        private fun getOffsetBackward(editable: Editable, offset: Int, count: Int): Int {
            // Walks left from offset and counts a surrogate pair as one character. A low surrogate
            // waits for its high partner, and a stray high surrogate or an unpaired low one
            // returns -1. Reaching the start returns 0 unless a pair is half-read. Example: for
            // units a, high, low with offset 3 and count 1, index 2 is low and index 1 is high, so
            // it returns 1.
            var remaining = maxOf(count, 0)
            var index = offset
            if (index < 0 || editable.length < index || remaining < 0) return -1
            var waitingForHighSurrogate = false
            while (true) {
                if (remaining == 0) return index
                index--
                if (index < 0) {
                    return if (waitingForHighSurrogate) -1 else 0
                }
                val c = editable[index]
                if (waitingForHighSurrogate) {
                    if (!Character.isHighSurrogate(c)) return -1
                    remaining--
                    waitingForHighSurrogate = false
                } else if (!Character.isSurrogate(c)) {
                    remaining--
                } else if (Character.isHighSurrogate(c)) {
                    return -1
                } else {
                    waitingForHighSurrogate = true
                }
            }
        }

        // サロゲートペアを1文字として数え、offset から count 文字後の位置を返す(不正な場合は -1)
        private fun getOffsetForward(editable: Editable, offset: Int, count: Int, length: Int): Int {
            // Mirrors getOffsetBackward but moves right up to length. A high surrogate steps in
            // and waits for its low partner, a stray low surrogate returns -1, and running off the
            // end returns length unless a pair is half-read. Example: units high, low, b at offset
            // 0 with count 1 return 2.
            var remaining = maxOf(count, 0)
            var index = offset
            if (index < 0 || length < index || remaining < 0) return -1
            var waitingForLowSurrogate = false
            while (true) {
                if (remaining == 0) return index
                if (index >= length) {
                    return if (waitingForLowSurrogate) -1 else length
                }
                val c = editable[index]
                if (waitingForLowSurrogate) {
                    if (!Character.isLowSurrogate(c)) return -1
                    remaining--
                    index++
                    waitingForLowSurrogate = false
                } else if (!Character.isSurrogate(c)) {
                    remaining--
                    index++
                } else if (Character.isLowSurrogate(c)) {
                    return -1
                } else {
                    index++
                    waitingForLowSurrogate = true
                }
            }
        }

        // Gives the activity the lifecycle report fragment exactly once. On API 29 and above it
        // also registers ReportFragmentLifecycleCallbacks, and the fragment is added only when
        // none exists under the tag, so repeated calls do not stack fragments.
        @JvmStatic
        fun initLifecycleDispatcher(activity: Activity) {
            if (android.os.Build.VERSION.SDK_INT >= 29) { //Android Q 10
                activity.registerActivityLifecycleCallbacks(ReportFragmentLifecycleCallbacks())
            }
            val manager: FragmentManager = activity.getFragmentManager()
            if (manager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
                manager.beginTransaction().add(
                    ReportFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag"
                ).commit()
                // executePendingTransactions makes the add happen now, so a later call finds the
                // fragment by its tag instead of adding another.
                manager.executePendingTransactions()
            }
        }

        // Forwards event only when the activity is a LifecycleOwner whose lifecycle is a
        // LifecycleRegistry; any other activity is silently ignored.
        @JvmStatic
        fun dispatchLifecycleEvent(activity: Activity, event: Lifecycle.Event) {
            if (activity is LifecycleOwner) {
                val r = activity.lifecycle
                if (r is LifecycleRegistry) {
                    r.handleLifecycleEvent(event)
                }
            }
        }

        @JvmStatic
        fun isPagingLoggable(level: Int): Boolean {
            return Log.isLoggable("Paging", level)
        }

        // Logs under the Paging tag at VERBOSE or DEBUG only; every other level throws
        // IllegalArgumentException rather than being dropped.
        @JvmStatic
        fun logPaging(level: Int, message: String) {
            when (level) {
                Log.VERBOSE -> Log.v("Paging", message, null)
                Log.DEBUG -> Log.d("Paging", message, null)
                else -> throw IllegalArgumentException(
                    "debug level " + level
                            + " is requested but Paging only supports default logging for level 2 (DEBUG) or level 3 (VERBOSE)"
                )
            }
        }

        // Passes every argument through, in the same order, to the BackStackEntry constructor.
        @JvmStatic
        fun createHostController(
            activity: Context?,
            handle: Destination?,
            hostBackStackId: Bundle?,
            initialState: Lifecycle.State,
            viewModelStoreOwner: ViewModelStoreProvider?,
            backStackFragmentId: String,
            savedInstanceState: Bundle?
        ): BackStackEntry {
            return BackStackEntry(activity, handle, hostBackStackId, initialState, viewModelStoreOwner, backStackFragmentId, savedInstanceState)
        }

        // Same as createHostController but supplies a fresh random UUID string as the id and no
        // saved state, so each call yields a distinct id.
        @JvmStatic
        fun createHostControllerWithNewId(
            activity: Context?,
            handle: Destination?,
            hostBackStackId: Bundle?,
            initialState: Lifecycle.State,
            viewModelStoreOwner: ControllerViewModel?
        ): BackStackEntry {
            return createHostController(activity, handle, hostBackStackId, initialState, viewModelStoreOwner, UUID.randomUUID().toString(), null)
        }

        // Builds a SavedStateHandle from either source; savedState wins whenever it is non-null,
        // and defaultState is then ignored.
        @JvmStatic
        fun restoreSavedState(savedState: Bundle?, defaultState: Bundle?): SavedStateHandle {
            return if (savedState == null) {
                if (defaultState == null) {
                    SavedStateHandle()
                } else {
                    // Without saved state, every default key is copied as is; a null defaults
                    // bundle gives an empty handle.
                    val map = HashMap<String, Any?>()
                    for (key in defaultState.keySet()) {
                        map[key] = defaultState[key]
                    }
                    SavedStateHandle(map)
                }
            } else {
                // Saved state must hold parallel "keys" and "values" lists of equal size, or check
                // throws IllegalStateException. Each key is cast to String, so a key of any other
                // type fails with ClassCastException.
                val keys = savedState.getParcelableArrayList<Parcelable>("keys")
                val values = savedState.getParcelableArrayList<Parcelable>("values")
                check(!(keys == null || values == null || keys.size != values.size)) { "Invalid bundle passed as restored state" }
                // LinkedHashMap keeps the saved key order, and pairs are matched by index, so
                // keys[0] gets values[0].
                val map = LinkedHashMap<String, Any?>()
                for (i in keys.indices) {
                    map[keys[i] as String] = values[i]
                }
                SavedStateHandle(map)
            }
        }
    }

    /**
     * isEnabled and isSpannableAllowed always return false, and the wrap and filter methods below
     * return their argument unchanged.
     */
    fun isEnabled(): Boolean {
        return false
    }

    fun isSpannableAllowed(s: Spannable?): Boolean = false

    fun wrapInputConnection(
        ic: InputConnection?,
        editorInfo: EditorInfo?
    ): InputConnection? {
        return ic
    }

    /**
     * Validates a 29-byte block reply and returns its 16 data bytes; any mismatch throws
     * CardReadException naming the offending index. The checks are: byte 0 is length 29, byte 1 is
     * response code 0x07, bytes 10 and 11 are status bytes that must both be 0, byte 12 is a block
     * count of 1, and bytes 13..28 are the data.
     */
    fun parseBlockResponse(resp: ByteArray): ByteArray {
        if (resp.size != 29) {
            throw CardReadException("bad response length: ${resp.size}")
        }
        // Masking with 0xff makes bytes above 0x7F compare as unsigned, so 0x9D reads as 157, not
        // -99.
        val len = resp[0].toInt() and 0xff
        if (len != 29) {
            throw CardReadException("bad response at index 0: $len")
        }
        val rescom = resp[1].toInt() and 0xff
        if (rescom != 0x07) {
            throw CardReadException("bad response at index 1: $rescom")
        }

        // Bytes 2..9 are not examined; only the two status bytes decide success.
        val stt1 = (resp[10].toInt() and 0xff)
        val stt2 = (resp[11].toInt() and 0xff)
        if (stt1 != 0) {
            throw CardReadException("bad response at index 10: $stt1")
        }
        if (stt2 != 0) {
            throw CardReadException("bad response at index 11: $stt2")
        }

        val einfo = resp[12].toInt() and 0xff
        if (einfo != 0x01) {
            throw CardReadException("bad response at index 12: $einfo")
        }

        // The data is copied out, so the result does not share storage with resp.
        val ret = ByteArray(16)
        for (i in 0 until 16) {
            ret[i] = resp[13 + i]
        }
        return ret
    }

    /**
     * These setters, refresh and reset keep no state and have no effect.
     */
    fun setEnabled(enabled: Boolean) {}

    fun setAllCaps(allCaps: Boolean) {}

    fun setReplaceAll(replaceAll: Boolean) {}

    fun setFocused(focused: Boolean) {}

    fun refresh() {}

    fun reset() {}

    fun wrapTransformationMethod(m: TransformationMethod?): TransformationMethod? {
        return m
    }

    /**
     * Creates a Handler on the given looper with the optional callback and wraps it in wr0.
     */
    fun createHandler(looper: Looper, callback: Handler.Callback?): wr0 {
        return wr0(Handler(looper, callback))
    }

    override fun a_4(): Any = -1

    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {}

    /**
     * Decodes one history block, and a zero first byte marks an empty slot that yields null.
     * Otherwise the service value is byte 0 with bit 16 set, bytes 3..4 go to rflg, bytes 7..8 to
     * dt, bytes 9..12 form the packed timestamp seq, and bytes 13..14 go to conn. Nothing in the
     * body suspends.
     */
    override suspend fun parseUsageRecord(b: ByteArray): UsageRecord? {
        if (b[0].toInt() == 0) {
            return null
        }

        // Example: b[0] = 0x5C gives ss = 0x1005C (65628), the first value in
        // getPrimaryServiceCodes.
        val ss = (b[0].toInt() and 0xff) or (0x01 shl 16)
        var rflg = (b[3].toInt() and 0xff) shl 8
        rflg = rflg or (b[4].toInt() and 0xff)
        var bal = 0
        // For these five service values the 16-bit field at bytes 3..4 becomes the balance and
        // rflg is cleared; for any other value balance stays 0 and the field stays in rflg.
        if (ss == 0x1005c || ss == 0x1006f || ss == 0x10070 || ss == 0x10077 || ss == 0x10083) {
            bal = rflg
            rflg = 0
        }
        var dt: Int
        dt = (b[7].toInt() and 0xff) shl 8
        dt = dt or (b[8].toInt() and 0xff)
        var seq: Int
        // Bytes 9..12 form a big-endian 32-bit value, and ushr is used below so that a set top bit
        // does not sign-extend into the fields.
        seq = (b[9].toInt() and 0xff) shl 24
        seq = seq or ((b[10].toInt() and 0xff) shl 16)
        seq = seq or ((b[11].toInt() and 0xff) shl 8)
        seq = seq or (b[12].toInt() and 0xff)
        var conn = (b[13].toInt() and 0xff) shl 8
        conn = conn or (b[14].toInt() and 0xff)
        // seq packs year minus 2000 in bits 21..31, month in bits 17..20, day in bits 12..16, and
        // two 6-bit fields in bits 6..11 and 0..5. Example: seq = 0x0306F000 gives yy 2024, mm 3,
        // dd 15, ss1 0 and ss2 0.
        val yy = (seq ushr 21 and 0x7ff) + 2000
        val mm = (seq ushr 17) and 0xf
        val dd = (seq ushr 12) and 0x1f
        val ss1 = (seq ushr 6) and 0x3f
        val ss2 = (seq) and 0x3f

        // The raw block b is kept in the record with the decoded fields; the remaining null and
        // fixed numeric arguments are not derived from b.
        return UsageRecord(
            0L, b, -1L, -1, ss, yy, mm, dd, ss1, ss2,
            null, null, null, null, null, null,
            dt, rflg, bal, conn, null
        )
    }

    /**
     * Casts key to i61 and wraps it in ha1; a CryptoKey of another type fails with
     * ClassCastException, while null passes the nullable cast.
     */
    @Throws(GeneralSecurityException::class)
    override fun e(key: CryptoKey?): Any {
        return ha1(key as i61?)
    }

    override fun f() {}

    /**
     * Scores an entry by its name om.a. Names with either of the two listed prefixes score 1, the
     * one listed raw audio decoder name scores -1 while ot0.a is below 26, and everything else
     * scores 0.
     */
    override fun g_4(o: Any?): Int {
        val om = o as om1
        return if (!om.a.startsWith("OMX.google") && !om.a.startsWith("c2.android"))
            if (ot0.a < 26 && om.a == "OMX.MTK.AUDIO.DECODER.RAW") -1 else 0 else 1
    }

    override fun onOpenSubMenu(subMenu: MenuModel): Boolean = false

    /**
     * Parses a serialized Tink AesCtrHmacAeadKey. The type URL must match exactly, the outer key
     * and both inner keys must be version 0, and the hash and output-prefix enums must map to
     * known values. Every rejection throws, and a proto parse failure (cc1) becomes
     * GeneralSecurityException.
     */
    @Throws(GeneralSecurityException::class)
    override fun i(serialization: d61): CryptoKey {
        val keySerialization = serialization as a61
        if (!keySerialization.a.equals("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")) {
            throw IllegalArgumentException("Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseKey")
        }
        try {
            // The version checks run before anything is built, so a key with another version never
            // reaches the builders.
            val protoKey = o71.y(keySerialization.c, jb1.b)
            if (protoKey.v() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            if (protoKey.z().v() != 0) {
                throw GeneralSecurityException("Only version 0 keys inner AES CTR keys are accepted")
            }
            if (protoKey.A().v() != 0) {
                throw GeneralSecurityException("Only version 0 keys inner HMAC keys are accepted")
            }
            // Copies four integer fields from the two inner keys into the uk0 parameter builder;
            // the hash and the variant are set separately below.
            val builder = uk0(0)
            builder.j(protoKey.z().B().u())
            builder.n(protoKey.A().B().u())
            builder.p(protoKey.z().A().v())
            builder.r(protoKey.A().A().v())
            // ハッシュ種別の変換
            val hashType = protoKey.A().A().w()
            // Hash enum ordinals 1 to 5 map to t31 constants. Any other ordinal throws:
            // UNRECOGNIZED is reported as IllegalArgumentException and any other value as
            // GeneralSecurityException.
            val hash: t31 = when (hashType.ordinal) {
                1 -> t31.b
                2 -> t31.e
                3 -> t31.d
                4 -> t31.f
                5 -> t31.c
                else -> {
                    if (hashType != p81.UNRECOGNIZED) {
                        throw GeneralSecurityException("Unable to parse HashType: " + hashType.n)
                    }
                    throw IllegalArgumentException("Can't get the number of an unknown enum value.")
                }
            }
            builder.r_2 = hash
            // 出力プレフィックス種別の変換
            val outputPrefixType: r91 = keySerialization.e
            // Output-prefix ordinals 1 to 4 map to u31, with ordinals 2 and 4 both mapping to
            // u31.c, so those two serializations yield the same variant; any other ordinal throws
            // GeneralSecurityException.
            val variant: u31 = when (outputPrefixType.ordinal) {
                1 -> u31.b
                2 -> u31.c
                3 -> u31.d
                4 -> u31.c
                else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.a())
            }
            builder.s = variant
            val parameters: w31 = builder.u()
            // The final key combines the built parameters, both inner key byte strings wrapped by
            // dx.f, and keySerialization.f, and f0 produces it.
            val keyBuilder = ho(null as go?)
            keyBuilder.o = parameters
            keyBuilder.p = dx.f(protoKey.z().B().i())
            keyBuilder.q = dx.f(protoKey.A().B().i())
            keyBuilder.r_2 = keySerialization.f
            return keyBuilder.f0()
        } catch (e: cc1) {
            throw GeneralSecurityException("Parsing AesCtrHmacAeadKey failed")
        }
    }

    /**
     * Reads five history blocks from one service and one block from another, with one transceive
     * per block. Each frame is length, command 0x06, the IDm, one service code and one block-list
     * element. IOException from the tag and CardReadException from parseBlockResponse propagate,
     * so a partial read gives no result.
     */
    @Throws(IOException::class)
    override fun readBlocks(tag: NfcF, idm: ByteArray): CardBlockData {
        val data = ArrayList<ByteArray>()
        // 利用履歴の読み取り
        for (i in 4 downTo 0) {
            val baos = ByteArrayOutputStream()
            baos.write(0x00) // 長さ(後で設定)
            baos.write(0x06) // コマンドコード
            baos.write(idm)
            baos.write(0x01)
            baos.write(0x4f)
            baos.write(0x56)
            baos.write(0x01)
            baos.write(0x80)
            // Blocks are requested from 4 down to 0, so data fills in the order 4, 3, 2, 1, 0.
            baos.write(i)

            var msg = baos.toByteArray()
            // The length byte counts itself: 2 + 8 IDm bytes + 6 = 16.
            msg[0] = msg.size.toByte()
            var ret: ByteArray
            ret = tag.transceive(msg)
            val blk = parseBlockResponse(ret)
            data.add(blk)
        }
        // 残高やポイントなど
        val bal = ArrayList<ByteArray>()
        val baos = ByteArrayOutputStream()
        baos.write(0x00) // 長さ(後で設定)
        baos.write(0x06) // コマンドコード
        baos.write(idm)
        baos.write(0x01)
        // The second read uses service bytes 0x0b, 0x56 and fetches only block 1.
        baos.write(0x0b)
        baos.write(0x56)
        baos.write(0x01)
        baos.write(0x80)
        baos.write(0x01)

        var msg = baos.toByteArray()
        msg[0] = msg.size.toByte()
        var ret: ByteArray
        ret = tag.transceive(msg)
        val blk = parseBlockResponse(ret)
        bal.add(blk)
        return CardBlockData(data, bal)
    }

    override fun k(listener: Any?, flags: u2_2?) {
        listener as oj1?
    }

    /**
     * Assembles CardInfo from the read blocks. History blocks go through parseUsageRecord, point
     * blocks through two fixed 5-byte entries, and a Card is stamped with today's date. The third
     * Card argument is fixed at 65536 rather than taken from uid.
     */
    override suspend fun buildCardInfo(uid: FirstCardInfo, db: CardBlockData): CardInfo {
        val dprec = ArrayList<UsageRecord>()
        var balance: Int? = null
        for (block in db.historyBlocks) {
            val rec = parseUsageRecord(block)
            if (rec != null) {
                dprec.add(rec)
                // balance is overwritten for each non-null record, so the last non-empty record in
                // historyBlocks order wins; with no records it stays null and the Card gets 0.
                balance = rec.balance
            }
        }
        val pdata = ArrayList<Point>()
        for (block in db.pointBlocks) {
            val pl = ArrayList<Point>()
            // Each point block carries two entries, at offsets 0 and 5, each a 3-byte big-endian
            // value followed by a 2-byte packed date; entries with value 0 are skipped.
            for (i in 0..1) {
                val ob = i * 5
                // Infix and and shl share precedence and group left to right, so each byte is
                // masked before shifting. Example: bytes 0x00, 0x01, 0xF4 give 500.
                val p = (block[ob].toInt() and 0xff shl 16) or
                        (block[ob + 1].toInt() and 0xff shl 8) or
                        (block[ob + 2].toInt() and 0xff)
                if (p == 0) continue

                var dt = (block[ob + 3].toInt() and 0xff) shl 8
                dt = dt or (block[ob + 4].toInt() and 0xff)
                // The date packs year minus 2000 in the top 7 bits, the month in the next 4 and
                // the day in the low 5. Example: 0x306F gives 2024, month 3, day 15.
                val yearOffset = dt shr 9
                val yy = 2000 + yearOffset
                val monthOffset = (dt and 0x1ff) shr 5
                val day = dt and 0x1f
                if (yy != 0 || monthOffset != 0 || day != 0) {
                    pl.add(Point(0L, -1L, yy, monthOffset, day, p))
                }
            }
            pdata.addAll(pl)
        }
        // Calendar.MONTH is zero-based, hence the + 1; this is the device's current local date,
        // not a date read from the card.
        val cal = Calendar.getInstance()
        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH) + 1
        val day = cal.get(Calendar.DAY_OF_MONTH)

        val idm = uid.IDm
        // The IDm becomes lowercase hex with two digits per byte, so 0x01, 0x2E becomes "012e".
        val sb = StringBuilder()
        for (i in idm.indices) {
            sb.append(String.format("%02x", idm[i]))
        }

        val card = Card(
            0L,
            sb.toString(),
            65536,
            "no name",
            -1,
            balance ?: 0,
            year,
            month,
            day,
            Int.MAX_VALUE
        )
        val cardInfo = CardInfo(
            card,
            dprec,
            pdata
        )
        return cardInfo
    }

    /**
     * Serializes obj with toString, encodes it with the charset bl.a, and returns it as an
     * in-memory stream.
     */
    override fun o(obj: JSONObject): Any {
        return ByteArrayInputStream(obj.toString().toByteArray(bl.a))
    }

    /**
     * Ignores uri and map and returns a new two-element array holding g3_2 and i2_2 on each call.
     */
    override fun p(uri: Uri?, map: Map<*, *>?): Array<com.google.android.gms.internal.ads.r> {
        return arrayOf(g3_2(), i2_2())
    }

    /**
     * Builds a Tink key template of type HmacKey from v61 parameters. v61.b and the hash type
     * looked up from v61.d go into the params, those params and v61.a go into the key format, and
     * v61.c selects the output prefix. A lookup in a b71 map that finds no entry throws
     * GeneralSecurityException.
     */
    @Throws(GeneralSecurityException::class)
    override fun q(parameters: c31): b61 {
        val hmacParameters = parameters as v61
        val templateBuilder = a91.v()
        templateBuilder.f("type.googleapis.com/google.crypto.tink.HmacKey")
        val keyFormatBuilder = t81.w()
        val paramsBuilder = v81.x()
        paramsBuilder.d()
        v81.B(paramsBuilder.o as v81, hmacParameters.b)
        val hashType = b71.b.b[hmacParameters.d] as Enum<*>?
            ?: throw GeneralSecurityException("Unable to convert object enum: " + hmacParameters.d)
        paramsBuilder.d()
        v81.A(paramsBuilder.o as v81, hashType as p81)
        val hmacParams = paramsBuilder.b() as v81
        keyFormatBuilder.d()
        t81.B(keyFormatBuilder.o as t81, hmacParams)
        keyFormatBuilder.d()
        t81.C(keyFormatBuilder.o as t81, hmacParameters.a)
        templateBuilder.g((keyFormatBuilder.b() as t81).c())
        val outputPrefixType = b71.a.b[hmacParameters.c] as Enum<*>?
            ?: throw GeneralSecurityException("Unable to convert object enum: " + hmacParameters.c)
        templateBuilder.e(outputPrefixType as r91)
        return b61.a(templateBuilder.b() as a91)
    }

    override fun r(flag: Boolean, context: Context?, callback: k20?) {}

    fun filterInputs(
        filters: Array<InputFilter>?
    ): Array<InputFilter>? {
        return filters
    }

    fun wrapKeyListener(l: KeyListener?): KeyListener? {
        return l
    }

    /**
     * Throws NameNotFoundException when packageName is not installed, and the returned signatures
     * array may be null as declared.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageSignatures(pm: PackageManager, packageName: String): Array<Signature>? {
        return pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Looks up the FLAC extractor by reflection. If FlacLibrary.isAvailable() returns true, the
     * method returns FlacExtractor's constructor taking one Int; otherwise it returns null. A
     * missing class or method throws one of the declared reflection exceptions rather than
     * returning null.
     */
    override fun a_5(): Constructor<*>? {
        if (java.lang.Boolean.TRUE == Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null)) {
            return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(
                com.google.android.gms.internal.ads.r::class.java).getConstructor(Int::class.javaPrimitiveType)
        }
        return null
    }

    /**
     * Casts o to Exception, which fails for other non-null types, and always returns an empty
     * string.
     */
    override fun g_3(o: Any?): Any {
        o as Exception?
        return ""
    }

    /**
     * Casts o to Handle and releases it; a null or non-Handle argument throws.
     */
    override fun g(o: Any?) {
        (o as Handle).release()
    }
}

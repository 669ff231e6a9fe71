package felica.standin

import android.nfc.INfcTag
import android.nfc.Tag
import android.nfc.TransceiveResult
import android.os.Bundle
import java.io.ByteArrayOutputStream
import java.lang.reflect.Proxy

/**
 * Stands for a FeliCa card held to the phone: a card image (IDm, PMm, systems, each with its
 * services and their blocks) whose tag() is an android.nfc.Tag with NFC-F, so that NfcF.get(tag)
 * connects and transceives under Robolectric. Every answer is computed from the image: Polling
 * (0x00) by system code (0xFF bytes match any), Request Service (0x02) and Read Without Encryption
 * (0x06). A system no one has stays silent (the read fails as a timeout does), an unknown service
 * gets key version FFFF, and a read of an unknown service or block gets status flags FF A6 / FF A8.
 * The IDm of system n has n in the high nibble of its first byte, as a card gives it.
 */
class FelicaCard(private val idm: ByteArray, private val pmm: ByteArray, private vararg val systems: System) {

    class System(val code: Int, val services: Map<Int, List<ByteArray>>)

    private fun idmOf(n: Int): ByteArray =
        idm.copyOf().also { it[0] = ((it[0].toInt() and 0x0f) or (n shl 4)).toByte() }

    private fun systemOf(cmd: ByteArray): System? =
        systems.indices.firstOrNull { idmOf(it).contentEquals(cmd.copyOfRange(2, 10)) }?.let { systems[it] }

    // The card's answer to one frame, or null when the card gives none
    fun answer(cmd: ByteArray): ByteArray? {
        if (cmd.isEmpty() || (cmd[0].toInt() and 0xff) != cmd.size) return null
        val out = ByteArrayOutputStream()
        out.write(0)
        when (cmd[1].toInt()) {
            0x00 -> {
                if (cmd.size < 6) return null
                val hi = cmd[2].toInt() and 0xff
                val lo = cmd[3].toInt() and 0xff
                val n = systems.indexOfFirst {
                    (hi == 0xff || hi == it.code shr 8) && (lo == 0xff || lo == it.code and 0xff)
                }
                if (n < 0) return null
                out.write(0x01)
                out.write(idmOf(n))
                out.write(pmm)
            }
            0x02 -> {
                val system = systemOf(cmd) ?: return null
                val count = cmd[10].toInt() and 0xff
                out.write(0x03)
                out.write(cmd, 2, 8)
                out.write(count)
                for (i in 0 until count) {
                    val code = (cmd[11 + 2 * i].toInt() and 0xff) or ((cmd[12 + 2 * i].toInt() and 0xff) shl 8)
                    // Key version 0 for a service the card has, FFFF for one it hasn't
                    val v = if (system.services.containsKey(code)) 0 else 0xff
                    out.write(v)
                    out.write(v)
                }
            }
            0x06 -> {
                val system = systemOf(cmd) ?: return null
                val m = cmd[10].toInt() and 0xff
                val codes = (0 until m).map {
                    (cmd[11 + 2 * it].toInt() and 0xff) or ((cmd[12 + 2 * it].toInt() and 0xff) shl 8)
                }
                var p = 11 + 2 * m
                val n = cmd[p++].toInt() and 0xff
                val blocks = ByteArrayOutputStream()
                var status = 0
                for (i in 0 until n) {
                    val head = cmd[p].toInt() and 0xff
                    val num: Int
                    if (head and 0x80 != 0) {
                        num = cmd[p + 1].toInt() and 0xff
                        p += 2
                    } else {
                        num = (cmd[p + 1].toInt() and 0xff) or ((cmd[p + 2].toInt() and 0xff) shl 8)
                        p += 3
                    }
                    val service = system.services[codes.getOrNull(head and 0x0f)]
                    if (service == null) {
                        status = 0xa6
                        break
                    }
                    val block = service.getOrNull(num)
                    if (block == null) {
                        status = 0xa8
                        break
                    }
                    blocks.write(block.copyOf(16))
                }
                out.write(0x07)
                out.write(cmd, 2, 8)
                if (status != 0) {
                    out.write(0xff)
                    out.write(status)
                } else {
                    out.write(0)
                    out.write(0)
                    out.write(n)
                    out.write(blocks.toByteArray())
                }
            }
            else -> return null
        }
        val res = out.toByteArray()
        res[0] = res.size.toByte()
        return res
    }

    // A tag with NFC-F for this card, as the NFC service hands it to an activity
    fun tag(): Tag {
        val service = Proxy.newProxyInstance(INfcTag::class.java.classLoader, arrayOf(INfcTag::class.java)) { proxy, method, args ->
            when (method.name) {
                "transceive" -> answer(args[1] as ByteArray)
                    ?.let { TransceiveResult(TransceiveResult.RESULT_SUCCESS, it) }
                    ?: TransceiveResult(TransceiveResult.RESULT_FAILURE, null)
                "isPresent", "isTagUpToDate" -> true
                "getTechList" -> intArrayOf(NFC_F)
                "getMaxTransceiveLength" -> 254
                "connect", "reconnect", "setTimeout", "getTimeout", "formatNdef", "ndefWrite", "ndefMakeReadOnly" -> 0
                "isNdef", "ndefIsWritable", "canMakeReadOnly", "getExtendedLengthApdusSupported" -> false
                "hashCode" -> java.lang.System.identityHashCode(proxy)
                "equals" -> proxy === args[0]
                "toString" -> "FelicaCard"
                else -> null
            }
        } as INfcTag
        val extras = Bundle()
        extras.putByteArray("systemcode", byteArrayOf((systems[0].code shr 8).toByte(), systems[0].code.toByte()))
        extras.putByteArray("pmm", pmm)
        // Robolectric's BasicTagTechnology shadow keeps connect() to itself, so the tag is connected
        // to NFC-F from the start, as transceive() checks
        return Tag(idm, intArrayOf(NFC_F), arrayOf(extras), 1, 0L, service).also { it.setConnectedTechnology(NFC_F) }
    }

    companion object {
        // TagTechnology.NFC_F
        const val NFC_F = 4
    }
}

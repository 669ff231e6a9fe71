/*
 * Decodes CardInfo and BackupData from fixed JSON text with kotlinx.serialization, checks a few
 * fields, and encodes each back to the identical string. card and point are shared fragments
 * spliced into both documents, so a change to how Card or Point serialize fails both tests.
 */
package net.drarera.cardadmin.model

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import net.drarera.cardadmin.card_reader.CardInfo
import net.drarera.cardadmin.db.use_history.BackupCard
import net.drarera.cardadmin.db.use_history.BackupData
import net.drarera.cardadmin.db.use_history.BackupUsage
import net.drarera.cardadmin.model.use_history.DbInfo
import net.drarera.cardadmin.model.use_history.Point
import net.drarera.cardadmin.model.use_history.UsageRecord
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelJsonTest {
    /**
     * Keys are listed in the order the serializer writes them, because the final equality checks
     * compare whole strings.
     */
    private val card = """{"id":3,"IDm":"0101010012345678","cardType":65536,"name":"nanaco","iconType":-1,""" +
        """"balance":1200,"year":2024,"month":5,"date":6,"displayOrder":2}"""
    private val point = """{"id":1,"cardId":3,"year":2024,"month":5,"date":6,"points":40}"""

    @Test
    fun cardInfoSurvivesJson() {
        // Every nullable field is written out as null, which matches the default Json's output of
        // explicit nulls when encoding.
        val json = """{"card":$card,"usageRecords":[{"id":0,"rawData":[1,0,92,-1],"cardId":3,"terminalCode":-1,""" +
            """"processCode":65628,"year":2024,"month":5,"date":6,"hour":12,"minute":30,"entryRegion":null,""" +
            """"entryLine":null,"entryStation":null,"exitRegion":null,"exitLine":null,"exitStation":null,""" +
            """"balance":1200,"cost":0,"charge":1000,"number":7,"memo":null}],"points":[$point]}"""
        val info = Json.decodeFromString<CardInfo>(json)
        assertEquals("0101010012345678", info.card.IDm)
        assertEquals(1200, info.card.balance)
        val record: UsageRecord = info.usageRecords.single()
        // rawData travels as a JSON array of signed bytes, so the byte 0xFF appears as -1.
        assertEquals(listOf<Byte>(1, 0, 92, -1), record.rawData.toList())
        assertEquals(1000, record.charge)
        assertEquals(40, (info.points.single() as Point).points)
        // Re-encoding must give back the exact input, which pins property names, order, null
        // handling and number formats at once. A property that gains a default equal to its value
        // here would be left out by the default Json and break the match.
        assertEquals(json, Json.encodeToString(info))
    }

    @Test
    fun backupDataSurvivesJson() {
        val json = """{"myVersion":1,"appVersion":57,"dbVersion":8,"backupCards":[{"card":$card,""" +
            """"backupUsages":[{"cardId":3,"rawData":[22,1,0,2],"cost":210,"charge":0,"number":7,"memo":"bus"}],""" +
            """"points":[$point]}],"dbInfo":[{"id":1,"name":"fixing_version","value":"0"}]}"""
        val data = Json.decodeFromString<BackupData>(json)
        // All three version numbers are read as plain integers.
        assertEquals(listOf(1, 57, 8), listOf(data.myVersion, data.appVersion, data.dbVersion))
        val backupCard = data.backupCards.single() as BackupCard
        assertEquals("nanaco", backupCard.card.name)
        assertEquals("bus", (backupCard.backupUsages.single() as BackupUsage).memo)
        assertEquals("fixing_version", (data.dbInfo.single() as DbInfo).name)
        // The explicit type argument makes the round trip use BackupData's serializer.
        assertEquals(json, Json.encodeToString<BackupData>(data))
    }
}

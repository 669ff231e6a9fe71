/*
 * Runs DriveBackupRepository against a DriveServer started on the temporary folder, so the files a
 * test writes under tmp.root are what the repository's Drive client lists and downloads. setUp
 * points a Drive client at the server's rootUrl before each test, and tearDown stops the server
 * afterwards. One test checks which file counts as the backup. The other checks that
 * compressString and decompressBytes round-trip a JSON string.
 */
package net.drarera.cardadmin.drive

import app.drive.backup.DriveBackupRepository
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import java.io.ByteArrayInputStream
import java.io.File
import java.util.zip.ZipInputStream
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.drive.DriveServer

@RunWith(RobolectricTestRunner::class)
class DriveBackupRepositoryTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private lateinit var server: DriveServer
    private lateinit var repository: DriveBackupRepository

    @Before
    fun setUp() {
        server = DriveServer(tmp.root.toPath(), 0).start()
        // This initializer sets a fixed bearer authorization header on every request, and
        // setRootUrl sends all calls to the local server instead of the public endpoint.
        val drive = Drive.Builder(NetHttpTransport(), GsonFactory()) { it.headers.authorization = "Bearer test" }
            .setRootUrl(server.rootUrl()).build()
        repository = DriveBackupRepository(drive)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun findsBackupZipOnlyInTheAppFolder() = runBlocking {
        assertNull(repository.findBackupFile())
        File(tmp.root, "backup.zip").writeBytes(byteArrayOf(9))
        val folder = File(tmp.root, "SuicaPASMO履歴管理").apply { mkdir() }
        File(folder, "backup.json").writeBytes(byteArrayOf(8))
        // Neither a backup.zip outside the folder nor a file with another name inside it is found,
        // so a match needs both the folder and the name.
        assertNull(repository.findBackupFile())

        File(folder, "backup.zip").writeBytes(byteArrayOf(1, 2, 3))
        val found = repository.findBackupFile()!!
        assertEquals("backup.zip", found.name)
        assertNotNull(found.modifiedTime)
        // The id returned by findBackupFile is what readFileBytes downloads, so the two calls must
        // agree on it.
        assertArrayEquals(byteArrayOf(1, 2, 3), repository.readFileBytes(found.id))
    }

    @Test
    fun zipsJsonIntoBackupJsonAndBack() = runBlocking {
        val json = """{"backupCards":[{"name":"通勤用"}]}"""
        val zipped = repository.compressString(json)
        // The compressed bytes are a zip whose first entry is named backup.json.
        assertEquals("backup.json", ZipInputStream(ByteArrayInputStream(zipped)).nextEntry!!.name)
        assertEquals(json, repository.decompressBytes(zipped))
    }
}

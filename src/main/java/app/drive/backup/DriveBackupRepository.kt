package app.drive.backup

import android.app.Application
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DriveBackupRepository(private val drive: Drive) {
    companion object Companion

    suspend fun findBackupFile(): File? {
        val folder = withContext(Dispatchers.IO) { findBackupFolder() } ?: return null
        return withContext(Dispatchers.IO) { findBackupFile(folder.id) }
    }

    private suspend fun readFileBytes(fileId: String): ByteArray = withContext(Dispatchers.IO) {
        downloadFileContent(fileId)
    }

    /**
     * Returns false only when no backup folder or file is found; download, unzip or restore errors
     * propagate as exceptions.
     */
    suspend fun restoreFromDrive(context: Application): Boolean {
        val folder = withContext(Dispatchers.IO) { findBackupFolder() } ?: return false
        val file = withContext(Dispatchers.IO) { findBackupFile(folder.id) } ?: return false

        val zippedBytes = readFileBytes(file.id)
        val jsonStr = decompressBytes(zippedBytes)
        withContext(Dispatchers.IO) { restoreBackupData(context, jsonStr) }
        return true
    }

    /**
     * Reuses the existing folder and creates one only when none is found; returns false when
     * creation also yields null.
     */
    suspend fun backupToDrive(context: Application): Boolean {
        val folder = withContext(Dispatchers.IO) { findBackupFolder() }
            ?: withContext(Dispatchers.IO) { createBackupFolder() }
            ?: return false

        val existingFile = withContext(Dispatchers.IO) { findBackupFile(folder.id) }
        val jsonStr = withContext(Dispatchers.IO) { createBackupData(context) }
        val zippedBytes = compressString(jsonStr)
        // The found file is updated by id; a new file is uploaded only when the folder has none.
        if (existingFile == null) {
            withContext(Dispatchers.IO) {
                uploadBackupFile(folder.id, zippedBytes)
            }
        } else {
            withContext(Dispatchers.IO) {
                updateBackupFile(existingFile.id, zippedBytes)
            }
        }
        return true
    }

    private suspend fun decompressBytes(zippedData: ByteArray): String = withContext(Dispatchers.IO) {
        unzipBackup(zippedData)
    }

    private suspend fun compressString(content: String): ByteArray = withContext(Dispatchers.IO) {
        zipBackupJson(content)
    }
}

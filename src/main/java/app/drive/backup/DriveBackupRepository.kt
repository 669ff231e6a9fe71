/*
 * Keeps the app's backup in Google Drive by finding or creating a backup folder, finding the
 * backup file in it, and moving packed JSON between that file and the local database.
 * backupToDrive gets JSON from createBackupData, packs it with compressString, and then uploads a
 * new file or updates the existing one. restoreFromDrive downloads the file, unpacks it with
 * decompressBytes and passes the JSON to restoreBackupData. Each Drive and packing step runs on
 * Dispatchers.IO through a private helper that invokes its suspend lambda directly. The Drive
 * client is the only state the class holds.
 */
package app.drive.backup

import android.app.Application
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DriveBackupRepository(@JvmField val drive: Drive) {
    companion object Companion

    /**
     * Returns null when either the folder or the file in it is missing; the file lookup needs the
     * folder's id, so the two steps must run in this order.
     */
    suspend fun findBackupFile(): File? {
        val folder = withContext(Dispatchers.IO) { findBackupFolder() } ?: return null
        return withContext(Dispatchers.IO) { findBackupFile(folder.id) }
    }

    // The blocks run on Dispatchers.IO are the suspend lambdas beside this file.
    private fun findBackupFolder() = FindBackupFolder(this, null).invokeSuspend(Unit) as File?
    private fun findBackupFile(folderId: String) = FindBackupFile(this, folderId, null).invokeSuspend(Unit) as File?
    private fun downloadFileContent(fileId: String) = DownloadFileContent(this, fileId, null).invokeSuspend(Unit) as ByteArray
    private fun createBackupFolder() = CreateBackupFolder(this, null).invokeSuspend(Unit) as File?
    private fun uploadBackupFile(folderId: String, zipBytes: ByteArray) = UploadBackupFile(folderId, null, this, zipBytes).invokeSuspend(Unit) as String?
    private fun updateBackupFile(fileId: String, zipBytes: ByteArray) = UpdateBackupFile(fileId, null, this, zipBytes).invokeSuspend(Unit) as String?
    private fun unzipBackup(zipBytes: ByteArray) = UnzipBackup(zipBytes, null).invokeSuspend(Unit) as String
    private fun zipBackupJson(json: String) = ZipBackupJson(json, null).invokeSuspend(Unit) as ByteArray

    /**
     * Returns the stored bytes still packed; restoreFromDrive passes them to decompressBytes.
     */
    suspend fun readFileBytes(fileId: String): ByteArray = withContext(Dispatchers.IO) {
        downloadFileContent(fileId)
    }

    /**
     * Returns false without touching local data when the folder or file is absent, and true once
     * restoreBackupData returns; no exception is caught here, so download, unpack or import
     * failures reach the caller.
     */
    suspend fun restoreFromDrive(context: Application): Boolean {
        val folder = withContext(Dispatchers.IO) { findBackupFolder() } ?: return false
        val file = withContext(Dispatchers.IO) { findBackupFile(folder.id) } ?: return false

        val zippedBytes = readFileBytes(file.id)
        val jsonStr = decompressBytes(zippedBytes)
        withContext(Dispatchers.IO) { restoreBackupData(context, jsonStr) }
        return true
    }

    suspend fun backupToDrive(context: Application): Boolean {
        // A missing folder is created; false is returned only when the lookup and the creation
        // both yield null.
        val folder = withContext(Dispatchers.IO) { findBackupFolder() }
            ?: withContext(Dispatchers.IO) { createBackupFolder() }
            ?: return false

        val existingFile = withContext(Dispatchers.IO) { findBackupFile(folder.id) }
        val jsonStr = withContext(Dispatchers.IO) { createBackupData(context) }
        val zippedBytes = compressString(jsonStr)
        // Null means no backup file exists yet, so a new one is uploaded into the folder;
        // otherwise the found file is updated by its id.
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

    suspend fun decompressBytes(zippedData: ByteArray): String = withContext(Dispatchers.IO) {
        unzipBackup(zippedData)
    }

    suspend fun compressString(content: String): ByteArray = withContext(Dispatchers.IO) {
        zipBackupJson(content)
    }
}

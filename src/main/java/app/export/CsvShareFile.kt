/*
 * Creates the CSV export file in a "share" subdirectory of the app cache and fills it through
 * CsvWriter on the IO dispatcher, returning the file only when the write succeeds.
 */
package app.export

import android.content.Context
import net.drarera.cardadmin.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CsvShareFile(private val context: Context) {
    suspend fun createFile() : File? {
        // File for saving csv.
        val cacheDir = context.getCacheDir()
        val shareDir = File(cacheDir, "share")
        var shareFile: File? = null
        // The directory must already exist or be created here; otherwise shareFile stays null and
        // createFile returns null without writing anything.
        if (shareDir.exists() || shareDir.mkdirs()) {
            val fname = context.getString(R.string.csv_file_name)
            shareFile = File(shareDir, fname)
        }

        if (shareFile == null) return null

        // Create file
        val csvWriter = CsvWriter(context, shareFile)

        // Any failure reported by write yields null, so callers never receive a partly written
        // file.
        return withContext(Dispatchers.IO) {
            if (csvWriter.write()) {
                shareFile
            } else {
                null
            }
        }
    }
}

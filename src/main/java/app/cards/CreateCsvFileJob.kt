/*
 * Runs CsvShareFile.createFile on the IO dispatcher and returns its result, either a File or null.
 */
package app.cards

import android.content.Context
import app.export.CsvShareFile
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun createCsvFileJob(context: Context): File? {
    return withContext(Dispatchers.IO) {
        CsvShareFile(context).createFile()
    }
}

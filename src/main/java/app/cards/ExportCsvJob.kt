package app.cards

import android.content.Context
import android.widget.Toast
import app.event.Event
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.drarera.cardadmin.R

suspend fun exportCsvJob(context: Context, cardsViewModel: CardsViewModel) {
    try {
        val file: File? = withContext(Dispatchers.IO) { createCsvFileJob(context) }
        if (file == null) {
            // Null means no CSV file was made.
            Toast.makeText(context, context.getString(R.string.csv_creation_error), Toast.LENGTH_LONG).show()
        } else {
            cardsViewModel.shareCsvEventMutable.value = Event(file)
        }
    } finally {
        // Runs on success, on null and on an exception or cancellation, so the exporting flag is
        // always cleared.
        cardsViewModel.exporting = false
    }
}

/*
 * Exports the usage history as CSV rows. It loads the records in the DAO's order and all cards
 * keyed by id, then writes a localized header. For each record it builds seven columns: date,
 * card, category, company, contents, expense and charge. Output uses the charset chosen by
 * EdyCardReader.csvCharset. write returns true only when every row was written and the file was
 * closed.
 */
package app.export

import android.content.Context
import card.reader.EdyCardReader
import app.cards.CardInfoHelper
import app.cardadmin.station.UseHistoryRepository
import app.cardadmin.ui.UsageRecordHelper
import net.drarera.cardadmin.R
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.Locale

class CsvWriter(private val context: Context, private val outputFile: File) {
    suspend fun write(): Boolean {
        val repos = UseHistoryRepository(context)
        // Both queries run before the try block, so a failing query throws out of write instead of
        // returning false.
        val items = repos.useHistoryDao.getAllOrdered()
        // key:id, item:card
        val cardMap = repos.cardDao.getAll().associateBy { it.id }
        // Any exception while opening or writing closes the file and makes write return false.
        var writer: BufferedWriter? = null
        // FileOutputStream truncates an existing file, so each export replaces the previous
        // contents.
        try {
            writer = BufferedWriter(
                OutputStreamWriter(
                    FileOutputStream(outputFile),
                    EdyCardReader.csvCharset(context)
                )
            )
            // header
            writer.write(
                String.format(
                    "%s,%s,%s,%s,%s,%s,%s",
                    context.getString(R.string.csv_title_date),
                    context.getString(R.string.csv_title_card),
                    context.getString(R.string.csv_title_category),
                    context.getString(R.string.csv_title_company),
                    context.getString(R.string.csv_title_contents),
                    context.getString(R.string.csv_title_expense),
                    context.getString(R.string.csv_title_charge)
                )
            )
            writer.newLine()
            // contents
            items.forEach { u ->
                val card = cardMap[u.cardId]
                // A record whose cardId matches no card keeps its stored values, and its card,
                // category and contents columns are written empty; otherwise the record returned
                // by updateRecord supplies every field below.
                val item = if (card != null) {
                    UsageRecordHelper.updateRecord(context, card.cardType, u)
                } else {
                    u
                }
                // date
                val date = context.getString(
                    R.string.csv_date_format,
                    item.year, item.month, item.date
                )
                // card data
                val cardName = EdyCardReader.csvQuote(card?.name ?: "")
                // category
                val category = if (card != null) EdyCardReader.csvCategory(context, card.cardType, item) else ""
                // company
                val entryCompany = item.entryCompanyName
                val exitCompany = item.exitCompanyName
                val companyText = StringBuilder()
                if (!entryCompany.isNullOrEmpty()) {
                    companyText.append(EdyCardReader.csvQuote(entryCompany))
                }
                // The exit company is added only when it is non-empty and differs from the entry.
                // With just one name, that name is written; equal names appear once; with none,
                // the field is empty. For different names, one character is cut from the end of
                // the quoted entry and one from the start of the quoted exit. With entry A and
                // exit B this gives the single field "A, B", provided csvQuote wraps its result in
                // quotes.
                if (!exitCompany.isNullOrEmpty()) {
                    if (entryCompany.isNullOrEmpty()) {
                        companyText.append(EdyCardReader.csvQuote(exitCompany))
                    } else if (entryCompany != exitCompany) {
                        // remove last "
                        companyText.deleteCharAt(companyText.length - 1)
                        // append:  ,"
                        companyText.append(", ").append(EdyCardReader.csvQuote(exitCompany).substring(1))
                    }
                }
                val company = companyText.toString()
                // point
                val processCode = item.processCode
                // amount
                val chargeInt = item.charge
                var contents = ""
                if (card != null) {
                    // usage contents
                    val trans = CardInfoHelper.getUsageText(context, card.cardType, item)
                    var point = ""
                    // For processCode 0x20018 the charge value appears as points text in the
                    // contents column, and the charge column below is forced to 0.
                    if (processCode == 0x20018) {
                        // point amount
                        point = "(" + context.getString(R.string.points_template, chargeInt) + ")"
                    }
                    contents = EdyCardReader.csvQuote(trans + point)
                }
                // money
                val expense: String
                val charge: String
                // Int.MIN_VALUE marks an unknown amount, which is written as the quoted unknown
                // string. Any other value is written as a plain number, so a cost of 150 gives
                // 150.
                if (item.cost != Int.MIN_VALUE) {
                    expense = String.format("%d", item.cost)
                } else {
                    expense = EdyCardReader.csvQuote(context.getString(R.string.unknown))
                }
                if (processCode == 0x20018) {
                    charge = String.format("%d", 0)
                } else if (chargeInt != Int.MIN_VALUE) {
                    charge = String.format("%d", chargeInt)
                } else {
                    charge = EdyCardReader.csvQuote(context.getString(R.string.unknown))
                }
                // Fields are joined as they are. Quoting happens per field above, so the date and
                // the numeric amounts go out unquoted.
                writer.write(
                    String.format(
                        Locale.getDefault(),
                        "%s,%s,%s,%s,%s,%s,%s",
                        date,
                        cardName,
                        category,
                        company,
                        contents,
                        expense,
                        charge
                    )
                )
                writer.newLine()
            }
            writer.close()
        } catch (_: Exception) {
            // runCatching stops a failing close from replacing the false result; any rows already
            // written stay in the file.
            runCatching { writer?.close() }
            return false
        }
        return true
    }
}

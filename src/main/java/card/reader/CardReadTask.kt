/*
 * Connects to an NfcF tag, polls it for its type and IDm, picks a block reader by that type, reads
 * the blocks and builds display info. The result is wrapped in a CardLookupResult. Each failure
 * path closes the connection and returns errorCode 1 with a localized message, while success
 * returns errorCode 2.
 */
package card.reader

import android.content.Context
import android.nfc.tech.NfcF

import cardreader.CardReadException
import felica.FelicaCardReader

import java.io.IOException

import net.drarera.cardadmin.R

suspend fun readCard(context: Context, nfc: NfcF): CardLookupResult {
  try {
    nfc.connect()
  } catch (_: IOException) {
    return CardLookupResult(
      cardInfo = null,
      errorMessage = context.getString(R.string.reading_card_error),
      errorCode = 1
    )
  }

  val firstInfo: FirstCardInfo
  val reader: CardDataSource
  val blocks = try {
    val polled = FelicaCardReader.pollCard(nfc)
    // A null poll is reported with the unsupported-card message instead of the generic read error.
    if (polled == null) {
      try { nfc.close() } catch (_: IOException) {}
      return CardLookupResult(
        cardInfo = null,
        errorMessage = context.getString(R.string.unsupported_card),
        errorCode = 1
      )
    }
    firstInfo = polled

    // Pick the reader by the card type reported when polling
    reader = when (firstInfo.type) {
      0 -> TransitCardReader()
      65536 -> FelicaCardReader()
      131072 -> WaonCardReader()
      // Any type code other than the three listed falls back to TransitCardReader, the same as
      // type 0.
      196608 -> EdyCardReader()
      else -> TransitCardReader()
    }

    reader.readBlocks(nfc, firstInfo.IDm)
  } catch (_: IOException) {
    try { nfc.close() } catch (_: IOException) {}
    return CardLookupResult(
      cardInfo = null,
      errorMessage = context.getString(R.string.reading_card_error),
      errorCode = 1
    )
  } catch (_: CardReadException) {
    try { nfc.close() } catch (_: IOException) {}
    return CardLookupResult(
      cardInfo = null,
      errorMessage = context.getString(R.string.reading_card_error),
      errorCode = 1
    )
  } catch (e: Throwable) {
    // Other throwables, cancellation included, still close the connection but are rethrown to the
    // caller.
    try { nfc.close() } catch (_: IOException) {}
    throw e
  }
  // The tag is closed before buildCardInfo runs, so that step works only on blocks already read.
  try { nfc.close() } catch (_: IOException) {}

  val displayInfo = reader.buildCardInfo(firstInfo, blocks)
  return CardLookupResult(
    cardInfo = displayInfo,
    errorMessage = null,
    errorCode = 2
  )
}

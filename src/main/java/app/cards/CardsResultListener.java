/*
 * Receives fragment results for the cards screen and turns each into a view model update;
 * resultType, fixed at construction, decides how the bundle is read. Type 0 changes a card's icon
 * type and type 1 renames a card, each through a coroutine on the IO dispatcher in the view
 * model's scope. Any other value treats the result as test data. A hex string is parsed into
 * bytes, and its length and optional check bytes are tested against the card type. Then a test
 * card is inserted, or a toast names the problem.
 */
package app.cards;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentResultListener;

import app.backup.CoroutineUtils;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.ViewModelKt;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import net.drarera.cardadmin.R;
import net.drarera.cardadmin.ui.cards.CardsFragment;

import runtime.RangeCheck;

public final class CardsResultListener implements FragmentResultListener {
   /**
    * 0 means an icon type change, 1 a rename, and any other value test data.
    */
   public final int resultType;
   public final CardsFragment fragment;

   public CardsResultListener(final CardsFragment fragment, final int resultType) {
      this.resultType = resultType;
      this.fragment = fragment;
   }

   @Override
   public void onFragmentResult(String requestKey, Bundle result) {
      CardsFragment fragment = this.fragment;
      int resultType = this.resultType;
      switch (resultType) {
      case 0: {
         long primaryKey = result.getLong("primary_key_key", -1L);
         int iconType = result.getInt("icon_type", -2);
         boolean invalid = true;
         // Missing keys fall back to -1 and -2, so a key of 0 or more and an icon type of -1 or
         // more are accepted; -1 itself passes as an icon type.
         if (-1L < primaryKey && -2 < iconType) {
            invalid = false;
         }

         if (invalid) {
            return;
         }

         CardsViewModel viewModel = fragment.getViewModel();
         CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
         CoroutineUtils.launch(scope, Dispatchers.getIO(), 0, (s, c) -> UpdateCardTypeSuspendKt.updateCardTypeSuspend(viewModel, primaryKey, iconType, (kotlin.coroutines.Continuation) c), 2);
         return;
      }
      case 1: {
         long primaryKey = result.getLong("primary_key", -1L);
         String cardName = result.getString("card_name", null);
         boolean invalid = false;
         if (primaryKey <= -1L || cardName == null) {
            invalid = true;
         }

         // The key must be 0 or more and the name non-empty; the null check comes first, so
         // length() never runs on null.
         if (invalid || cardName.length() <= 0) {
            return;
         }

         CardsViewModel viewModel = fragment.getViewModel();
         CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
         CoroutineUtils.launch(scope, Dispatchers.getIO(), 0, (s, c) -> UpdateCardNameSuspendKt.updateCardNameSuspend(viewModel, primaryKey, cardName, (kotlin.coroutines.Continuation) c), 2);
         return;
      }
      default:
         int cardType = result.getInt("card_type", -1);
         String testData = result.getString("test_data", null);
         boolean invalid = false;
         if (cardType < 0 || testData == null) {
            invalid = true;
         }

         // Nothing happens when the card type is negative or the test data is missing or empty.
         if (invalid || testData.length() <= 0) {
            return;
         }

         CardsViewModel viewModel = fragment.getViewModel();
         final Context context = fragment.requireContext();
         StringBuilder message = new StringBuilder();
         message.append("cardType = ");
         message.append(cardType);
         message.append(", testData = ");
         message.append(testData);
         message.toString();
         ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
         int length = testData.length();
         int idx = 0;
         int dataLength;
         byte[] data = null;

         // Parse pairs of hex digits, skipping any characters that are not hex digits.
         while (true) {
            // Non-hex characters are skipped only while idx is inside the string; once idx passes
            // the end, control falls through to the end-of-data check.
            if (length - 1 >= idx) {
               char ch = testData.charAt(idx);
               if (!('0' <= ch && ch < ':') && !('a' <= ch && ch < 'g') && !('A' <= ch && ch < 'G')) {
                  idx++;
                  continue;
               }
            }

            dataLength = 16;
            // Fewer than two characters left ends parsing with the bytes so far, so a trailing odd
            // digit is dropped: "0A 1B 2" gives {0x0A, 0x1B}.
            if (length - 2 < idx) {
               data = byteArrayOutputStream.toByteArray();
               break;
            }

            String substring = testData.substring(idx, idx + 2);

            int value;
            try {
               // Only the pair's first character was checked. So the pair "0 " in "0 A" fails
               // here, and the loop breaks with data still null, giving the bad test data toast.
               value = Integer.valueOf(substring, 16);
            } catch (NumberFormatException e) {
               break;
            }

            byteArrayOutputStream.write(value);
            idx += 2;
         }

         int messageId;
         if (data == null) {
            messageId = R.string.bad_test_data;
         } else {
            // Types 0, 65536 and 196608 expect 16 payload bytes and 131072 expects 32; any other
            // type returns silently, with no toast.
            if (cardType != 0 && cardType != 65536) {
               if (cardType == 131072) {
                  dataLength = 32;
               } else if (cardType != 196608) {
                  return;
               }
            }

            // Four extra bytes after the payload mean data with a check. calculateCrc runs over
            // all of it, both of the first two result bytes must be zero, and only the first
            // dataLength bytes are stored. For type 0, 20 bytes are checked, 16 are stored as
            // given, and 18 give the bad length toast.
            if (data.length == dataLength + 4) {
               byte[] crc = CoroutineUtils.calculateCrc(data, new byte[]{1, 16, 33});
               if (crc[0] == 0 && crc[1] == 0) {
                  RangeCheck.checkCopyRange(dataLength, data.length);
                  byte[] payload = Arrays.copyOfRange(data, 0, dataLength);
                  viewModel.insertTestCard(context, cardType, payload);
                  return;
               }

               messageId = R.string.bad_crc;
            } else {
               if (data.length == dataLength) {
                  viewModel.insertTestCard(context, cardType, data);
                  return;
               }

               messageId = R.string.bad_length_test_data;
            }
         }

         // Reached for unparseable data, a failed check or a wrong length.
         Toast.makeText(context, context.getString(messageId), Toast.LENGTH_LONG).show();
      }
   }
}

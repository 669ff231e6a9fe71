/*
 * Turns one-shot events from the cards screen into UI actions on CardsFragment. Each instance is
 * built with a fixed mode, and handleResult switches on it. Mode 0 starts a drag, 1 sets the
 * ask-NFC prompt, 2 shows a missing-NFC toast, 3 opens usage records, 4 and 5 open dialogs, 6
 * deletes a card with an Undo snackbar, and any other value shares a CSV file. Each branch reads
 * the payload through getContentIfNotHandled and casts it to the type that mode expects.
 */
package app.cards

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.google.android.material.snackbar.Snackbar
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.drarera.cardadmin.R
import net.drarera.cardadmin.ui.cards.CardsFragment
import app.backup.CardWithPoints
import app.event.Event

// Handles the one-shot events of the cards screen; mode selects which event this instance reacts to.
internal class CardsEventObserver(
    val fragment: CardsFragment,
    val mode: kotlin.Int
) : (Event<*>?) -> Unit {
    fun handleResult(event: Event<*>?) {
        when (mode) {
            0 -> {
                // A null event or null content ends the branch. A payload of another type throws
                // ClassCastException, because the cast is a plain nullable cast and not "as?".
                val holder = event?.getContentIfNotHandled() as CardViewHolder? ?: return
                val touchHelper = fragment.itemTouchHelper
                touchHelper.startDrag(holder)
            }
            1 -> {
                // Unlike the other branches, null content does not return here; the else arm hides
                // the prompt by passing false.
                val on = event?.getContentIfNotHandled() as kotlin.Boolean?
                when {
                    on != null -> {
                        CardsFragment.setAskNfcOnVisible(fragment, on)
                    }
                    else -> CardsFragment.setAskNfcOnVisible(fragment, false)
                }
            }
            2 -> {
                val show = event?.getContentIfNotHandled() as kotlin.Boolean? ?: return
                if (show) {
                    val msg = fragment.getString(R.string.no_nfc_error)
                    Toast.makeText(fragment.activity, msg, Toast.LENGTH_LONG).show()
                }
            }
            3 -> {
                val cardWithPoints = event?.getContentIfNotHandled() as CardWithPoints? ?: return
                val card = cardWithPoints.card
                val bundle = bundleOf(
                    "card_id" to card.id,
                    "card_type" to card.cardType,
                    "title" to card.name
                )
                val navController = androidx.navigation.fragment.NavHostFragment.findNavController(fragment)
                val currentDest = navController.currentDestination
                // Navigation happens only while the cards fragment is the current destination;
                // from any other destination the event is dropped.
                if (currentDest != null && currentDest.id == R.id.cardsFragment) {
                    navController.navigate(R.id.action_cardsFragment_to_usageRecordsFragment, bundle)
                }
            }
            4 -> {
                val cardWithPoints = event?.getContentIfNotHandled() as CardWithPoints? ?: return
                val activity = fragment.activity
                // The dialog is skipped if the activity is gone or finishing, or if the fragment
                // is detached, where parentFragmentManager would throw IllegalStateException.
                if (activity != null
                    && !activity.isFinishing
                    && fragment.isAdded
                ) {
                    val df = IconTypeDialogFragment()
                    val bundle = Bundle().apply {
                        // The !! throws NullPointerException for a card without an id. This dialog
                        // reads "primary_key_key", while the name dialog below uses "primary_key".
                        putLong("primary_key_key", cardWithPoints.card.id!!)
                    }
                    df.arguments = bundle
                    df.show(fragment.parentFragmentManager, "updateCard")
                }
            }
            5 -> {
                val cardWithPoints = event?.getContentIfNotHandled() as CardWithPoints? ?: return
                val activity = fragment.activity
                if (activity != null
                    && !activity.isFinishing
                    && fragment.isAdded
                ) {
                    val df = EditCardNameDialogFragment()
                    val bundle = Bundle().apply {
                        val card = cardWithPoints.card
                        putLong("primary_key", card.id!!)
                        putString("card_name", card.name)
                    }
                    df.arguments = bundle
                    df.show(fragment.parentFragmentManager, "editCardName")
                }
            }
            6 -> {
                val cardWithPoints = event?.getContentIfNotHandled() as CardWithPoints? ?: return
                val viewModel = fragment.getViewModel()
                val scope = viewModel.viewModelScope
                // The deletion runs in viewModelScope, so it continues if the fragment's view goes
                // away, and it stores the removed card in pendingDeleted for Undo. launch returns
                // at once, so the snackbar below can appear before the deletion finishes.
                scope.launch(Dispatchers.Main, block = DeleteCardForUndoContinuation(viewModel, cardWithPoints))
                val view: View = fragment.listView
                // 10000 is a custom duration in milliseconds, so the snackbar stays for ten
                // seconds.
                val sb = Snackbar.make(view, R.string.card_deleted, 10000)
                fragment.snackbar = sb
                sb.setAnchorView(R.id.anchor_of_snackbar)
                // The cast requires the snackbar's parent to be a CoordinatorLayout. WRAP_CONTENT
                // with CENTER_HORIZONTAL shrinks the bar and centres it.
                val lp = sb.view.layoutParams as CoordinatorLayout.LayoutParams
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.gravity = lp.gravity or Gravity.CENTER_HORIZONTAL
                val actionText = fragment.getString(R.string.undo_deleting_card)
                // A CardsClickListener built with mode 1 handles the Undo tap.
                val clickListener = CardsClickListener(fragment, 1)
                sb.setAction(actionText, clickListener)
                val callback = DeletedCardSnackbarCallback(fragment)
                sb.addCallback(callback)
                sb.show()
            }
            else -> {
                // This branch is reached for every mode outside 0 to 6, and it expects a File
                // payload.
                val file = event?.getContentIfNotHandled() as File? ?: return
                val ctx = fragment.requireContext()
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/csv"
                val title = ctx.getString(R.string.csv_export_title)
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, title)
                // getUriForFile throws IllegalArgumentException when the authority has no matching
                // provider or the file lies outside that provider's configured paths.
                val uri = FileProvider.getUriForFile(
                    ctx, "com.example.cardadmin.fileprovider", file
                )
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                // Without this read grant, the receiving app could not open the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val title2 = ctx.getString(R.string.csv_chooser_title)
                ctx.startActivity(Intent.createChooser(shareIntent, title2))
            }
        }
    }

    /**
     * The instance itself serves as the observer function, so invoke simply forwards each event.
     */
    override fun invoke(event: Event<*>?) {
        handleResult(event)
    }
}

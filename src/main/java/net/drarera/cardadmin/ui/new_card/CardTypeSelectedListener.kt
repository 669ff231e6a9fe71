package net.drarera.cardadmin.ui.new_card

import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.viewModelScope
import app.usage2.CardViewModel
import app.usage2.lookupName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The card-type selector of the New card screen (mode 3): a newly chosen type proposes the first
 * free name made from its entry in card_names, through the view model's nameResult.
 */
class CardTypeSelectedListener(@JvmField val mode: Int, @JvmField val fragment: NewCardFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // The position remembered across recreation is not proposed again, so the name field keeps
        // what it holds.
        if (position == fragment.prevCardTypePosition) return
        fragment.prevCardTypePosition = position
        val cardName = parent.getItemAtPosition(position) as String
        val viewModel = fragment.viewModel.value as CardViewModel
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.lookupName(cardName) }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
    }
}

package net.drarera.cardadmin.ui.new_card

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.usage2.CardViewModel
import app.usage2.registerCard
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.drarera.cardadmin.R

/**
 * The Register button of the New card screen (mode 4): saves the card with the typed name (or the
 * first free one made from the selected type) and the selected type's icon, then goes back.
 */
class RegisterClickListener(@JvmField val mode: Int, @JvmField val fragment: NewCardFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val info = fragment.cardInfo ?: return
        val position = fragment.cardTypeSelector.selectedItemPosition
        // card_names and card_name_values are parallel: the name and the icon type of a position.
        val cardName = fragment.resources.getStringArray(R.array.card_names)[position]
        val iconType = fragment.resources.getStringArray(R.array.card_name_values)[position].toInt()
        val nameHolder = Ref.ObjectRef<String>()
        nameHolder.element = fragment.editCardName.text.toString()
        val viewModel = fragment.viewModel.value as CardViewModel
        fragment.lifecycleScope.launch {
            withContext(Dispatchers.IO) { viewModel.registerCard(nameHolder, cardName, info, iconType) }
            NavHostFragment.findNavController(fragment).popBackStack()
        }
    }
}

/*
 * Shows one card's usage records as a paged list. The fragment builds a Pager over the
 * repository's paging source for the card id and streams its pages into UsageRecordsAdapter while
 * the view lives. Each bound row first shows the record as stored. It then runs
 * UsageRecordHelper.updateRecord on the IO dispatcher and redraws the row with that result only if
 * the row still shows the same record. A tap navigates to the detail destination with the record
 * id and the card type.
 */
package net.drarera.cardadmin.ui.usage_records

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingDataAdapter
import androidx.paging.PagingSource
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cardadmin.station.CardRecordsPagingSourceFactory
import app.cardadmin.station.UseHistoryRepository
import app.cardadmin.ui.UsageRecordHelper
import app.usage.RecordViewer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.drarera.cardadmin.R
import net.drarera.cardadmin.model.use_history.UsageRecord

/**
 * The usage records of one card (arguments card_id, card_type, title), newest first; a tap opens the record's
 * detail.
 */
class UsageRecordsFragment : Fragment(R.layout.fragment_usage_records) {
    /**
     * requireArguments throws when the fragment has no arguments; a missing key reads as 0.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val cardId = requireArguments().getLong("card_id")
        val cardType = requireArguments().getInt("card_type")
        val adapter = UsageRecordsAdapter(this, cardType)
        val list = view.findViewById<RecyclerView>(R.id.usage_record_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        val repository = UseHistoryRepository(requireContext())
        // the repository's paging source of the card's records, by number descending
        @Suppress("UNCHECKED_CAST")
        val pager = Pager(PagingConfig(pageSize = 50)) {
            // The factory gives a fresh source on each call, because Paging asks for a new one
            // after invalidation and a source is not reused.
            CardRecordsPagingSourceFactory(repository, cardId).invoke() as PagingSource<Int, Any>
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops the previous PagingData when a newer one arrives, and the
            // collection ends with the view's lifecycle scope.
            pager.flow.collectLatest { adapter.submitData(it) }
        }
    }
}

/**
 * One row a record: shown at once, then again with its stations named for the card type.
 */
class UsageRecordsAdapter(private val fragment: Fragment, private val cardType: Int) :
    PagingDataAdapter<Any, RecordViewer>(SameRecord) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewer =
        RecordViewer(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: RecordViewer, position: Int) {
        // A not-yet-loaded placeholder comes back as null, and the row is then left untouched.
        val record = getItem(position) as UsageRecord? ?: return
        val context = fragment.requireContext()
        // The tag records which record this row shows now; a rebind overwrites it, and the lookup
        // below checks it before drawing.
        holder.itemView.tag = record.id
        holder.show(context, record, null)
        holder.itemView.setOnClickListener {
            fragment.findNavController().navigate(
                R.id.detailFragment,
                bundleOf("usage_record_id" to record.id, "card_type" to cardType)
            )
        }
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val named = withContext(Dispatchers.IO) { UsageRecordHelper.updateRecord(context, cardType, record) }
            // Draws only if the row was not rebound meanwhile, e.g. a row moved from record 7 to
            // record 12 drops record 7's late result.
            if (holder.itemView.tag == record.id) {
                holder.show(context, named, null)
            }
        }
    }

    object SameRecord : DiffUtil.ItemCallback<Any>() {
        /**
         * Rows match by id, so a reloaded page keeps the row's identity, while equals decides
         * whether its contents need a redraw.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = (oldItem as UsageRecord).id == (newItem as UsageRecord).id

        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }
}

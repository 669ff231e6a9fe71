package app.usage2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.usage.RecordViewer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The usage records of the New card screen. Each row is shown once its stations are named for
 * the card type, in the adapter's own scope, which the screen cancels.
 */
class NewCardRecordAdapter(@JvmField val context: Context, @JvmField val cardType: Int) : RecyclerView.Adapter<RecordViewer>() {
    @JvmField
    var items: List<*> = emptyList<Any>()

    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewer =
        RecordViewer(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: RecordViewer, index: Int) {
        scope.launch { loadUsageRecord(this@NewCardRecordAdapter, index, holder) }
    }

    override fun getItemCount(): Int = items.size
}

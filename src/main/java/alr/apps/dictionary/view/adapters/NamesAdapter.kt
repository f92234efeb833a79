/*
 * Shows a list of NamesEntity names in a RecyclerView and lets it be narrowed by a search text.
 * submitOriginalList stores the full list as the base for every later search and shows it. filter
 * builds a case-insensitive substring match of that base on a background dispatcher, then hands
 * the result to ListAdapter, whose diffing updates only changed rows. Row clicks go to the
 * listener passed to the constructor.
 */
package alr.apps.dictionary.view.adapters

import alr.apps.dictionary.data.entities.NamesEntity
import alr.apps.dictionary.databinding.ItemRecyclerViewNamesMenuBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NamesAdapter(private val itemClickListener: OnNameClickedListener) :
    ListAdapter<NamesEntity, NamesAdapter.NamesViewHolder>(NameDiffCallback()) {
    private val visibleItemIndices = mutableListOf<Int>()

    /**
     * Every filter call reads from this list, so filtering before submitOriginalList yields an
     * empty list.
     */
    private var originalList = emptyList<NamesEntity>()

    private val searchJob = Job()
    /**
     * The Main dispatcher makes submitList run on the UI thread after the background filtering
     * returns.
     */
    private val searchScope = CoroutineScope(Dispatchers.Main + searchJob)

    fun submitOriginalList(list: List<NamesEntity>) {
        originalList = list
        submitList(list)
    }

    private var filterJob: Job? = null

    fun filter(query: String) {
        // Only the newest query may submit its result.
        filterJob?.cancel()
        filterJob = searchScope.launch {
            val filteredList = withContext(Dispatchers.Default) {
                if (query.isEmpty()) {
                    // A new list instance is needed because ListAdapter ignores a submit of the
                    // list it already holds, so clearing the query could otherwise leave stale
                    // rows.
                    ArrayList(originalList)
                } else {
                    // For example, query "an" keeps "Anna" and "Johan" but drops "Bob".
                    originalList.filter { it.name.contains(query, ignoreCase = true) }
                }
            }
            submitList(filteredList)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NamesViewHolder {
        val binding = ItemRecyclerViewNamesMenuBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return NamesViewHolder(binding)
    }

    override fun onViewRecycled(holder: NamesViewHolder) {
        super.onViewRecycled(holder)
        visibleItemIndices.remove(holder.bindingAdapterPosition)
    }


    override fun onBindViewHolder(holder: NamesViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, itemClickListener)
        holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
            ?.let { adapterPosition ->
                if (adapterPosition !in visibleItemIndices) {
                    visibleItemIndices.add(adapterPosition)
                }
            }
    }

    class NamesViewHolder(private val binding: ItemRecyclerViewNamesMenuBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(namesEntity: NamesEntity, clickListener: OnNameClickedListener) {
            binding.textViewName.text = namesEntity.name
            // The listener is set again on each bind so a recycled holder reports the entity it
            // now shows.
            itemView.setOnClickListener {
                clickListener.onNameClicked(namesEntity)
            }
        }
    }

    class NameDiffCallback : DiffUtil.ItemCallback<NamesEntity>() {
        override fun areItemsTheSame(oldName: NamesEntity, newName: NamesEntity): Boolean {
            // Matching ids mark the same row, so a changed name is animated as an update rather
            // than a remove and insert.
            return oldName.id == newName.id
        }

        override fun areContentsTheSame(oldName: NamesEntity, newName: NamesEntity): Boolean {
            // Equality on NamesEntity decides whether a row with the same id must be rebound.
            return oldName == newName
        }
    }

    interface OnNameClickedListener {
        fun onNameClicked(namesEntity: NamesEntity)
    }
}

/*
 * Lists NamesEntity rows through a ListAdapter, which diffs each submitted list on id first and
 * then on full equality. Each row extracts an origin and a meaning from the entity's HTML meaning
 * string with two regexes, then formats them with the name into a string resource. Row taps and
 * share-button taps go to the listener given by the host.
 */
package alr.apps.dictionary.view.adapters

import alr.apps.dictionary.R
import alr.apps.dictionary.data.entities.NamesEntity
import alr.apps.dictionary.databinding.ItemRecyclerViewMeaningBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class MeaningAdapter(
    private val itemClickListener: OnMeaningClickListener,
    private val context: Context
): ListAdapter<NamesEntity, MeaningAdapter.MeaningViewHolder>(MeaningDiffCallBack()) {
    private val visibleItemIndices = mutableListOf<Int>()

    class MeaningDiffCallBack: DiffUtil.ItemCallback<NamesEntity>() {
        override fun areItemsTheSame(
            oldMeaning: NamesEntity,
            newMeaning: NamesEntity
        ): Boolean {
            // Identity is the id alone, so an entity whose other fields change keeps its row and
            // is only rebound.
            return oldMeaning.id == newMeaning.id
        }

        override fun areContentsTheSame(
            oldMeaning: NamesEntity,
            newMeaning: NamesEntity
        ): Boolean {
            // Called only when ids match; false makes DiffUtil rebind that row in place.
            return oldMeaning == newMeaning
        }
    }

    inner class MeaningViewHolder(
        private val binding: ItemRecyclerViewMeaningBinding
    ): RecyclerView.ViewHolder(binding.root) {
        fun bind(namesEntity: NamesEntity, clickListener: OnMeaningClickListener) {
            // 選択的に<strong>タグと<p>タグからデータを抽出
            val strongPattern = "<br><strong>(.*?)</strong>".toRegex()
            val pPattern = "<p>(.*?)</p>".toRegex()

            val strongResult = strongPattern.find(namesEntity.meaning)
            val pResult = pPattern.find(namesEntity.meaning)

            // 一致しない場合はデフォルト値を設定します
            val strongValue = strongResult?.groups?.get(1)?.value ?: "Unknown origin"
            val pTextValue = pResult?.groups?.get(1)?.value ?: "Unknown meaning"
            // Passes name, origin and meaning, in that order, as the three format arguments of
            // name_detail.
            val combinedText = context.getString(R.string.name_detail, namesEntity.name, strongValue, pTextValue)

            // テキストビューに結合したテキストを設定
            binding.textViewMeaning.text = combinedText

            // ボタンのクリックリスナーを設定
            binding.buttonShareMeaning.setOnClickListener { clickListener.onShareButtonClicked(namesEntity) }
            // 項目のクリックリスナーを設定
            itemView.setOnClickListener { clickListener.onMeaningCLicked(namesEntity) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MeaningAdapter.MeaningViewHolder {
        val binding = ItemRecyclerViewMeaningBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MeaningViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MeaningViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, itemClickListener)
    }

    interface OnMeaningClickListener {
        fun onMeaningCLicked(namesEntity: NamesEntity)
        fun onShareButtonClicked(namesEntity: NamesEntity)
    }

    override fun onViewRecycled(holder: MeaningViewHolder) {
        super.onViewRecycled(holder)
        // On a MutableList<Int>, remove with an Int argument removes that value rather than the
        // element at that index.
        visibleItemIndices.remove(holder.absoluteAdapterPosition)
    }


}

/*
 * Shows the meanings of one name in a list and lets the user share an entry as plain text. On view
 * creation it reads a name id and title from the fragment arguments and asks a NamesViewModel to
 * fetch meanings for that id; the view model is backed by a repository over the app database's
 * names DAO. Each list it emits is pushed into a MeaningAdapter. The adapter calls back into this
 * fragment on item taps and share taps. Sharing pulls an origin and a meaning out of the entry's
 * HTML and opens a system chooser.
 */
package alr.apps.dictionary.view.ui.fragments.meaning

import alr.apps.dictionary.R
import alr.apps.dictionary.data.dao.NamesDao
import alr.apps.dictionary.data.db.AppDatabase
import alr.apps.dictionary.data.entities.NamesEntity
import alr.apps.dictionary.data.repositories.NamesRepository
import alr.apps.dictionary.databinding.FragmentMeaningBinding
import alr.apps.dictionary.factory.NamesViewModelFactory
import alr.apps.dictionary.utils.analytics.TrackAnalytics
import alr.apps.dictionary.utils.debug.Debug
import alr.apps.dictionary.view.adapters.MeaningAdapter
import alr.apps.dictionary.view.ui.activities.main.MainActivity
import alr.apps.dictionary.viewmodel.NamesViewModel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

class MeaningFragment : Fragment(), MeaningAdapter.OnMeaningClickListener {

    private var _binding: FragmentMeaningBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * a NullPointerException.
     */
    private val binding get() = _binding!!
    private val debug by lazy { Debug(javaClass.simpleName) }
    private lateinit var adapter: MeaningAdapter
    /**
     * These defaults hold until onViewCreated reads the arguments, and they match the fallbacks in
     * MeaningFragmentArgs.
     */
    private var nameId = 1
    private var name = ""
    private val trackAnalytics by lazy {TrackAnalytics(javaClass.simpleName)}
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMeaningBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        debug.d("onViewCreated() nameId: $nameId")
        // The keys must match those written by MeaningFragmentArgs.toBundle; a missing key or a
        // missing arguments bundle gives id 1 and the default title.
        nameId = arguments?.getInt("name_id", 1) ?: 1
        name = arguments?.getString("name") ?: "Ismlar Manosi"

        // The fragment passes itself as the listener, so the adapter's item and share taps arrive
        // at onMeaningCLicked and onShareButtonClicked.
        adapter = MeaningAdapter(this@MeaningFragment, requireContext())
        setupRecyclerView()
        observeData()
        // The safe cast means that under any other host activity the toolbar title is simply left
        // unchanged.
        val mainActivity = activity as? MainActivity
        mainActivity?.updateToolbarTitle(name)
        debug.d("onViewCreated() nameId: $nameId")
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    private fun observeData() {
        // The fetch is requested before observing, and it runs again every time the view is
        // recreated.
        namesViewModel.fetchMeaningForName(nameId)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, the same
        // point where onDestroyView nulls the binding, so the lambda does not run against a
        // cleared binding.
        namesViewModel.meaning.observe(viewLifecycleOwner) { names ->
            (binding.recyclerView.adapter as? MeaningAdapter)?.submitList(names)
        }
    }

    private fun createRepository(): NamesRepository {
        val namesDao: NamesDao = AppDatabase.getDatabase(requireContext()).namesDao()
        return NamesRepository(namesDao)
    }

    /**
     * The factory, and with it the database lookup, is built lazily on first access in
     * observeData, when the fragment is attached and requireContext succeeds.
     */
    @Suppress("DEPRECATION")
    private val namesViewModel: NamesViewModel by viewModels {
        NamesViewModelFactory(createRepository())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onMeaningCLicked(namesEntity: NamesEntity) {
        debug.d("onMeaningCLicked ${namesEntity.meaning} | nameId: ${namesEntity.name}")
    }

    override fun onShareButtonClicked(namesEntity: NamesEntity) {
        trackAnalytics.event("onShareButtonClicked()")
        debug.d("onMeaningCLicked ${HtmlCompat.fromHtml(namesEntity.name, HtmlCompat.FROM_HTML_MODE_LEGACY)}|" +
                " nameId: ${HtmlCompat.fromHtml(namesEntity.meaning, HtmlCompat.FROM_HTML_MODE_LEGACY)}")
        // Both patterns keep only the first match, and because . does not cross line breaks, a tag
        // pair split over lines is not found. For "<p>Bright</p><br><strong>Arabic</strong>" the
        // title becomes "Arabic" and the content "Bright".
        val origin = Regex("<br><strong>(.*?)</strong>")
        val meaning = Regex("<p>(.*?)</p>")

        val origin_matcher = origin.find(namesEntity.meaning)
        val meaning_matcher = meaning.find(namesEntity.meaning)

        // A missing match falls back to a fixed placeholder instead of aborting the share.
        val title = origin_matcher?.groups?.get(1)?.value ?: "Unknown origin"
        val content = meaning_matcher?.groups?.get(1)?.value ?: "Unknown meaning"
        // name_detail is formatted with three arguments in this order: the raw name, the origin
        // and the meaning.
        val msg = requireContext().getString(R.string.name_detail, namesEntity.name, title, content)
        shareMeaning(requireContext(),msg)
    }

    private fun shareMeaning(context: Context, meaning: String){
        val sendIntent = Intent()
        sendIntent.setAction(Intent.ACTION_SEND)
        sendIntent.putExtra(Intent.EXTRA_TEXT, meaning)
        sendIntent.setType("text/plain")
        // Wrapping the send intent in a chooser with no title makes the system show its own app
        // picker.
        context.startActivity(Intent.createChooser(sendIntent, null))
    }
}

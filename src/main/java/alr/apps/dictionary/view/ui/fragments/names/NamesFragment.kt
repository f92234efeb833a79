/*
 * Lists names from the database and narrows them as the search text changes. The view model loads
 * the names through the repository, and its LiveData hands each result to the adapter as the
 * original list. Each edit of the search field asks the adapter to filter that list against the
 * current text. A tap on an item navigates to the meaning screen with the name's id and text.
 */
package alr.apps.dictionary.view.ui.fragments.names

import alr.apps.dictionary.data.db.AppDatabase
import alr.apps.dictionary.data.entities.NamesEntity
import alr.apps.dictionary.data.repositories.NamesRepository
import alr.apps.dictionary.databinding.FragmentNamesMenuBinding
import alr.apps.dictionary.factory.NamesViewModelFactory
import alr.apps.dictionary.view.adapters.NamesAdapter
import alr.apps.dictionary.viewmodel.NamesViewModel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The names list: every name from the database, filtered by the search field.
 */
class NamesFragment : Fragment(), NamesAdapter.OnNameClickedListener {

    private var _binding: FragmentNamesMenuBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: NamesAdapter

    /**
     * The lazy factory runs at first access, in onViewCreated, when the fragment is attached and
     * requireContext succeeds.
     */
    private val namesViewModel: NamesViewModel by viewModels {
        NamesViewModelFactory(NamesRepository(AppDatabase.getDatabase(requireContext()).namesDao()))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNamesMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = NamesAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so the
        // adapter is not fed after onDestroyView.
        namesViewModel.names.observe(viewLifecycleOwner) { names ->
            adapter.submitOriginalList(names)
        }
        namesViewModel.fetchAllNames()
        binding.searchEditText.doAfterTextChanged { text ->
            adapter.filter(text.toString())
        }
    }

    override fun onNameClicked(namesEntity: NamesEntity) {
        findNavController().navigate(
            NamesFragmentDirections.actionNamesFragmentToMeaningFragment(namesEntity.id, namesEntity.name)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here.
        _binding = null
    }
}

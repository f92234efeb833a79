/*
 * Builds NamesViewModel with the repository given at construction, since ViewModelProvider cannot
 * call that constructor itself. Any other requested class throws IllegalArgumentException.
 */
package alr.apps.dictionary.factory

import alr.apps.dictionary.data.repositories.NamesRepository
import alr.apps.dictionary.viewmodel.NamesViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class NamesViewModelFactory(private val namesRepository: NamesRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype, so a request for ViewModel itself gets a
        // NamesViewModel.
        if (modelClass.isAssignableFrom(NamesViewModel::class.java)) {
            return NamesViewModel(namesRepository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}

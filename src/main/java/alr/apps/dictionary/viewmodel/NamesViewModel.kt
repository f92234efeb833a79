/*
 * Loads names from NamesRepository in viewModelScope coroutines and exposes the full list and a
 * single name's meaning as separate LiveData.
 */
package alr.apps.dictionary.viewmodel

import alr.apps.dictionary.data.entities.NamesEntity
import alr.apps.dictionary.data.repositories.NamesRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NamesViewModel(private val namesRepository: NamesRepository) : ViewModel() {

    private val _names = MutableLiveData<List<NamesEntity>>()
    val names: LiveData<List<NamesEntity>> get() = _names

    private val _meaning = MutableLiveData<List<NamesEntity>>()
    val meaning: LiveData<List<NamesEntity>> get() = _meaning

    /**
     * Runs on the IO dispatcher, so the result must go through postValue rather than setting value
     * off the main thread.
     */
    fun fetchAllNames(): Job = viewModelScope.launch(Dispatchers.IO) {
        _names.postValue(namesRepository.getAllNames())
    }


    /**
     * No dispatcher is given, so the repository call runs on viewModelScope's default main
     * dispatcher.
     */
    fun fetchMeaningForName(nameId: Int): Job = viewModelScope.launch{
        _meaning.postValue(namesRepository.getMeaningForName(nameId))
    }

}

/*
 * Runs a pairs-matching memory game over twenty shuffled cards, two per picture, and publishes
 * them as LiveData together with a move counter and a derived game-over flag. onCardClicked
 * remembers the first pick in indexOfSingleSelectedCard and marks a pair matched when the second
 * pick shows the same image; otherwise it flips both cards back after a one-second delay.
 * resetGame restores the same starting state as init.
 */
package alr.apps.dictionary.viewmodel

import alr.apps.dictionary.R
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MemoryGameViewModel : ViewModel() {


    data class Card(
        val imageId: Int,
        var isFaceUp: Boolean = false,
        var isMatched: Boolean = false
    )

    private val viewModelJob: CompletableJob = SupervisorJob()
    /**
     * Coroutines here run on the main thread, so the delayed flip-back may set _cards.value
     * directly; onCleared cancels viewModelJob, which drops any pending flip-back.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    private val _numMoves = MutableLiveData<Int>(0)
    val numMoves: LiveData<Int> get() = _numMoves

    private val _cards = MutableLiveData<List<Card>>()
    val cards: LiveData<List<Card>> get() = _cards

    /**
     * Null when no unmatched card is waiting for a partner; otherwise it holds the index of the
     * first card of the current pair.
     */
    var indexOfSingleSelectedCard: Int? = null



    init {
        val images = listOf(
            R.drawable.img_card_01,
            R.drawable.img_card_02,
            R.drawable.img_card_03,
            R.drawable.img_card_04,
            R.drawable.img_card_05,
            R.drawable.img_card_06,
            R.drawable.img_card_07,
            R.drawable.img_card_08,
            R.drawable.img_card_09,
            R.drawable.img_card_10,
        )

        val cardList = mutableListOf<Card>()

        // Ten images are each added twice, giving twenty cards, so every image has exactly one
        // partner.
        for (imageId in images) {
            cardList.add(Card(imageId))
            cardList.add(Card(imageId))
        }


        cardList.shuffle()


        _cards.value = cardList
    }

    /**
     * Recomputed each time a new list is published to _cards, and true only when every card is
     * matched.
     */
    val isGameOver: LiveData<Boolean> = _cards.map { cardList ->
        cardList.all { it.isMatched }
    }

    fun resetGame() {
        _numMoves.value = 0
        indexOfSingleSelectedCard = null

        val images = listOf(
            R.drawable.img_card_01,
            R.drawable.img_card_02,
            R.drawable.img_card_03,
            R.drawable.img_card_04,
            R.drawable.img_card_05,
            R.drawable.img_card_06,
            R.drawable.img_card_07,
            R.drawable.img_card_08,
            R.drawable.img_card_09,
            R.drawable.img_card_10,
        )

        val cardList = mutableListOf<Card>()

        for (imageId in images) {
            cardList.add(Card(imageId))
            cardList.add(Card(imageId))
        }


        cardList.shuffle()


        _cards.value = cardList
    }

    private fun incrementMoves() {
        _numMoves.value = (_numMoves.value ?: 0) + 1
    }

    fun onCardClicked(index: Int): Boolean {
        var flipBackPending = false
        // toMutableList copies the list but not the Card objects, so the flips below also change
        // the cards held by the current value.
        val updatedCards = cards.value.orEmpty().toMutableList()
        val card = updatedCards[index]
        // The counter rises on every call, including taps on cards that are already face up or
        // matched.
        incrementMoves()

        if (!card.isFaceUp && !card.isMatched) {

            if (indexOfSingleSelectedCard == null) {
                // Bu birinchi kartani tanlash
                flipCard(updatedCards, index)
                indexOfSingleSelectedCard = index
                _cards.value = updatedCards
            } else {
                // Bu ikkinchi kartani tanlash
                if (indexOfSingleSelectedCard != index) {
                    flipCard(updatedCards, index)
                    // Example: if the first pick is at index 3 and the second at index 7, and both
                    // show img_card_05, the pair matches and stays face up; if the images differ,
                    // the delayed branch runs instead.
                    if (checkForMatch(updatedCards, index)) {
                        updatedCards[index].isMatched = true
                        updatedCards[indexOfSingleSelectedCard!!].isMatched = true
                        indexOfSingleSelectedCard = null
                        _cards.value = updatedCards
                    } else {
                        // Kartalar mos kelmadi, 1 soniya keyin ularni qaytadan burib qo'y
                        flipBackPending = true

                        viewModelScope.launch {
                            delay(1000)
                            flipCard(updatedCards, index)
                            // Both cards are turned back face down and the selection is cleared,
                            // so the next tap starts a new pair.
                            indexOfSingleSelectedCard?.let { flipCard(updatedCards, it) }
                            indexOfSingleSelectedCard = null
                            _cards.value = updatedCards
                        }
                    }
                }
            }
        }
        // True only when a mismatched second pick has scheduled the one-second flip-back.
        return flipBackPending
    }

    private fun checkForMatch(cards: MutableList<Card>, index: Int): Boolean {
        return (indexOfSingleSelectedCard != null &&
                cards[indexOfSingleSelectedCard!!].imageId == cards[index].imageId &&
                indexOfSingleSelectedCard != index)
    }

    private fun flipCard(cards: MutableList<Card>, index: Int) {
        val card = cards[index]
        card.isFaceUp = !card.isFaceUp
    }

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }
}

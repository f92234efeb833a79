/*
 * Plays the memory game on its screen in the main activity. The tests read the board's state from
 * the fragment's MemoryGameViewModel and act only through taps on the grid's item views. A match
 * stays face up and dims, a miss turns back after a delay, every tap adds one move, and restart
 * deals a new board with zero moves.
 */
package alr.apps.dictionary

import alr.apps.dictionary.view.ui.activities.main.MainActivity
import alr.apps.dictionary.viewmodel.MemoryGameViewModel
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class MemoryGameTest {

    private lateinit var main: MainActivity
    private lateinit var game: MemoryGameViewModel

    private fun open() {
        main = AppStart.launchMain().get()
        main.findNavController(R.id.fragmentContainerView).navigate(R.id.memoryGameFragment)
        AppStart.settle()
        // The view model comes from the shown fragment's store, so it is the same instance the
        // screen uses.
        game = ViewModelProvider(AppStart.shownFragment(main))[MemoryGameViewModel::class.java]
    }

    private fun board() = main.findViewById<RecyclerView>(R.id.rvMemoryGame)

    private fun cards() = game.cards.value!!

    /**
     * Waits 400 after each tap so that the next check sees the flip.
     */
    private fun click(index: Int) {
        board().findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        AppStart.settle(400)
    }

    /**
     * groupBy keeps keys in first-seen order, so repeated calls list the pairs the same way while
     * the deck is unchanged; each value holds the two positions that share one image.
     */
    private fun pairs(): Collection<List<Int>> = cards().indices.groupBy { cards()[it].imageId }.values

    private fun moves() = main.findViewById<Button>(R.id.btMoves).text.toString()

    @Test
    fun aBoardOfTenPairsWhereMatchesStayUpAndMissesTurnBack() {
        open()
        assertEquals(20, board().adapter!!.itemCount)
        assertEquals(4, (board().layoutManager as GridLayoutManager).spanCount)
        assertEquals(10, pairs().size)
        assertTrue(pairs().all { it.size == 2 })

        val (first, second) = pairs().first()
        click(first)
        click(second)
        assertTrue(cards()[first].isFaceUp && cards()[first].isMatched && cards()[second].isMatched)
        assertEquals(0.5f, board().findViewHolderForAdapterPosition(second)!!.itemView.alpha)

        // The first cards of pairs one and two have different images, so these two taps are a sure
        // miss.
        val (a, _) = pairs().elementAt(1)
        val (b, _) = pairs().elementAt(2)
        click(a)
        click(b)
        assertTrue(cards()[a].isFaceUp && cards()[b].isFaceUp)
        AppStart.settle(1000)
        assertFalse(cards()[a].isFaceUp || cards()[b].isFaceUp)
        assertTrue(cards()[first].isFaceUp)
        // Moves count taps, not pairs: two taps for the match and two for the miss give 4.
        assertEquals("4 ${main.getString(R.string.memoryGameFrag_btNumberOfMoves)}", moves())
    }

    @Test
    fun restartDealsANewBoardAndTheGameEndsWhenAllAreMatched() {
        open()
        click(0)
        val before = cards()
        main.findViewById<Button>(R.id.btRestartGame).performClick()
        AppStart.settle()
        assertEquals(0, game.numMoves.value)
        assertNotSame(before, cards())
        assertTrue(cards().none { it.isFaceUp })

        for ((x, y) in pairs()) {
            assertFalse(game.isGameOver.value!!)
            click(x)
            click(y)
        }
        assertTrue(game.isGameOver.value!!)
        // After the reset, ten pairs at two taps each give 20; the tap before restart is not
        // counted.
        assertEquals("20 ${main.getString(R.string.memoryGameFrag_btNumberOfMoves)}", moves())
    }
}

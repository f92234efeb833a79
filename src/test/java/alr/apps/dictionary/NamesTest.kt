/*
 * Checks the names list and the meaning screen in the main activity. The list shows every name in
 * order, and a search filters it. Tapping a row opens that name's meaning with a share button, and
 * an id with no stored row opens an empty meaning. Rows are read from the NamesAdapter's current
 * list, and the tests wait on the item count before reading it.
 */
package alr.apps.dictionary

import alr.apps.dictionary.view.adapters.NamesAdapter
import alr.apps.dictionary.view.ui.activities.main.MainActivity
import alr.apps.dictionary.viewmodel.NamesViewModel
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class NamesTest {

    /**
     * This is the full list in the order the adapter must show it; two tests compare against it
     * exactly.
     */
    private val allNames = listOf(
        "Aziz", "Dilnoza", "Farhod", "Gulnora", "Jasur", "Kamola", "Laylo",
        "Madina", "Nodir", "Oydin", "Rustam", "Shahlo", "Temur", "Zarina"
    )

    /**
     * The meaning screen also holds a list with this id, so the same helpers read whichever screen
     * is shown.
     */
    private fun MainActivity.list() = findViewById<RecyclerView>(R.id.recycler_view)

    private fun MainActivity.shownNames() = (list().adapter as NamesAdapter).currentList.map { it.name }

    /**
     * Waits until the row at this adapter position is bound, then returns its holder.
     */
    private fun MainActivity.row(text: Int): RecyclerView.ViewHolder {
        AppStart.waitUntil { list().findViewHolderForAdapterPosition(text) != null }
        return list().findViewHolderForAdapterPosition(text)!!
    }

    @Test
    fun theListShowsEveryNameAndTheSearchFiltersIt() {
        val main = AppStart.launchMain().get()
        AppStart.waitUntil { main.list().adapter?.itemCount == allNames.size }
        assertEquals(allNames, main.shownNames())

        val search = main.findViewById<EditText>(R.id.searchEditText)
        // The filter ignores case: "nA" matches the "na" in Madina and Zarina and no other name.
        search.setText("nA")
        AppStart.waitUntil { main.list().adapter?.itemCount == 2 }
        assertEquals(listOf("Madina", "Zarina"), main.shownNames())

        search.setText("")
        AppStart.waitUntil { main.list().adapter?.itemCount == allNames.size }
        assertEquals(allNames, main.shownNames())
    }

    @Test
    fun aNameOpensItsMeaningWhichCanBeShared() {
        val main = AppStart.launchMain().get()
        AppStart.waitUntil { main.list().adapter?.itemCount == allNames.size }
        main.row(0).itemView.performClick()
        AppStart.settle()

        assertEquals(R.id.meaningFragment, main.findNavController(R.id.fragmentContainerView).currentDestination!!.id)
        assertEquals("Aziz", main.supportActionBar!!.title)
        // Builds the expected text from the name_detail string and the three values given for
        // Aziz; the share intent must carry the same text.
        val expected = main.getString(R.string.name_detail, "Aziz", "Arabic", "Dear, respected and mighty")
        val row = main.row(0).itemView
        assertEquals(expected, row.findViewById<TextView>(R.id.text_view_meaning).text.toString())

        row.findViewById<android.view.View>(R.id.button_share_meaning).performClick()
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(expected, share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun anIdWithNoRowShowsAnEmptyMeaning() {
        val main = AppStart.launchMain().get()
        // No row has id 999; the title still comes from the name argument.
        main.findNavController(R.id.fragmentContainerView).navigate(
            R.id.meaningFragment, android.os.Bundle().apply { putInt("name_id", 999); putString("name", "Nobody") })
        AppStart.settle()
        val names = ViewModelProvider(AppStart.shownFragment(main))[NamesViewModel::class.java]
        AppStart.waitUntil { names.meaning.value != null }
        assertEquals(emptyList<Any>(), names.meaning.value)
        assertEquals(0, main.list().adapter!!.itemCount)
        assertEquals("Nobody", main.supportActionBar!!.title)
    }
}

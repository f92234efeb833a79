/*
 * Drives the main screen's back handling through the activity's back dispatcher and checks its
 * three outcomes: an open drawer closes first; on the names list a dialog tagged "ExitDialog"
 * decides whether the activity finishes; and on any other screen, back returns to the names list
 * without that dialog.
 */
package alr.apps.dictionary

import alr.apps.dictionary.view.ui.activities.main.MainActivity
import android.app.Dialog
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class BackTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own freshly launched
     * activity.
     */
    private val main: MainActivity = AppStart.launchMain().get()

    private fun back() {
        main.onBackPressedDispatcher.onBackPressed()
        AppStart.settle()
    }

    /**
     * The cast fails if no fragment has this tag, so call this only after a back press on the
     * names list.
     */
    private fun exitDialog(): Dialog =
        (main.supportFragmentManager.findFragmentByTag("ExitDialog") as DialogFragment).requireDialog()

    @Test
    fun backClosesAnOpenDrawer() {
        val drawer = main.findViewById<DrawerLayout>(R.id.drawerLayout)
        drawer.openDrawer(GravityCompat.START, false)
        main.onBackPressedDispatcher.onBackPressed()
        AppStart.slide(drawer)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertFalse(main.isFinishing)
    }

    @Test
    fun backOnTheNamesListAsksBeforeLeaving() {
        back()
        val dialog = exitDialog()
        assertTrue(dialog.isShowing)
        assertEquals(main.getString(R.string.dialogClose_tvMessage),
            dialog.findViewById<TextView>(R.id.dialog_message).text.toString())
        // Cancelling must keep the activity alive; the second round shows the dialog again and
        // confirms.
        dialog.findViewById<android.view.View>(R.id.button_negative).performClick()
        AppStart.settle()
        assertFalse(dialog.isShowing)
        assertFalse(main.isFinishing)

        back()
        exitDialog().findViewById<android.view.View>(R.id.button_positive).performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun backElsewhereReturnsToTheNamesList() {
        val nav = main.findNavController(R.id.fragmentContainerView)
        nav.navigate(R.id.memoryGameFragment)
        AppStart.settle()
        back()
        assertEquals(R.id.namesFragment, nav.currentDestination!!.id)
        assertEquals(null, main.supportFragmentManager.findFragmentByTag("ExitDialog"))
    }
}

/*
 * Exercises the navigation drawer's menu. Screen items navigate inside the main activity and close
 * the drawer. Share, rate and privacy items start outside activities, which the tests read from
 * the shadow activity. Rate uses a market link and falls back to the web store address when
 * nothing resolves that link.
 */
package alr.apps.dictionary

import alr.apps.dictionary.view.ui.activities.main.MainActivity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class DrawerTest {

    private val main: MainActivity = AppStart.launchMain().get()
    private val drawer = main.findViewById<DrawerLayout>(R.id.drawerLayout)

    /**
     * Opens the drawer without animation, fires the item as a tap would and lets the drawer slide
     * shut. It returns the next intent the activity started, or null for in-app items. Reading
     * that intent also removes it from the shadow's queue, so each call sees only its own item's
     * intent.
     */
    private fun choose(item: Int): Intent? {
        drawer.openDrawer(GravityCompat.START, false)
        main.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(item, 0)
        AppStart.slide(drawer)
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun theScreensOpenAndTheDrawerCloses() {
        val nav = main.findNavController(R.id.fragmentContainerView)
        // Memory game and settings come first and the names list last, so each item is chosen from
        // a different current screen and the loop ends where it began.
        for (screen in listOf(R.id.memoryGameFragment, R.id.settingsFragment, R.id.namesFragment)) {
            choose(screen)
            assertEquals(screen, nav.currentDestination!!.id)
            assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        }
    }

    @Test
    fun shareRateAndPrivacyLeaveTheApp() {
        val store = "https://play.google.com/store/apps/details?id=alr.apps.dictionary"
        val share = choose(R.id.shareAppMenu)!!
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertTrue(share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains(store))

        assertEquals("market://details?id=alr.apps.dictionary", choose(R.id.rateAppMenu)!!.dataString)

        assertEquals(Intent.ACTION_VIEW, choose(R.id.privacyPolicyMenu)!!.action)
    }

    @Test
    fun rateFallsBackToTheWebStoreWhenNothingHandlesMarketLinks() {
        val store = "https://play.google.com/store/apps/details?id=alr.apps.dictionary"
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(store)), browser)
        // With activity checks on, startActivity throws when no registered activity resolves the
        // intent; only the web store intent was registered above.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        try {
            main.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=alr.apps.dictionary")))
            throw AssertionError("a market link must find no handler here")
        } catch (expected: ActivityNotFoundException) {
        }

        assertEquals(store, choose(R.id.rateAppMenu)!!.dataString)
    }
}

/*
 * Checks the services the app wires in at launch and in its helpers: the review prompt and its
 * logged failure, the launch-count ranges, App Center event tracking, the crash attachment
 * listener and the favorites store. Logs and events go into synchronized lists so that adds from
 * other threads are kept, and the tests poll them with AppStart.waitUntil.
 */
package alr.apps.dictionary

import alr.apps.dictionary.utils.analytics.TrackCrashesListener
import alr.apps.dictionary.utils.core.FavoritesHelper
import alr.apps.dictionary.utils.core.PreferenceHelper
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.analytics.channel.AnalyticsListener
import com.microsoft.appcenter.analytics.ingestion.models.EventLog
import com.microsoft.appcenter.crashes.model.ErrorReport
import com.microsoft.appcenter.ingestion.models.Log
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import timber.log.Timber
import java.util.Collections

@RunWith(AppTestRunner::class)
class ServicesTest {

    @Test
    fun launchesTwoToFiveAskForAReviewWhoseFailureWithoutAStoreIsLogged() {
        val logs = Collections.synchronizedList(mutableListOf<String>())
        // Captures every Timber message, so the test can wait for the failure message the review
        // flow logs when no store is present.
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                logs += message
            }
        })
        // A count of 2 lies in the two-to-five range that asks for a review.
        PreferenceHelper.preferences.edit().putInt("open_count", 2).commit()
        val main = AppStart.launchMain().get()
        AppStart.waitUntil { logs.any { "addOnCompleteListenerIsNotSuccessful" in it } }
        assertTrue(logs.any { "setupReview()" in it })
        assertFalse(main.isFinishing)
    }

    @Test
    fun theLaunchCountPicksOneOfThreeRanges() {
        val ranges = mutableListOf<String>()
        // Six counts give five entries, so one count runs none of the three callbacks; the others
        // produce first, 2-5, 2-5, 6+ and 6+ in order.
        for (count in listOf(0, 1, 2, 5, 6, 40)) {
            PreferenceHelper.preferences.edit().putInt("open_count", count).commit()
            PreferenceHelper().handleLaunchCount({ ranges += "first" }, { ranges += "2-5" }, { ranges += "6+" })
        }
        assertEquals(listOf("first", "2-5", "2-5", "6+", "6+"), ranges)
    }

    @Test
    fun drawerClicksAndScreensAreTrackedAsEvents() {
        val events = Collections.synchronizedList(mutableListOf<String>())
        val listener = object : AnalyticsListener {
            override fun onBeforeSending(log: Log) {
                if (log is EventLog) events += log.name
            }

            override fun onSendingFailed(log: Log, e: Exception) {}
            override fun onSendingSucceeded(log: Log) {}
        }
        // App Center keeps the listener setter protected; tests reach it as its own tests do.
        Analytics::class.java.getDeclaredMethod("setListener", AnalyticsListener::class.java)
            .apply { isAccessible = true }.invoke(null, listener)
        val main = AppStart.launchMain().get()
        main.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START, false)
        main.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.settingsFragment, 0)
        // Choosing Settings must send both the drawer click event and the settings screen's dark
        // mode event.
        AppStart.waitUntil { events.containsAll(listOf("DrawerMenu -> Settings", "SettingsFragment: updateDarkModePreferenceState")) }
    }

    @Test
    fun crashReportsCarryTheirStackTraceOrAPlaceholder() {
        val listener = TrackCrashesListener()
        val report = ErrorReport().apply { stackTrace = "java.lang.IllegalStateException: boom" }
        assertEquals("java.lang.IllegalStateException: boom", String(listener.getErrorAttachments(report).single().data))
        // A null report still yields one attachment, holding the placeholder text under the same
        // file name.
        assertEquals("No stack trace available", String(listener.getErrorAttachments(null).single().data))
        assertEquals("stack_trace.txt", listener.getErrorAttachments(null).single().fileName)
        assertTrue(listener.shouldProcess(report))
        assertFalse(listener.shouldAwaitUserConfirmation())
    }

    @Test
    fun favoritesAreKeptAcrossHelpers() {
        FavoritesHelper(PreferenceHelper()).addFavorite("7")
        assertTrue(FavoritesHelper(PreferenceHelper()).isFavorite("7"))
        assertFalse(FavoritesHelper(PreferenceHelper()).isFavorite("8"))
        // Favorites live in their own preferences file as a true flag keyed by id, so a new helper
        // sees an earlier helper's writes.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("favorites_pref", 0).getBoolean("7", false))

        FavoritesHelper(PreferenceHelper()).removeFavorite("7")
        assertFalse(FavoritesHelper(PreferenceHelper()).isFavorite("7"))
    }
}

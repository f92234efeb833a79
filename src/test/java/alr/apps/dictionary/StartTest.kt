/*
 * Robolectric tests of what the application's onCreate does at startup. A further start must raise
 * a stored open counter and save the current music stream volume. It must also set AppCompat's
 * default night mode from a saved dark-mode choice, and follow the system when no choice is saved.
 */
package alr.apps.dictionary

import alr.apps.dictionary.utils.core.PreferenceHelper
import android.content.Context
import android.media.AudioManager
import androidx.appcompat.app.AppCompatDelegate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class StartTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceHelper.preferences

    @Test
    fun eachStartCountsItselfAndStoresTheMusicVolume() {
        // The count is already 1 because the app was started once before the test, so the onCreate
        // call below is the second start.
        assertEquals(1, prefs.getInt("open_count", 0))
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0)

        app.onCreate()

        assertEquals(2, prefs.getInt("open_count", 0))
        assertEquals(7, prefs.getInt("initial_volume", -1))
    }

    @Test
    fun nightModeFollowsTheSavedChoiceOrElseTheSystem() {
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())

        PreferenceHelper().setDarkModeEnabled(true)
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        PreferenceHelper().setDarkModeEnabled(false)
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }
}

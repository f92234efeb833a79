/*
 * Checks the settings screen and the theme button of the main activity. The dark mode switch saves
 * its value and sets the default night mode. The user data item clears the cookies choice and
 * reports through toasts. The theme button toggles dark mode on each tap.
 */
package alr.apps.dictionary

import alr.apps.dictionary.utils.core.PreferenceHelper
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class SettingsTest {

    /**
     * Kept as the controller rather than the bare activity, so a test can pause and resume it.
     */
    private val launched = AppStart.launchMain()

    /**
     * Navigates to settings on each call, so a second call yields the new fragment that navigation
     * shows.
     */
    private fun settings(): PreferenceFragmentCompat {
        launched.get().findNavController(R.id.fragmentContainerView).navigate(R.id.settingsFragment)
        AppStart.settle()
        return AppStart.shownFragment(launched.get()) as PreferenceFragmentCompat
    }

    @Test
    fun theDarkModeSwitchSavesAndAppliesItAndShowsTheSavedValueOnResume() {
        val darkMode = settings().findPreference<SwitchPreferenceCompat>("settings_dark_mode")!!
        assertFalse(darkMode.isChecked)

        darkMode.performClick()
        assertTrue(PreferenceHelper().isDarkModeEnabled)
        assertTrue(PreferenceHelper().isDarkModeManuallySet)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        val shown = settings().findPreference<SwitchPreferenceCompat>("settings_dark_mode")!!
        // The value changes while the activity is paused; on resume, the shown switch must read
        // the saved false, not the true it held before.
        launched.pause()
        PreferenceHelper().setDarkModeEnabled(false)
        launched.resume()
        assertFalse(shown.isChecked)
    }

    @Test
    fun userDataResetsTheCookiesChoiceAndRunsThePrivacyOptionsForm() {
        settings().findPreference<Preference>("settings_user_data")!!.performClick()

        assertFalse(PreferenceHelper().cookiesPrivacyCheck())
        assertEquals(launched.get().getString(R.string.settingsFrag_toastSuccessfully), ShadowToast.getTextOfLatestToast())
        AppStart.settle()
        // The second toast appears only after settle, once the privacy options form has run.
        assertEquals("Privacy options form is not required.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theThemeButtonFlipsDarkMode() {
        launched.get().findViewById<android.view.View>(R.id.buttonTheme).performClick()
        assertTrue(PreferenceHelper().isDarkModeEnabled)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        launched.get().findViewById<android.view.View>(R.id.buttonTheme).performClick()
        assertFalse(PreferenceHelper().isDarkModeEnabled)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }
}

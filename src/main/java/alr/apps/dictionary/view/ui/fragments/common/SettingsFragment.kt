/*
 * Builds the settings screen from root_preferences and wires two entries. The dark mode switch
 * applies the night mode at once and stores the choice through PreferenceHelper. The user data
 * entry opens the ads consent privacy form and clears the stored cookie consent so the consent
 * dialog can show again. The switch is resynced from the stored flag on creation and on every
 * resume, so the stored value decides what the switch shows.
 */
package alr.apps.dictionary.view.ui.fragments.common

import alr.apps.dictionary.R
import alr.apps.dictionary.ads.admob.AdsConsentManager
import alr.apps.dictionary.app.AppApplication
import alr.apps.dictionary.utils.Constants
import alr.apps.dictionary.utils.analytics.TrackAnalytics
import alr.apps.dictionary.utils.core.PreferenceHelper
import alr.apps.dictionary.utils.debug.Debug
import alr.apps.dictionary.utils.toast.ToastUtil

import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat

class SettingsFragment : PreferenceFragmentCompat() {

    private val logTag = this::class.java.simpleName
    private val debug by lazy { Debug(logTag) }
    /**
     * Obtained when the fragment is constructed, using the application context, because no
     * fragment context exists yet.
     */
    private val adsConsentManager = AdsConsentManager.getInstance(AppApplication.appContext)
    private val trackAnalytics by lazy { TrackAnalytics(this::class.java.simpleName) }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.root_preferences, rootKey)

        val preferenceHelper = PreferenceHelper()

        // Toggle Dark Mode
        findPreference<SwitchPreferenceCompat>(Constants.PREFS_KEY_DARK_MODE)?.setOnPreferenceChangeListener { _, newValue ->
            val isDarkModeEnabled = newValue as Boolean
            if (isDarkModeEnabled) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                preferenceHelper.setDarkModeEnabled(true)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                preferenceHelper.setDarkModeEnabled(false)
            }
            // Returning true lets the preference keep and persist the new checked state.
            true
        }

        findPreference<Preference>("settings_user_data")?.setOnPreferenceClickListener {
            trackAnalytics.event("resetConsentStatus")

            // Log whether privacy options are required, then show the privacy options form.
            if (adsConsentManager.isPrivacyOptionsRequired) {
                debug.d("Privacy options required.")
            }
            // The form's result arrives in the callback. A non-null error is shown as a toast,
            // while a null error is only logged.
            adsConsentManager.showPrivacyOptionsForm(
                requireActivity()
            ) { formError ->
                debug.d("Form error: $formError")
                formError?.let {
                    Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                }
            }


            // Reset the consent status, so a dialog can popup again.
            PreferenceHelper().resetCookiesPrivacy()
            ToastUtil.showToast(
                requireContext(),
                getString(R.string.settingsFrag_toastSuccessfully)
            )
            // True marks the click as handled.
            true
        }


        // Runs after the listeners are attached, so the switch reflects the stored flag.
        updateDarkModePreferenceState()
    }

    private fun updateDarkModePreferenceState() {
        trackAnalytics.event("updateDarkModePreferenceState")
        val darkModePreference = findPreference<SwitchPreferenceCompat>(Constants.PREFS_KEY_DARK_MODE)
        val isDarkModeEnabled =
            PreferenceHelper().isDarkModeEnabled
        // Setting isChecked from code does not call the change listener, so the night mode is not
        // reapplied here.
        darkModePreference?.isChecked = isDarkModeEnabled
    }

    override fun onResume() {
        super.onResume()
        // Picks up changes made to the dark mode flag while this screen was not showing.
        updateDarkModePreferenceState()
    }
}

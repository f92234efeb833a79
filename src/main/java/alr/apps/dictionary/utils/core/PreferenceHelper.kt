/*
 * Keeps app state in SharedPreferences: the launch count, service and session flags, first run,
 * dark mode, cookie consent with its ad privacy values, a saved music volume, and favorites. The
 * main preferences file lives in the companion object, so it exists before any instance's init
 * runs. Utils also reads it through defaultVolume. Favorites use a second file held per instance.
 * Every write uses apply(), so the change is visible to reads at once and reaches disk
 * asynchronously. AppApplication.appContext must be ready before the class or its companion is
 * first touched.
 */
package alr.apps.dictionary.utils.core

import alr.apps.dictionary.app.AppApplication
import alr.apps.dictionary.utils.Constants
import alr.apps.dictionary.utils.debug.Debug

import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager

class PreferenceHelper {

    private val logTag: String = this.javaClass.simpleName
    private val debug: Debug by lazy { Debug(logTag) }

    /**
     * Kept in a separate file from preferences, so favorite ids used as keys cannot clash with
     * setting keys.
     */
    private val favoritesPreferences = AppApplication.appContext
        .getSharedPreferences(Constants.PREFS_FAVORITES_NAME, Context.MODE_PRIVATE)

    init {
        debug.d("init()")
        if (!preferences.contains(Constants.PREFS_KEY_SAMPLE_TODO)) {
            debug.d("init() - !preferences.contains(my_key")
        }
    }

    /**
     * The number of times the user has opened the app
     */
    val openCount: Int
        get() {
            // Reads 0 when the count was never stored or after resetOpenCount.
            val count = preferences.getInt(Constants.PREFS_KEY_OPEN_COUNT, 0)
            debug.d("getOpenCount() -> count: $count")
            return count
        }

    /**
     * service_status, unique_session and isFirstRun use literal keys and read true until written.
     * A fresh install therefore starts with the service on, a unique session and a first run.
     */
    val serviceStatus: Boolean
        get() {
            return preferences.getBoolean("service_status", true)
        }

    val uniqueSession: Boolean
        get() {
            return preferences.getBoolean("unique_session", true)
        }

    val isFirstRun: Boolean
        get() {
            return preferences.getBoolean("isFirstRun", true)
        }

    var isDarkModeManuallySet: Boolean
        get() {
            val manuallySet = preferences.getBoolean(Constants.PREFS_KEY_DARK_MODE_MANUALLY_SET, false)
            debug.d("isDarkModeManuallySet() -> manuallySet: $manuallySet")
            return manuallySet
        }
        set(manuallySet) {
            debug.d("setDarkModeManuallySet() -> manuallySet: $manuallySet")
            preferences.edit()
                .putBoolean(Constants.PREFS_KEY_DARK_MODE_MANUALLY_SET, manuallySet).apply()
        }

    val isDarkModeEnabled: Boolean get() {
        // Defaults to false while the user hasn't set it
        val enabled = preferences.getBoolean(Constants.PREFS_KEY_DARK_MODE, false)
        debug.d("isDarkModeEnabled() -> enabled: $enabled")
        return enabled
    }

    fun incrementOpenCount() {
        debug.d("incrementOpenCount() -> previous count: $openCount")
        // Increment the open count
        val newCount = openCount + 1
        preferences.edit()
            .putInt(Constants.PREFS_KEY_OPEN_COUNT, newCount).apply()
        debug.d("incrementOpenCount() -> new count: $newCount")
    }

    fun setServiceStatusOn() {
        preferences.edit().putBoolean("service_status", true).apply()
    }

    fun setServiceStatusOff() {
        preferences.edit().putBoolean("service_status", false).apply()
    }

    fun setUniqueSession() {
        preferences.edit().putBoolean("unique_session", true).apply()
    }

    fun removeUniqueSession() {
        preferences.edit().putBoolean("unique_session", false).apply()
    }

    fun setFirstRunToFalse() {
        preferences.edit().putBoolean("isFirstRun", false).apply()
    }

    /**
     * Accepting cookies also stores the ad privacy values through adMobPrivacyStrings before
     * setting the consent flag.
     */
    fun cookiesWasAccepted() {
        adMobPrivacyStrings()
        preferences.edit().putBoolean(Constants.PREFS_KEY_COOKIES, true).apply()
    }

    /**
     * Only the consent flag is cleared; the ad privacy values written on acceptance stay stored.
     */
    fun resetCookiesPrivacy() {
        debug.d("resetCookiesPrivacy()")
        preferences.edit().putBoolean(Constants.PREFS_KEY_COOKIES, false).apply()
    }

    fun cookiesPrivacyCheck(): Boolean {
        val accepted = preferences.getBoolean(Constants.PREFS_KEY_COOKIES, false)
        debug.d("cookiesPrivacyCheck() -> accepted: $accepted")
        return accepted
    }

    private fun adMobPrivacyStrings() {
        val edit = preferences.edit()
        edit.putInt(Constants.PREFS_GAD_STRING, Constants.PREFS_GAD_INT_VALUE).apply()
        edit.putString(Constants.PREFS_IAB_STRING, Constants.PREFS_IAB_STRING_VALUE).apply()
        edit.putInt(Constants.PREFS_GAD_CONSENT_COOKIES_STRING, Constants.PREFS_GAD_CONSENT_COOKIES_INT_VALUE).apply()
    }

    fun setDarkModeEnabled(enabled: Boolean) {
        debug.d("setDarkModeEnabled() -> enabled: $enabled")
        preferences.edit().putBoolean(Constants.PREFS_KEY_DARK_MODE, enabled).apply()
        // Any explicit choice also marks dark mode as manually set, so isDarkModeManuallySet reads
        // true afterwards.
        isDarkModeManuallySet = true
    }

    /**
     * Stores the current music volume as the app's default volume.
     */
    fun setAppDefaultVolume() {
        // Takes the live STREAM_MUSIC level; Utils.restoreVolume later sets the stream back to
        // this value through defaultVolume.
        val currentVolume = Utils.audio.getStreamVolume(AudioManager.STREAM_MUSIC)
        preferences.edit()
            .putInt(Constants.PREFS_INITIAL_VOLUME, currentVolume).apply()
        debug.d("storeInitialVolume() -> currentVolume: $currentVolume")
    }

    fun handleLaunchCount(
        onFirstLaunch: (Int) -> Unit,
        onTwoToFive: (Int) -> Unit,
        onFiveAndBeyond: (Int) -> Unit
    ) {
        // Chooses one callback from the count: 1 goes to onFirstLaunch, 2 to 5 to onTwoToFive, and
        // 6 or more to onFiveAndBeyond. A count of 5 lands in onTwoToFive. A count of 0, as before
        // incrementOpenCount first runs, matches no branch and calls nothing.
        val count = openCount
        when (count) {
            1 -> onFirstLaunch(count)
            in 2..5 -> onTwoToFive(count)
            in 6..Int.MAX_VALUE -> onFiveAndBeyond(count)
        }
    }

    /**
     * After this, handleLaunchCount calls no callback until incrementOpenCount runs again.
     */
    fun resetOpenCount() {
        val preferencesEditor = preferences.edit()
        preferencesEditor.putInt(Constants.PREFS_KEY_OPEN_COUNT, 0)
        preferencesEditor.apply()
    }

    fun addFavorite(id: String) {
        with (favoritesPreferences.edit()) {
            // Only true is ever stored, since removeFavorite deletes the key rather than writing
            // false.
            putBoolean(id, true)
            apply()
        }
    }

    fun removeFavorite(id: String) {
        with (favoritesPreferences.edit()) {
            remove(id)
            apply()
        }
    }

    fun isFavorite(id: String) = favoritesPreferences.getBoolean(id, false)

    /**
     * Initialised on first access to the class, before any instance init runs, so init and the
     * getters can use preferences. defaultVolume reads 0 until setAppDefaultVolume stores a value.
     */
    companion object {
        /**
         * SharedPreferences that will be used
         */
        val preferences: SharedPreferences = AppApplication.appContext
            .getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE)

        /**
         * The default volume as stored now
         */
        val defaultVolume: Int get() = preferences.getInt(Constants.PREFS_INITIAL_VOLUME, 0)
    }
}

/*
 * Application-wide values: log tag prefixes, shared preference keys and values, ad consent
 * settings, dialog tags, and the database name, version and asset path. Most are compile-time
 * constants. The package name and the store link are instead read from AppApplication when this
 * object is first loaded.
 */
package alr.apps.dictionary.utils

import alr.apps.dictionary.app.AppApplication

/**
 * Object containing application-wide constants.
 */
object Constants {
    /* Logging Prefixes */
    const val LOG_TAG_PREFIX_V = "@!V "
    const val LOG_TAG_PREFIX_W = "@!W "
    const val LOG_TAG_PREFIX_I = "@!I "
    const val LOG_TAG_PREFIX_D = "@!D "
    const val LOG_TAG_PREFIX_E = "@!E "

    /* Preferences Keys */
    const val PREFS_KEY_SAMPLE_TODO = "my_key"
    const val PREFS_KEY_COOKIES = "cookies_accepted"
    const val PREFS_KEY_DARK_MODE = "settings_dark_mode"
    const val PREFS_KEY_DARK_MODE_MANUALLY_SET = "settings_dark_mode_manually_set"
    const val PREFS_KEY_OPEN_COUNT = "open_count"

    //Ads Params
    const val PREFS_GAD_STRING = "gad_rdp"
    const val PREFS_GAD_INT_VALUE = 1
    const val PREFS_IAB_STRING = "IABUSPrivacy_String"
    const val PREFS_IAB_STRING_VALUE = "1YNY"
    const val DEBUG_APPLOVIN = false
    const val PREFS_GAD_CONSENT_COOKIES_STRING = "gad_has_consent_for_cookies"
    const val PREFS_GAD_CONSENT_COOKIES_INT_VALUE = 1
    const val COOKIES_DIALOG_TAG = "CookiesDialog"
    const val EXIT_DIALOG_TAG = "ExitDialog"


    /* Misc */
    const val DEBUG = false
    const val PREFS_NAME = "app_pref"
    const val LOG_TAG_PREFIX_FIREBASE = "@!F"
    const val LOG_TAG_PREFIX_ADMOB = "@!ADS_ADMOB "
    const val LOG_TAG_PREFIX_MAX = "@!ADS_MAX "
    const val LOG_TAG_PREFIX_ADS = "@!ADS "

    /* Network */
    private val PACKAGE_NAME = AppApplication.packageName
    const val PRIVACY_POLICY_URL = "https://sample-apps.example/privacy/"

    /**
     * Interpolated once when Constants initializes, so it keeps whatever package name
     * AppApplication held at that moment.
     */
    val NETWORK_URL_PLAY_STORE = "https://play.google.com/store/apps/details?id=$PACKAGE_NAME"

    const val APP_DATABASE_NAME = "names"

    /**
     * Used as the Room version in AppDatabase's annotation, which requires a compile-time
     * constant, so it must stay const.
     */
    const val APP_DATABASE_VERSION = 1

    /**
     * Path inside the app's assets that createFromAsset copies from when the database file does
     * not yet exist.
     */
    const val APP_DATABASE_PATH = "db/names.db"

    /**
     * Public copy of the private package name, fixed at initialization like the store link.
     */
    val PACKAGE_NAME_GET = PACKAGE_NAME

    /* Audio / Sound Amount */
    const val AUDIO_DECREASED_VOLUME = 2

    const val APP_CENTER_ID = "YOUR_APP_CENTER_ID"

    const val LOG_TAG_PREFIX_AUDIO = "@!AUDIO "

    const val LOG_TAG_PREFIX_AUDIO_CATCH = "@!AUDIO_CATCH "

    const val IMG_ARTWORK_PLAYER = "https://audio.sample-apps.example/quran/artwork.png"
    const val PREFIX_SURAH_PLAYER = "Surah"

    const val PREFS_INITIAL_VOLUME = "initial_volume"

    const val PREFS_FAVORITES_NAME = "favorites_pref"
}

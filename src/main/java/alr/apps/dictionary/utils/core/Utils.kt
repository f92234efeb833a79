package alr.apps.dictionary.utils.core

import alr.apps.dictionary.R
import alr.apps.dictionary.app.AppApplication
import alr.apps.dictionary.utils.Constants
import alr.apps.dictionary.utils.debug.Debug

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri

/**
 * Loading this object reads AppApplication.audioManager(), so the application must already be
 * created.
 */
object Utils {
    private val logTag: String = this.javaClass.simpleName
    private val debug = Debug(logTag)

    /**
     * Get app audioManager
     */
    val audio: AudioManager = AppApplication.audioManager()

    /**
     * The default volume stored in the preferences, read at each use
     */
    private val defaultVolume: Int get() = PreferenceHelper.defaultVolume

    /**
     * Lowers the music volume to 2
     */
    fun decreaseVolume() {
        // Sets absolute index 2 rather than stepping down. Flags of 0 mean no volume UI is shown.
        audio.setStreamVolume(
            AudioManager.STREAM_MUSIC,
            Constants.AUDIO_DECREASED_VOLUME,
            0
        )
        debug.v("Volume was: $defaultVolume -> decreasing to ${Constants.AUDIO_DECREASED_VOLUME} by decreaseVolume")
    }

    fun restoreVolume() {
        // If no volume was ever stored, this sets the music stream to 0.
        audio.setStreamVolume(
            AudioManager.STREAM_MUSIC,
            defaultVolume,
            0
        )
        debug.v("Volume restored to $defaultVolume by restoreVolume")
    }

    /**
     * Open the Privacy Policy page in the browser
     * @param context the context
     */
    fun openPrivacyPolicy(context: Context) {
        val privacyIntent = Intent(Intent.ACTION_VIEW)
        privacyIntent.data = Uri.parse(
            "https://privacy-pages.example/privacy/"
        )
        context.startActivity(privacyIntent)
    }

    /**
     * Open this App in Play Store
     * @param context the context
     */
    fun openAppInPlayStore(context: Context) {
        // When no app handles market: links, this falls back to the web store page.
        try {
            val playStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse(
                "market://details?id=" + Constants.PACKAGE_NAME_GET
            ))
            context.startActivity(playStoreIntent)
        } catch (anfe: ActivityNotFoundException) {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(
                Constants.NETWORK_URL_PLAY_STORE
            ))
            context.startActivity(browserIntent)
        }
    }

    /**
     * Share your app
     * @param context the context
     */
    fun shareTheApp(context: Context) {
        debug.v("Share App")

        val sharingMessage = context.getString(
            R.string.dialogShareApp_tvMessage, Constants.NETWORK_URL_PLAY_STORE)

        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_TEXT, sharingMessage)
        sharingIntent.putExtra(
            Intent.EXTRA_SUBJECT, context.getString(R.string.dialogShareApp_tvExtraSubject)
        )
        // The chooser asks the user for a target every time instead of using a remembered default.
        context.startActivity(Intent.createChooser(sharingIntent,
            context.getString(R.string.dialogShareApp_tvIntentTitle)))
    }
}

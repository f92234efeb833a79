/*
 * Runs the app's ad paths under Robolectric. Activities are started through AppStart, and
 * AppStart.settle advances the main looper so ad callbacks and timers fire. Each test first sets
 * preferences, network state or ad fill, then launches and checks what the user would see: which
 * banner containers are visible, whether the splash moves on to MainActivity, how many ad dialogs
 * are showing, and the music volume.
 */
package alr.apps.dictionary

import alr.apps.dictionary.ads.admob.AdsConsentManager
import alr.apps.dictionary.ads.applovin.InterstitialAppLovin
import alr.apps.dictionary.utils.core.PreferenceHelper
import alr.apps.dictionary.view.ui.activities.main.MainActivity
import android.app.Dialog
import android.content.Context
import android.media.AudioManager
import android.net.ConnectivityManager
import android.view.View
import com.google.android.ump.UserMessagingPlatform
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.AdServer

@RunWith(AppTestRunner::class)
class AdsTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * The class must match exactly, so Dialog subclasses such as AlertDialog are not counted.
     * Dismissed dialogs drop out through isShowing.
     */
    private fun shownAds() = ShadowDialog.getShownDialogs().filter { it.javaClass == Dialog::class.java && it.isShowing }

    private fun visibility(main: MainActivity, id: Int) = main.findViewById<View>(id).visibility

    @Test
    fun theBannerBoxHidesWhenAdMobAndAppLovinBothFail() {
        val main = AppStart.launchMain().get()
        AppStart.settle(1500)
        assertEquals(View.GONE, visibility(main, R.id.ads_box))
    }

    @Test
    fun theAppLovinBannerShowsWhenOnlyAdMobFailsAndTheBoxHidesOffline() {
        AdServer.fillNextLoad(AdServer.Network.APPLOVIN)
        val main = AppStart.launchMain().get()
        AppStart.settle(1500)
        assertEquals(View.VISIBLE, visibility(main, R.id.ads_box))
        assertEquals(View.GONE, visibility(main, R.id.ad_view_container_admob))
        assertEquals(View.VISIBLE, visibility(main, R.id.ad_view_container_applovin))

        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Reporting the active network as lost to every registered callback takes the app offline.
        // After a settle, the whole banner box is expected to be gone, not just the AppLovin
        // container.
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
        AppStart.settle()
        assertEquals(View.GONE, visibility(main, R.id.ads_box))
    }

    private fun launchWithEveryCheckPassing(): android.app.Activity {
        // These three stored values, together with launch starting the app from its launcher
        // intent, set up the splash for the tests that expect it to reach MainActivity.
        PreferenceHelper().cookiesWasAccepted()
        PreferenceHelper().setServiceStatusOff()
        PreferenceHelper.preferences.edit().putInt("open_count", 2).commit()
        return AppStart.launch().get()
    }

    @Test
    fun withNoFillTheSplashGoesOnToTheMainScreen() {
        val splash = launchWithEveryCheckPassing()
        // Nothing has been started before the looper runs, so the move to the main screen happens
        // in posted work, not during setup.
        assertNull(shadowOf(splash).nextStartedActivity)
        AppStart.settle()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(shownAds().isEmpty())
    }

    @Test
    fun whenTheConsentUpdateFailsTheSplashGoesOnToTheMainScreen() {
        UserMessagingPlatform.failNextUpdate()
        val splash = launchWithEveryCheckPassing()
        AppStart.settle()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun showingTheAppLovinInterstitialBeforeAnyLoadDoesNothing() {
        val heard = mutableListOf<String>()
        InterstitialAppLovin.showInterstitial(object : InterstitialAppLovin.InterAppLovinSplashShowControl {
            override fun failedToShow() { heard += "failedToShow" }
            override fun dismissed() { heard += "dismissed" }
            override fun showed() { heard += "showed" }
        })
        assertTrue(heard.isEmpty())
    }

    @Test
    fun aDeliveredSplashInterstitialShowsWithTheVolumeLoweredThenTheMainScreenOpens() {
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Worked case: volume 9 is stored as the default, the test expects 2 while the ad dialog
        // shows, and 9 again once the dialog is dismissed.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0)
        // Stored as the app stores it at each start.
        PreferenceHelper().setAppDefaultVolume()
        AdServer.fillNextLoad(AdServer.Network.ADMOB)
        val splash = launchWithEveryCheckPassing()
        AppStart.settle()

        // single() also asserts that exactly one ad dialog is showing.
        val ad = shownAds().single()
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertEquals(View.GONE, splash.findViewById<View>(R.id.app_logo_splash).visibility)
        assertNull(shadowOf(splash).nextStartedActivity)

        ad.dismiss()
        AppStart.settle()
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun theAppOpenAdLoadsOnComingToTheForegroundOnlyWhenConsentAllows() {
        AdServer.fillNextLoad(AdServer.Network.ADMOB)
        val splash = AppStart.launch()
        // One cycle sends the activity to the background and back, settling after each half so
        // that lifecycle-driven ad work runs.
        fun backgroundThenForeground() {
            splash.pause().stop()
            AppStart.settle()
            splash.restart().resume()
            AppStart.settle()
        }
        backgroundThenForeground()
        backgroundThenForeground()
        assertTrue(shownAds().isEmpty())

        AdsConsentManager.getInstance(app).gatherConsent(splash.get()) {}
        AppStart.settle()
        backgroundThenForeground()
        backgroundThenForeground()
        // Two returns to the foreground after consent yield one shown ad, not two.
        assertEquals(1, shownAds().size)
    }
}

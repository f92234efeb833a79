/*
 * Keeps one splash interstitial from Google Mobile Ads in a process-wide object. loadInterstitial
 * requests the ad, stores it in interAdmobSplash and reports the result through
 * InterAdmobSplashLoadControl. showInterstitial attaches a full-screen callback, shows the stored
 * ad and reports through InterAdmobSplashShowControl. After a dismissal or a failed show, the
 * stored ad is cleared, so each loaded ad is shown at most once and another load must finish
 * before the next show. Dismissals also reach the single InterAdMobDismissedListener, through the
 * isDismissed setter.
 */
package alr.apps.dictionary.ads.admob

import alr.apps.dictionary.utils.analytics.TrackAnalytics
import alr.apps.dictionary.utils.debug.Debug

import android.app.Activity
import android.content.Context

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

object InterstitialAdMob {

    // region Variables
    private const val INTER_ADMOB_SPLASH_ID = "ca-app-pub-0000000000000000/0000000000"

    private val debug: Debug by lazy { Debug(InterstitialAdMob::class.java.simpleName) }
    private val trackAnalytics: TrackAnalytics by lazy { TrackAnalytics(InterstitialAdMob::class.java.simpleName) }

    /**
     * Holds the ad between load and show. When it is null, showInterstitial only logs and no
     * control callback fires.
     */
    internal var interAdmobSplash: InterstitialAd? = null
    /**
     * Both load callbacks reset this to false.
     */
    internal var interAdmobSplashIsLoading = false

    private var dismissedListener: InterAdMobDismissedListener ?= null

    /**
     * The setter passes every assignment to the registered listener, so the dismiss callback's
     * assignment of true is what notifies it. If no listener is set, the value is only stored.
     */
    private var isDismissed: Boolean = false
    set(value) {
        field = value
        dismissedListener?.onInterAdMobDismissed(value)
    }
    // endregion

    // region Callbacks
    interface InterAdMobDismissedListener {
        fun onInterAdMobDismissed(isSafe: Boolean)
    }

    interface InterAdmobSplashLoadControl {
        fun loaded()
        fun failedToLoad()
    }

    interface InterAdmobSplashShowControl {
        fun showed()
        fun dismissed()
        fun failedToShow()
    }

    // endregion

    // region Functions
    fun loadInterstitial(context: Context, interAdmobSplashLoadControl: InterAdmobSplashLoadControl) {
        debug.admob("loadAd()")

        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            context,
            INTER_ADMOB_SPLASH_ID,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    debug.admob("onAdFailedToLoad($adError)")
                    trackAnalytics.event("onAdFailedToLoad")
                    // Clears any earlier ad, so a failed reload leaves nothing to show.
                    interAdmobSplash = null
                    interAdmobSplashIsLoading = false
                    interAdmobSplashLoadControl.failedToLoad()
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    interAdmobSplash = ad
                    debug.admob("onAdLoaded($ad)")
                    trackAnalytics.event("onAdLoaded")
                    interAdmobSplashIsLoading = false
                    interAdmobSplashLoadControl.loaded()
                }
            }
        )
    }

    fun showInterstitial(activity: Activity, interAdmobSplashShowControl: InterAdmobSplashShowControl) {
        if (interAdmobSplash != null) {
            // The callback is set before show() so that show events reach it. It captures this
            // call's control and replaces any callback set by an earlier call.
            interAdmobSplash?.fullScreenContentCallback = object: FullScreenContentCallback() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    trackAnalytics.event("onAdClicked")
                }

                override fun onAdDismissedFullScreenContent() {
                    // Clearing the reference makes a shown ad single-use. Call loadInterstitial
                    // again before the next show.
                    interAdmobSplash = null
                    isDismissed = true
                    debug.admob("onAdDismissedFullScreenContent()")
                    interAdmobSplashShowControl.dismissed()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // A failed show also drops the ad, so a retry needs a fresh load first.
                    interAdmobSplash = null
                    debug.admob("onAdFailedToShowFullScreenContent($adError)")
                    interAdmobSplashShowControl.failedToShow()
                }

                override fun onAdShowedFullScreenContent() {
                    debug.admob("onAdShowedFullScreenContent()")
                    interAdmobSplashShowControl.showed()
                }
            }
            interAdmobSplash?.show(activity)
        } else
            debug.admob( "else in showInterstitial(), nothing to show")
    }

    /**
     * Drops only the reference. A load still in flight can assign a new ad afterwards through
     * onAdLoaded.
     */
    fun destroy() {
        interAdmobSplash = null
    }

    /**
     * Replaces any earlier listener, so only one receives dismissals.
     */
    fun setInterAdMobDismissedListener(listener: InterAdMobDismissedListener) {
        dismissedListener = listener
    }
    // endregion
}

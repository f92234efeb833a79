/*
 * Wraps the AdMob and AppLovin interstitial objects for the splash flow, turning their load and
 * show callbacks into calls on two small control interfaces. The load methods start a request and
 * forward either loaded or failed-to-load. The show methods lower the volume first, then forward
 * showed, dismissed or failed-to-show, restoring the volume only on dismissal or a show failure
 * and never on showed. Both controls are nullable, so an event is silently dropped when its
 * control is null. The destroy methods pass straight through to each network's destroy call.
 */
package alr.apps.dictionary.view.ui.activities.splash

import alr.apps.dictionary.ads.admob.InterstitialAdMob
import alr.apps.dictionary.ads.applovin.InterstitialAppLovin
import alr.apps.dictionary.utils.core.Utils
import alr.apps.dictionary.utils.debug.Debug

import android.app.Activity
import android.content.Context

class SplashAdHelper(
    var context: Context,
    var activity: Activity,
    var adMobControl: AdMobControl?,
    var appLovinControl: AppLovinControl?,
) {
    private val logTag = this::class.java.simpleName
    private val debug: Debug by lazy { Debug(logTag) }

    fun loadAdMobInterstitial() {
        debug.v("loadAdMobInterstitial()")
        // AdMob loading takes the Context, while AppLovin loading below takes the Activity.
        InterstitialAdMob.loadInterstitial(
            context = context,
            interAdmobSplashLoadControl = object : InterstitialAdMob.InterAdmobSplashLoadControl {
                override fun loaded() {
                    debug.v("loaded(Admob)")
                    adMobControl?.adMobLoaded()
                }

                override fun failedToLoad() {
                    debug.v("failedToLoad(Admob)")
                    adMobControl?.adMobFailedToLoad()
                }
            })
    }

    fun loadAppLovinInterstitial() {
        debug.v("loadAppLovinInterstitial()")
        InterstitialAppLovin.loadInterstitial(
            activity = activity,
            interAppLovinSplahLoadControl = object : InterstitialAppLovin.InterAppLovinSplashLoadControl {
                override fun loaded() {
                    debug.v("loaded(AppLovin)")
                    appLovinControl?.appLovinLoaded()
                }

                override fun failedToLoad() {
                    debug.v("failedToLoad(AppLovin)")
                    appLovinControl?.appLovinFailedToLoad()
                }
            })
    }

    fun showAdmobInterstitial() {
        debug.v("showAdmobInterstitial(Admob)")
        // The volume lowered here stays low until the ad ends; showed deliberately leaves it down
        // while the ad is on screen.
        Utils.decreaseVolume()
        InterstitialAdMob.showInterstitial(
            activity = activity,
            interAdmobSplashShowControl = object : InterstitialAdMob.InterAdmobSplashShowControl {
                override fun dismissed() {
                    debug.v("dismissed(Admob)")
                    // Volume is restored before the control is told, whereas the failure path and
                    // the AppLovin callbacks notify first and restore afterwards.
                    Utils.restoreVolume()
                    adMobControl?.adMobDismissed()
                }

                override fun showed() {
                    debug.v("showed(Admob)")
                    adMobControl?.adMobShowed()
                }

                override fun failedToShow() {
                    debug.v("failedToShow(Admob)")
                    adMobControl?.adMobFailedToShow()
                    Utils.restoreVolume()
                }
            }
        )
    }

    fun showAppLovinInterstitial() {
        Utils.decreaseVolume()
        debug.v("showAppLovinInterstitial()")
        // Unlike AdMob, the AppLovin show call takes no activity, so it relies on what was passed
        // at load time.
        InterstitialAppLovin.showInterstitial(
            interAppLovinSplahShowControl = object : InterstitialAppLovin.InterAppLovinSplashShowControl {
                override fun dismissed() {
                    debug.v("dismissed(AppLovin)")
                    appLovinControl?.appLovinDismissed()
                    Utils.restoreVolume()
                }

                override fun showed() {
                    debug.v("showed(AppLovin)")
                    appLovinControl?.appLovinShowed()
                }

                override fun failedToShow() {
                    debug.v("failedToShow(AppLovin)")
                    appLovinControl?.appLovinFailedToShow()
                    Utils.restoreVolume()
                }
            }
        )
    }

    /**
     * Each destroy method touches only its own network, so a caller using both must call both.
     */
    fun destroyAppLovinInterstitial() {
        InterstitialAppLovin.destroy()
    }

    fun destroyAdMobInterstitial() {
        InterstitialAdMob.destroy()
    }

    /**
     * Each method mirrors one SDK event. The implementer decides what the splash does next, such
     * as showing the ad once it has loaded.
     */
    interface AppLovinControl {
        fun appLovinLoaded()
        fun appLovinDismissed()
        fun appLovinShowed()
        fun appLovinFailedToLoad()
        fun appLovinFailedToShow()
    }

    /**
     * Same shape as AppLovinControl, so one class can implement both and react the same way to
     * either network.
     */
    interface AdMobControl {
        fun adMobLoaded()
        fun adMobDismissed()
        fun adMobShowed()
        fun adMobFailedToLoad()
        fun adMobFailedToShow()
    }
}

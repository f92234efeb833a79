/*
 * Wraps the two banner helpers. Each load method starts BannerAdMob or BannerAppLovin on the view
 * given at construction and relays their results to the AdMobControl or AppLovinControl held in
 * nullable, mutable fields. Setting a field to null drops those results. AdMob results are also
 * recorded as analytics events. The app-open ad is delegated to the application object.
 */
package alr.apps.dictionary.ads.handlers

import alr.apps.dictionary.ads.admob.BannerAdMob
import alr.apps.dictionary.ads.applovin.BannerAppLovin
import alr.apps.dictionary.app.AppApplication
import alr.apps.dictionary.utils.analytics.TrackAnalytics
import alr.apps.dictionary.utils.debug.Debug
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout

class MainAdLoader(
    private val context: Context,
    private val activity: Activity,
    var adMobControl: AdMobControl?,
    var appLovinControl: AppLovinControl?,
    private val bannerAdmobView: FrameLayout,
    private val appLovinAdViewContainer: View,
) {

    private val trackAnalytics by lazy { TrackAnalytics(javaClass.simpleName) }

    private val debug by lazy { Debug(javaClass.simpleName) }

    // AdMob

    fun loadAdMobAppOpen(){
        (activity.application as AppApplication).loadAd(activity)
    }
    fun loadBannerAdMob(){
        debug.admob("loadBannerAdMob()")

        // Each call creates a new listener. Its analytics event is sent before forwarding, so it
        // is recorded even when adMobControl is null.
        BannerAdMob.load(activity, bannerAdmobView, bannerControl = object: BannerAdMob.BannerAdmobControl{
            override fun onLoadedBannerAdmob() {

                trackAnalytics.event("AdMob Loaded")

                debug.admob("loadBannerAdMob() -> onLoadedBannerAdmob()")

                adMobControl?.adMobLoaded()
            }

            override fun onFailedBannerAdmob() {

                trackAnalytics.event("AdMob Failed")

                debug.e("loadBannerAdMob() -> onFailedBannerAdmob()")

                adMobControl?.adMobFailed()
            }

        })
    }

    /**
     * Receives the AdMob banner outcome for each load started by loadBannerAdMob.
     */
    interface AdMobControl {
        fun adMobLoaded()
        fun adMobFailed()
    }

    // AppLovin

    fun loadBannerAppLovin(){
        debug.admob("loadBannerAppLovin()")

        // AppLovin results are only logged, not sent to analytics, before they are forwarded to
        // appLovinControl.
        BannerAppLovin.load(context, appLovinAdViewContainer, bannerAppLovinControl = object: BannerAppLovin.BannerAppLovinControl{
            override fun onLoadedBannerAppLovin() {
                debug.admob("loadBannerAppLovin() -> onLoadedBannerAppLovin()")
                appLovinControl?.appLovinLoaded()
            }

            override fun onFailedBannerAppLovin() {
                debug.e("loadBannerAppLovin() -> onFailedBannerAppLovin()")
                appLovinControl?.appLovinFailed()
            }

        })
    }

    interface AppLovinControl {
        fun appLovinLoaded()
        fun appLovinFailed()
    }

}

/*
 * Shows banner ads, following network availability. When the network comes back, it initializes
 * the Mobile Ads SDK, then asks MainAdLoader for an AdMob app-open ad and an AdMob banner. When
 * the network drops, it hides the ad box. Results come back through the AdMobControl and
 * AppLovinControl callbacks implemented here. If AdMob fails, an AppLovin banner is tried. If
 * AppLovin then loads, it replaces AdMob. If AppLovin also fails, AdMob is tried again. The flags
 * safeToCall and adMobBannerHasFailed carry state between these callbacks, and nothing loads until
 * observeNetworkToAds is called.
 */
package alr.apps.dictionary.ads.handlers

import alr.apps.dictionary.ads.admob.BannerAdMob
import alr.apps.dictionary.utils.debug.Debug
import alr.apps.dictionary.utils.network.NetworkHelper
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.AdapterStatus

class MainAdController(
    private val context: Context,
    activity: Activity,
    private val adsViewInterface: AdsViewInterface,
    adMobView: FrameLayout,
    appLovinView: View,
    binding: ViewBinding,
    private val lifecycleOwner: LifecycleOwner,
    private val networkHelper: NetworkHelper,
) : MainAdLoader.AdMobControl, MainAdLoader.AppLovinControl {

    private val debug: Debug by lazy { Debug(javaClass.simpleName) }

    /**
     * Holds the last reported network state and gates the fallback and retry loads inside the
     * failure callbacks.
     */
    private var safeToCall = true
    private val admobFallback = true
    private var allAdaptersReady = true

    private var appLovin = false
    private var admob = false
    /**
     * Set when the AdMob banner fails and cleared when it loads. AppLovin callbacks read it to
     * decide whether to replace AdMob or retry it.
     */
    private var adMobBannerHasFailed = false

    private val mainAdLoader: MainAdLoader

    init {
        // this is passed twice because the class implements both control interfaces, so every
        // loader result comes back here.
        mainAdLoader = MainAdLoader(context, activity, this, this, adMobView, appLovinView)
    }
    fun observeNetworkToAds(){
        // The observer is bound to lifecycleOwner and runs on every emitted value, so each return
        // of the network starts a fresh initialize and load.
        networkHelper.observeNetworkAvailable.observe(lifecycleOwner){ isAvailable ->
            if (isAvailable){
                debug.v("observeNetworkChanges() -> isAvailable | safeToCall = true | checkBeforeLoad() ...")
                checkBeforeLoad()
                safeToCall = true
            } else {
                debug.v("observeNetworkChanges() -> is not Available | safeToCall = false")
                adsViewInterface.hideAdsBox()
                safeToCall = false
            }
        }
    }

    private fun checkBeforeLoad(){
        // Loading waits for the SDK initialization callback. A NOT_READY adapter is only logged
        // and recorded in allAdaptersReady, and loadAds still runs.
        MobileAds.initialize(context) { initializationStatus ->
            val statusMap: Map<String, AdapterStatus> = initializationStatus.adapterStatusMap
            for (adapterClass in statusMap.keys) {
                val status = statusMap[adapterClass]
                debug.admob(String.format("Adapter name: %s, Description: %s, Latency: %d",
                    adapterClass,
                    status!!.description, status.latency))
                if (status.initializationState == AdapterStatus.State.NOT_READY) {
                    debug.admob(String.format("Adapter %s not ready.", adapterClass))
                    allAdaptersReady = false
                }
            }
            loadAds()
        }
    }

    private fun loadAds(){
        debug.v("loadBanners()")
        when {
            // AdMob is requested first here. AppLovin is reached through adMobFailed rather than
            // through this choice.
            admob || admobFallback -> {
                debug.v("loadBanners() -> is admob or admobFallback")
                mainAdLoader.loadAdMobAppOpen()
                mainAdLoader.loadBannerAdMob()
            }
            appLovin -> {
                debug.v("loadBanners() -> is appLovin")
                mainAdLoader.loadBannerAppLovin()
            }
        }
    }

    // MainActivity interface

    interface AdsViewInterface{
        fun showAdsBox()
        fun hideAdsBox()
        fun showAdmob()
        fun hideAdmob()
        fun showAppLovin()
        fun hideAppLovin()
    }

    // MainAdmob

    private fun isAdMob(){
        debug.v("isAdMob()")
        adsViewInterface.showAdmob()
        adsViewInterface.hideAppLovin()
    }

    override fun adMobLoaded() {
        adsViewInterface.showAdsBox()
        debug.v("adMobLoaded()")
        // Cleared so that a later appLovinLoaded does not destroy a banner that is working.
        adMobBannerHasFailed = false
        if (admobFallback || admob){
            debug.v("adMobLoaded() -> is admob or admobFallback")
            isAdMob()
        }
    }

    override fun adMobFailed() {
        debug.v("adMobFailed()")
        adMobBannerHasFailed = true
        if (admobFallback){
            // A failure reported after the network dropped starts no AppLovin load.
            if(safeToCall) {
                debug.v("adMobFailed() -> is admobFallback")
                // admobFallBack, load AppLovin if fail
                mainAdLoader.loadBannerAppLovin()
            }
        }
    }

    // MainAppLovin

    private fun isAppLovin(){
        debug.v("isAppLovin()")
        adsViewInterface.hideAdmob()
        adsViewInterface.showAppLovin()
    }
    override fun appLovinLoaded() {
        adsViewInterface.showAdsBox()
        debug.v("appLovinLoaded()")
        if (admobFallback){
            // AppLovin replaces the shown banner only when AdMob's last result was a failure.
            if (adMobBannerHasFailed){
                debug.v("appLovinLoaded() -> is admobFallBack, destroy admob...")
                isAppLovin()
                // adMob was failing, destroy it
                BannerAdMob.destroy()
            }
        }
        if (appLovin){
            isAppLovin()
        }
    }

    override fun appLovinFailed() {
        debug.v("appLovinFailed()")
        // Sequence: AdMob fails, so AppLovin loads; AppLovin fails, so the box is hidden and
        // loadAds requests AdMob again. This repeats until one network loads or safeToCall turns
        // false.
        if (admobFallback && adMobBannerHasFailed && safeToCall){
            debug.v("appLovinFailed() -> is admobFallBack, destroy admob...")
            adsViewInterface.hideAdsBox()
            loadAds()
        }else {
            debug.v("appLovinFailed() -> is appLovin")
        }
    }
}

/*
 * Runs the splash screen's ad flow: it gathers ad consent, starts the AdMob and AppLovin SDKs,
 * requests interstitials and moves on to MainActivity once an ad is dismissed, fails, or a
 * countdown runs out. SplashAdHelper loads and shows the ads and reports back through the
 * AdMobControl and AppLovinControl callbacks implemented here. InterstitialAppLovin pushes
 * AppLovin readiness into isAppLovinReady. Boolean fields record which stage has been reached, and
 * isSafeToCall gates both showing an ad and launching MainActivity. checkConsentAndLoadAds starts
 * the chain, and the Timer started in loadAds bounds the wait before onTimerEnd falls back to
 * AppLovin or leaves.
 */
package alr.apps.dictionary.view.ui.activities.splash

import alr.apps.dictionary.ads.admob.AdsConsentManager
import alr.apps.dictionary.ads.applovin.InterstitialAppLovin
import alr.apps.dictionary.app.AppApplication
import alr.apps.dictionary.databinding.ActivitySplashBinding
import alr.apps.dictionary.utils.Animations
import alr.apps.dictionary.utils.debug.Debug
import alr.apps.dictionary.view.ui.activities.main.MainActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean

class SplashFeatures(
    val context: Context,
    val activity: Activity,
    val binding: ActivitySplashBinding
) : SplashAdHelper.AdMobControl, SplashAdHelper.AppLovinControl, InterstitialAppLovin.InterAppLovinSplashStatusListener {

    /**
     * Lazy because logTag is declared below it; an eager initializer would run first and read
     * logTag before it is assigned. The first access happens only after construction, when logTag
     * is already set.
     */
    private val debug by lazy { Debug(logTag) }
    private val logTag = javaClass.simpleName

    private var timer: Timer? = null

    /**
     * AtomicBoolean so the getAndSet in initAdmob lets only the first caller reach
     * MobileAds.initialize, since initAdsNetworks can run both from the consent callback and
     * directly in checkConsentAndLoadAds.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)

    /**
     * admobFallback requests both networks, showing AdMob when it loads and AppLovin when AdMob
     * fails or the wait ends; admob and appLovin each select a single network in loadAds and the
     * callbacks.
     */
    private val admobFallback: Boolean = true
    private var admob = false
    private var appLovin = false

    /**
     * Set by loadAds or by the no-consent path and cleared by startMainActivity; while it is
     * false, startMainActivity does nothing and no interstitial is shown from here.
     */
    private var isSafeToCall = false
    private var loadAdsStarted = false

    private var isAdmobInitialized = false
    private var isAppLovinInitialized = false
    private var isAppLovinReady = false

    private var adMobLoaded = false
    private var adMobFailed = false
    private var appLovinFailed = false

    private val adsConsentManager = AdsConsentManager.getInstance(AppApplication.appContext)

    private val splashAdsHelper = SplashAdHelper(context, activity, this, this)

    /**
     * Countdown in seconds: the task runs at 0 ms with 15, then once per second down to 1, and the
     * run at about 15 s sees 0 and ends the wait. startTimer does not reset it, so a restart
     * continues from what is left.
     */
    private var remainingSeconds = 15

    init {
        // Readiness reports from this listener feed isAppLovinReady, which both the show and the
        // destroy paths check.
        InterstitialAppLovin.setInterAppLovinSplashStatusListener(this)
    }

    /**
     * The task runs on the Timer's background thread; only onTimerEnd is posted to the UI thread,
     * since it shows an ad or starts an activity.
     */
    private fun startTimer() {
        debug.ads("startTimer($remainingSeconds)")
        // Calling startTimer again, as loadAds can for several networks, leaves only one countdown
        // running.
        stopTimer() // Stop any existing timer
        timer = Timer().apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    if (remainingSeconds <= 0) {
                        // Timer finished
                        activity.runOnUiThread { onTimerEnd() }
                        // Cancelling from inside the task keeps onTimerEnd from being posted again
                        // on the next second.
                        stopTimer()
                    } else {
                        // Timer tick
                        onEachTick(remainingSeconds)
                        remainingSeconds--
                    }
                }
            }, 0, 1000) // Delay of 0 ms, repeat every 1000 ms (1 second)
        }
    }

    private fun onEachTick(remainingSeconds: Int) {
        debug.ads("onEachTick($remainingSeconds seconds remaining)")
    }

    /**
     * With no timer running this only logs and leaves the field null.
     */
    fun stopTimer() {
        debug.ads("stopTimer()")
        timer?.cancel()
        timer = null
    }

    /**
     * When AdMob has not loaded after the full wait, its pending interstitial is destroyed, then
     * AppLovin is shown if ready, otherwise MainActivity starts; if AdMob did load, the splash
     * goes straight to MainActivity.
     */
    private fun onTimerEnd() {
        debug.ads("onTimerEnd() | admobloaded = $adMobLoaded")
        // Handle timer end
        if (!adMobLoaded) {
            debug.ads("onTimerEnd() | if (!adMobLoaded) = $adMobLoaded")
            splashAdsHelper.destroyAdMobInterstitial()
            safeShowAppLovinInterstitial()
        } else {
            debug.ads("onTimerEnd() | else	= $adMobLoaded")
            startMainActivity()
        }
    }

    fun startSplashLogoAnimation() {
        Animations.splashLogoAnimation(binding.appLogoSplash)
    }

    /**
     * The consent callback and the direct check below can both call initAdsNetworks; the guard in
     * initAdmob and loadAdsStarted in loadAds keep AdMob initialization and ad loading to one run.
     */
    fun checkConsentAndLoadAds() {
        adsConsentManager.gatherConsent(activity) { consentError ->
            if (consentError != null) {
                debug.ads(".consentError | ${consentError.errorCode}: ${consentError.message}")
            }
            if (adsConsentManager.canRequestAds) {
                initAdsNetworks()
                debug.ads(".canRequestAds")
            } else if (!loadAdsStarted) {
                // No ads may load, so nothing else would leave the splash.
                isSafeToCall = true
                startMainActivity()
            }
            // These checks only log the consent and privacy-option state; nothing below them
            // changes the flow.
            if(adsConsentManager.isPrivacyOptionsUnknown) {
                debug.ads(".isPrivacyOptionsUnknown")
            }
            if(adsConsentManager.isPrivacyOptionsRequired) {
                debug.ads(".isPrivacyOptionsRequired")
            }
            if(adsConsentManager.isPrivacyOptionsNotRequired) {
                debug.ads(".isPrivacyOptionsNotRequired")
            }
            if(adsConsentManager.consentStatusRequired) {
                debug.ads(".consentStatusRequired")
            }
            if(adsConsentManager.consentStatusObtained) {
                debug.ads(".consentStatusObtained")
            }
            if(adsConsentManager.consentStatusNotRequired) {
                debug.ads(".consentStatusNotRequired")
            }
            if(adsConsentManager.consentStatusUnknown) {
                debug.ads(".consentStatusUnknown")
            }
        }
        // When ads can already be requested before the callback runs, loading starts at once
        // instead of waiting for consent gathering to finish.
        if (adsConsentManager.canRequestAds) {
            initAdsNetworks()
        }
    }

    /**
     * Both SDK initializations are only started here and finish in their callbacks; loadAds runs
     * right after without waiting for them.
     */
    private fun initAdsNetworks() {
        debug.ads("initAdsNetworks()")
        debug.admob("AdSetup.ADS_NETWORK_IS_ADMOB_FALLBACK")
        initAdmob()
        initAppLovin()
        loadAds()
    }

    private fun initAdmob() {
        debug.admob("initAdmob()")
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            debug.admob("MobileAds.initialize() already called")
            return
        }

        // The callback logs each adapter's description and latency, then enables the same-app key
        // and applies the test-device configuration; isAdmobInitialized becomes true only here.
        MobileAds.initialize(context) { initializationStatus ->
            val statusMap = initializationStatus.adapterStatusMap
            for (adapterClass in statusMap.keys) {
                val status = statusMap[adapterClass]
                debug.admob(
                    java.lang.String.format(
                        "Adapter name: %s, Description: %s, Latency: %d",
                        adapterClass,
                        status!!.description,
                        status.latency
                    )
                )
            }
            MobileAds.enableSameAppKey(true)
            val requestConfiguration =
                RequestConfiguration.Builder()
                    .setTestDeviceIds(listOf("B3EEABB8EE11C2BE770B684D95219ECB", "9A744646C7B939BD6306AD50393A1136"))
                    .build()
            MobileAds.setRequestConfiguration(requestConfiguration)
            isAdmobInitialized = true
            debug.admob("isAdmobInitialized = $isAdmobInitialized")
        }
    }

    private fun initAppLovin() {
        debug.applovin("initAppLovin()")
        val sdk = AppLovinSdk.getInstance(AppApplication.appContext)
        sdk.mediationProvider = "max"
        sdk.initializeSdk { sdkConfig ->
            isAppLovinInitialized = true
            debug.applovin("isAppLovinInitialized = $isAppLovinInitialized | bySDK: ${sdk.isInitialized}")
        }
    }

    /**
     * isSafeToCall is set even when loading already started; only the first call requests
     * interstitials for each enabled network and starts the countdown. With admobFallback both
     * networks load at once, so whichever callback arrives first decides the path.
     */
    private fun loadAds() {
        isSafeToCall = true
        if (!loadAdsStarted) {
            loadAdsStarted = true
            // Load AppLovin ads
            if (appLovin) {
                debug.ads("network is appLovin")
                splashAdsHelper.loadAppLovinInterstitial()
                startTimer()
            }
            // Load AdMob ads
            if (admob) {
                debug.ads("network is admob")
                splashAdsHelper.loadAdMobInterstitial()
                startTimer()
            }
            // Load both ads
            if (admobFallback) {
                debug.ads("network is admobFallback")
                splashAdsHelper.loadAdMobInterstitial()
                splashAdsHelper.loadAppLovinInterstitial()
                startTimer()
            }
        }
    }

    private fun hideImages() {
        debug.ads("hideImages()")
        binding.loadingSplash.visibility = View.GONE
        binding.appLogoSplash.visibility = View.GONE
    }

    /**
     * Stopping the countdown first keeps onTimerEnd from racing the AdMob show, which happens only
     * while isSafeToCall is still true, meaning MainActivity has not been launched.
     */
    override fun adMobLoaded() {
        adMobLoaded = true
        stopTimer()
        debug.admob("adMobLoaded(is adMobLoaded?) -> $adMobLoaded")
        if (admob or admobFallback) {
            debug.admob("adMobLoaded() network is admob? $admob | is fallback? $admobFallback")
            if (isSafeToCall) {
                debug.admob("adMobLoaded(if isSafeToCall?) -> $isSafeToCall then showAdmobInterstitial()")
                splashAdsHelper.showAdmobInterstitial();

            }
        }
    }

    /**
     * Falls back at once: if AppLovin has not reported ready yet, this goes to MainActivity
     * instead of waiting.
     */
    override fun adMobFailedToLoad() {
        adMobFailed = true
        debug.admob("adMobFailedToLoad() | $adMobFailed -> safeShowAppLovinInterstitial()")
        safeShowAppLovinInterstitial()
    }

    /**
     * The AppLovin destroy here also runs when startMainActivity returned early because
     * isSafeToCall was already cleared.
     */
    override fun adMobDismissed() {
        debug.admob("adMobDismissed() -> startMainActivity() and destroyAppLovinInterstitial()")
        startMainActivity()
        if (isAppLovinReady) {
            splashAdsHelper.destroyAppLovinInterstitial()
        }
    }

    /**
     * The splash logo and loading indicator are hidden once the ad is on screen.
     */
    override fun adMobShowed() {
        debug.admob("adMobShowed() -> hideImages()")
        hideImages()
    }

    override fun adMobFailedToShow() {
        debug.admob("adMobFailedToShow() -> if\t(admobFallback) safeShowAppLovinInterstitial()")
        if (admobFallback) {
            safeShowAppLovinInterstitial()
        }
    }

    /**
     * With the fallback, AppLovin is not shown here; it waits for AdMob to fail or the timer to
     * end. Once AdMob has already failed, the timer is stopped so onTimerEnd does not fire.
     */
    override fun appLovinLoaded() {
        if (appLovin) {
            debug.applovin("appLovinLoaded() -> safeShowAppLovinInterstitial() and stopTimer()")
            stopTimer()
            safeShowAppLovinInterstitial()
        }
        if (admobFallback and adMobFailed) {
            debug.applovin("appLovinLoaded() | admobFallback and adMobFailed -> stopTimer()")
            stopTimer()
        }
    }

    /**
     * Leaves the splash only when AppLovin is the single network or AdMob already failed; with the
     * fallback and AdMob still pending, the AdMob callbacks or the timer decide.
     */
    override fun appLovinFailedToLoad() {
        appLovinFailed = true
        debug.applovin("appLovinFailedToLoad() -> appLovinFailed = $appLovinFailed")
        if (appLovin) {
            startMainActivity()
            debug.ads("startMainActivity() by appLovinFailedToLoad()")
        }
        if (admobFallback and adMobFailed) {
            startMainActivity()
            debug.ads("startMainActivity() by admobFallback and adMobFailed")
        }
    }

    override fun appLovinDismissed() {
        startMainActivity()
        debug.ads("startMainActivity() by appLovinDismissed()")

    }

    override fun appLovinShowed() {
        hideImages()
        debug.ads("hideImages() by appLovinShowed()")
    }

    /**
     * Same exit rule as appLovinFailedToLoad, applied when the ad loaded but could not be
     * displayed.
     */
    override fun appLovinFailedToShow() {
        appLovinFailed = true
        debug.applovin("appLovinFailedToShow() -> appLovinFailed = $appLovinFailed")
        if (appLovin) {
            startMainActivity()
            debug.ads("startMainActivity() by appLovinFailedToShow()")
        }
        if (admobFallback and adMobFailed) {
            startMainActivity()
            debug.ads("startMainActivity() by admobFallback and adMobFailed")
        }
    }

    /**
     * Example: with admobFallback true and isSafeToCall true, a last readiness report of false
     * makes this start MainActivity instead of showing AppLovin.
     */
    private fun safeShowAppLovinInterstitial() {
        debug.applovin("safeShowAppLovinInterstitial() | canShowAppLovinInterstitial() = ${canShowAppLovinInterstitial()}")
        if (canShowAppLovinInterstitial()) {
            splashAdsHelper.showAppLovinInterstitial()
            debug.applovin("showAppLovinInterstitial()")
        } else {
            startMainActivity()
            debug.applovin("startMainActivity() by canShowAppLovinInterstitial() = false")
        }
    }

    /**
     * All three must hold: readiness reported by InterstitialAppLovin, a network setting that uses
     * AppLovin, and no launch of MainActivity yet.
     */
    private fun canShowAppLovinInterstitial(): Boolean {
        debug.applovin("canShowAppLovinInterstitial() | isAppLovinReady = $isAppLovinReady | (admobFallback or appLovin) = ${admobFallback or appLovin} | isSafeToCall = $isSafeToCall")
        return isAppLovinReady and (admobFallback or appLovin) and isSafeToCall
    }

    /**
     * Clearing isSafeToCall right after startActivity makes later callbacks that reach here, or
     * that check canShowAppLovinInterstitial, do nothing. Both interstitials are released before
     * the splash activity finishes, AppLovin only when it reported ready.
     */
    private fun startMainActivity() {
        debug.ads("startMainActivity() -> if (isSafeToCall) : $isSafeToCall")
        if (isSafeToCall) {
            val intent = Intent(context, MainActivity::class.java)
            context.startActivity(intent)
            isSafeToCall = false
            if (isAppLovinReady) {
                splashAdsHelper.destroyAppLovinInterstitial()
            }
            splashAdsHelper.destroyAdMobInterstitial()
            activity.finish()
        }
    }

    /**
     * Called through the listener registered in init; the last reported value is what
     * canShowAppLovinInterstitial and the destroy paths see.
     */
    override fun onInterAppLovinSplashStatusChanged(isReady: Boolean) {
        isAppLovinReady = isReady
    }
}

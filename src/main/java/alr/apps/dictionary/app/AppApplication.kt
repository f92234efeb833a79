package alr.apps.dictionary.app

import alr.apps.dictionary.ads.admob.AdsConsentManager
import alr.apps.dictionary.utils.analytics.TrackCrashesListener
import alr.apps.dictionary.utils.core.PreferenceHelper
import alr.apps.dictionary.utils.debug.Debug
import alr.apps.dictionary.utils.network.NetworkHelper
import alr.apps.dictionary.view.ui.activities.main.MainActivity
import alr.apps.dictionary.view.ui.activities.splash.Splash

import android.app.Activity
import android.app.Application
import android.content.Context
import android.media.AudioManager
import android.os.Bundle

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes

import java.util.Date

import timber.log.Timber

@Suppress("DEPRECATED_IDENTITY_EQUALS")
class AppApplication : MultiDexApplication(),
    Application.ActivityLifecycleCallbacks, LifecycleObserver {

    private val preferenceHelper by lazy {
        PreferenceHelper()
    }

    private val debug by lazy {
        Debug(javaClass.simpleName)
    }

    private var currentActivity: Activity? = null
    private lateinit var appOpenAdManager: AppOpenAdManager
    private lateinit var mNetworkHelper: NetworkHelper
    private var safeToShow = true

    // Shows an app open ad when the app comes to the foreground.
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        debug.admob("onMoveToForeground: safeToShow: $safeToShow")
        if (safeToShow) {
            // Nothing is shown if no activity has started yet.
            currentActivity?.let {
                appOpenAdManager.showAdIfAvailable(it)
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        debug.i("onActivityCreated: ${activity.javaClass.simpleName} | unique_session: ${preferenceHelper.uniqueSession}")
        safeToShow = true
    }

    override fun onActivityStarted(activity: Activity) {
        debug.i("onActivityStarted: ${activity.javaClass.simpleName} | unique_session: ${preferenceHelper.uniqueSession}")
        // currentActivity is updated only while no app open ad is on screen, so an activity
        // started during the ad (such as the ad's own screen) does not become the target for the
        // next show.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity
        }
    }

    override fun onActivityResumed(activity: Activity) {
        debug.i("onActivityResumed: ${activity.javaClass.simpleName} | unique_session: ${preferenceHelper.uniqueSession} | unique_by_service: ${preferenceHelper.serviceStatus}")
    }

    override fun onActivityPaused(activity: Activity) {
        debug.i("onActivityPaused: ${activity.javaClass.simpleName} | unique_session: ${preferenceHelper.uniqueSession} | unique_by_service: ${preferenceHelper.serviceStatus}")
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity is MainActivity) {
            // The unique session is set when MainActivity stops and removed when Splash is
            // destroyed.
            preferenceHelper.setUniqueSession()
        }
        debug.i("onActivityStopped: ${activity.javaClass.simpleName} | unique_session: ${preferenceHelper.uniqueSession} | unique_by_service: ${preferenceHelper.serviceStatus}")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        debug.i("onActivitySaveInstanceState: ${activity.javaClass.simpleName}" + " " + " | unique_session: ${preferenceHelper.uniqueSession} | unique_by_service: ${preferenceHelper.serviceStatus}")
    }

    override fun onActivityDestroyed(activity: Activity) {
        debug.i("safeToShow: $safeToShow")
        if (activity is Splash) {
            preferenceHelper.removeUniqueSession()
        }
        if (activity is MainActivity) {
            debug.i("if is MainActivity safeToShow: $safeToShow")
            // Until the next activity is created, no app open ad is shown.
            safeToShow = false
        }
        debug.i("onActivityDestroyed: ${activity.javaClass.simpleName} | unique_session: ${preferenceHelper.uniqueSession} | unique_by_service: ${preferenceHelper.serviceStatus}")
    }

    override fun onCreate() {
        super.onCreate()
        // Both callbacks read appOpenAdManager, which is assigned below in this same onCreate,
        // before either can run.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        registerActivityLifecycleCallbacks(this)
        // Set before NetworkHelper is built from it.
        appContext = applicationContext

        mNetworkHelper = NetworkHelper(appContext)
        appOpenAdManager = AppOpenAdManager()
        // Until this runs, getInstance throws and packageName and audioManager cannot be used.
        instance = this
        debug.i(preferenceHelper.uniqueSession.toString())
        preferenceHelper.incrementOpenCount()
        // Set the app's default volume.
        preferenceHelper.setAppDefaultVolume()
        // Initialize Timber
        initTimber()
        // Initialize Theme Settings
        initThemeSettings()
        // Initialize App Center
        initAppCenter()
    }

    /**
     * Show the ad if one isn't already showing.
     */
    fun showAdIfAvailable(
        activity: Activity,
        onShowAdCompleteListener: OnShowAdCompleteListener
    ) {
        debug.admob("showAdIfAvailable: safeToShow: $safeToShow")
        // Only try to show an ad while it is safe to show one.
        if (safeToShow) {
            appOpenAdManager.showAdIfAvailable(activity, onShowAdCompleteListener)
        }
    }

    /**
     * Load the ads
     */
    fun loadAd(activity: Activity) {
        appOpenAdManager.loadAd(activity)
    }


    /**
     * Inner class that loads and shows app open ads.
     */
    private inner class AppOpenAdManager {
        var appOpenAd: AppOpenAd? = null
        /**
         * Obtained once, when the manager is constructed in onCreate.
         */
        val googleMobileAdsConsentManager: AdsConsentManager = AdsConsentManager.getInstance(applicationContext)
        private var isLoadingAd = false
        var isShowingAd = false

        /**
         * Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.
         */
        private var loadTime: Long = 0

        /**
         * Load an ad.
         *
         * @param context the context of the activity that loads the ad
         */
        fun loadAd(context: Context) {
            debug.admob("loadAd: isLoadingAd: $isLoadingAd, isAdAvailable: ${isAdAvailable()}")
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoadingAd || isAdAvailable()) {
                debug.admob("The app open ad is already loading or showing.")
                return
            }

            // Set before the asynchronous load; both load callbacks clear it, so only one request
            // is in flight at a time.
            isLoadingAd = true
            val request = AdRequest.Builder().build()
            AppOpenAd.load(
                context, "ca-app-pub-xxxxxxxxxxxxxxxx/xxxxxxxxxx", request,
                object : AppOpenAd.AppOpenAdLoadCallback() {

                    override fun onAdLoaded(ad: AppOpenAd) {
                        // Called when an app open ad has loaded.
                        appOpenAd = ad
                        isLoadingAd = false
                        loadTime = Date().time
                        debug.admob( "onAdLoaded.")
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // Called when an app open ad has failed to load.
                        isLoadingAd = false
                        debug.admob("onAdFailedToLoad: ${loadAdError.message}")
                    }
                }
            )
        }

        /**
         * Check if ad exists and can be shown.
         */
        private fun isAdAvailable(): Boolean {
            return appOpenAd != null && wasLoadTimeLessThanNHoursAgo()
        }

        /**
         * Utility method to check if ad was loaded less than n hours ago.
         */
        private fun wasLoadTimeLessThanNHoursAgo(): Boolean {
            val dateDifference: Long = Date().time - loadTime
            // 3,600,000 ms per hour times 4 is 14,400,000 ms. An ad loaded 3 h 59 min ago counts
            // as fresh, and one loaded exactly 4 h ago does not.
            val numMilliSecondsInFourHours: Long = (3600000 * 4).toLong()
            return dateDifference < numMilliSecondsInFourHours
        }


        /**
         * Shows the ad if one isn't already showing.
         */
        fun showAdIfAvailable(activity: Activity) {
            debug.admob("showAdIfAvailable: safeToShow: $safeToShow")
            // Only try to show an ad while it is safe to show one.
            if (safeToShow) {
                // Calls this manager's two-argument overload with a listener that does nothing.
                showAdIfAvailable(
                    activity,
                    object : OnShowAdCompleteListener {
                        override fun onShowAdComplete() {
                        }
                    }
                )
            }
        }

        /**
         * Shows the ad if one isn't already showing.
         */
        fun showAdIfAvailable(
            activity: Activity,
            onShowAdCompleteListener: OnShowAdCompleteListener,
        ) {
            // Unlike the one-argument overload, this one does not itself check safeToShow.
            debug.admob("showAdIfAvailable: safeToShow: $safeToShow")
            // If the app open ad is already showing, do not show the ad again.
            if (isShowingAd) {
                debug.admob("The app open ad is already showing.")
                return
            }

            // If the app open ad is not available yet, invoke the callback then load the ad.
            if (!isAdAvailable()) {
                debug.admob("The app open ad is not ready yet.")
                // The listener is called at once when there is no ad, so the caller is not left
                // waiting; the load below only prepares an ad for a later show.
                onShowAdCompleteListener.onShowAdComplete()
                // Loads only when consent allows ad requests; otherwise no ad is ever loaded here.
                if (googleMobileAdsConsentManager.canRequestAds) {
                    loadAd(activity)
                }
                return
            }

            debug.admob("Will show ad.")
            appOpenAd?.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Set the reference to null so isAdAvailable() returns false.
                        appOpenAd = null
                        isShowingAd = false
                        debug.admob("onAdDismissedFullScreenContent.")
                        onShowAdCompleteListener.onShowAdComplete()
                        if (googleMobileAdsConsentManager.canRequestAds) {
                            loadAd(activity)
                        }
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // Called when fullscreen content failed to show.
                        // Set the reference to null so isAdAvailable() returns false.
                        appOpenAd = null
                        isShowingAd = false
                        debug.admob("onAdFailedToShowFullScreenContent: ${adError.message}")
                        onShowAdCompleteListener.onShowAdComplete()
                        if (googleMobileAdsConsentManager.canRequestAds) {
                            loadAd(activity)
                        }
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        debug.admob("onAdShowedFullScreenContent.")
                    }
                }
            // Set before show() so a foreground event during the ad returns early; only the
            // dismiss and fail callbacks reset it.
            isShowingAd = true
            appOpenAd?.show(activity)

        }
    }

    /**
     * Interface definition for a callback to be invoked when an app open ad is complete.
     */
    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }

    private fun initTimber() {
        Timber.plant(Timber.DebugTree())
    }

    private fun initThemeSettings() {
        if (preferenceHelper.isDarkModeManuallySet) {
            if (preferenceHelper.isDarkModeEnabled) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        } else {
            // When the user never picked a mode, the app follows the system setting.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    private fun initAppCenter() {
        AppCenter.start(
            this,
            "YOUR_APP_CENTER_SECRET",
            Analytics::class.java,
            Crashes::class.java
        )
        Crashes.setListener(TrackCrashesListener())
    }


    companion object {
        lateinit var appContext: Context
        @Volatile
        private var instance: AppApplication? = null
        private fun getInstance(): AppApplication {
            // This never creates an instance; the synchronized recheck only decides whether to
            // throw.
            if (instance === null) {
                synchronized(this) {
                    if (instance === null) {
                        throw IllegalStateException("Application has not been created.")
                    }
                }
            }
            return instance!!
        }
        val packageName: String get() = getInstance().packageName

        fun audioManager(): AudioManager {
            return getInstance().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
    }
}

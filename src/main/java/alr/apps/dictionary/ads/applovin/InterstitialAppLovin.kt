/*
 * Keeps one AppLovin MAX interstitial for the whole app and drives it through a load step and a
 * show step. loadInterstitial creates the ad object and attaches a listener. That listener reports
 * load success or failure to the caller's load control and then to the registered status listener.
 * showInterstitial works only after a load has started and the ad reports ready. It swaps in a
 * second listener that forwards display, hide and display-failure events to the caller's show
 * control, then shows the ad. destroy releases the ad object if loadInterstitial ever ran.
 */
package alr.apps.dictionary.ads.applovin

import alr.apps.dictionary.utils.analytics.TrackAnalytics
import alr.apps.dictionary.utils.debug.Debug
import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd

object InterstitialAppLovin {
    private var interAppLovinSplashID: String = "YOUR_AD_UNIT_ID"

    private val debug: Debug by lazy { Debug(this.javaClass.simpleName) }
    private val trackAnalytics: TrackAnalytics by lazy { TrackAnalytics(this.javaClass.simpleName) }

    //listener interface
    interface InterAppLovinDismissedListener {
        fun onInterAppLovinDismissed(isSafe: Boolean)
    }

    interface InterAppLovinSplashStatusListener {
        fun onInterAppLovinSplashStatusChanged(isReady: Boolean)
    }

    interface InterAppLovinSplashLoadControl {
        fun loaded()
        fun failedToLoad()
    }

    interface InterAppLovinSplashShowControl {
        fun failedToShow()
        fun dismissed()
        fun showed()
    }

    //global vars
    lateinit var interAppLovinSplash: MaxInterstitialAd
    /**
     * Guards every read of the lateinit ad field; it turns true at the end of loadInterstitial and
     * nothing in this object sets it back to false.
     */
    private var isInit: Boolean = false
    private var isDismissed: Boolean = false
    private var isReady: Boolean = false

    //listener vars
    private var dismissedListener: InterAppLovinDismissedListener? = null
    private var statusListener: InterAppLovinSplashStatusListener? = null

    //status setter|change listener
    private fun setReady(value: Boolean){
        isReady = value
        statusListener?.onInterAppLovinSplashStatusChanged(value)
    }

    private fun setDismissed(value: Boolean){
        isDismissed = value
        dismissedListener?.onInterAppLovinDismissed(value)
    }


    //methods
    fun loadInterstitial(activity: Activity, interAppLovinSplahLoadControl: InterAppLovinSplashLoadControl) {
        debug.d("load()")
          // Each call builds a fresh ad object and reassigns the field, so later show and destroy
          // calls act on the most recent one.
          interAppLovinSplash = MaxInterstitialAd(interAppLovinSplashID, activity)
          interAppLovinSplash.setListener(object : MaxAdListener{
              override fun onAdLoaded(ad: MaxAd?) {
                  debug.d("onAdLoaded($ad | isReady = true)")
                  trackAnalytics.event("onAdLoaded")
                  // The caller's load control is told before the status listener sees the new
                  // readiness value.
                  interAppLovinSplahLoadControl.loaded()
                  setReady(true)
              }

              override fun onAdDisplayed(ad: MaxAd?) {}

              override fun onAdHidden(ad: MaxAd?) {}

              override fun onAdClicked(ad: MaxAd?) {}

              override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
                  debug.d("onAdLoadFailed($adUnitId | $error | isReady = false)")
                  trackAnalytics.event("onAdLoadFailed")
                  interAppLovinSplahLoadControl.failedToLoad()
                  setReady(false)
              }

              override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {}
          })
          debug.d("load(${interAppLovinSplash.isReady})")
          interAppLovinSplash.loadAd()
          // Set only after the field is assigned, so the isInit checks elsewhere never touch an
          // uninitialized ad object.
          isInit = true
    }

    fun showInterstitial(interAppLovinSplahShowControl: InterAppLovinSplashShowControl) {
        // The && short-circuits, so when isInit is false the lateinit field is not read and no
        // UninitializedPropertyAccessException is thrown.
        debug.d("show(${isInit && interAppLovinSplash.isReady}) | isInit? = $isInit")
        if (isInit){
            if (interAppLovinSplash.isReady){
                // This replaces the load-time listener, so from here on load results no longer
                // reach the load control or setReady. If the ad loads again while this listener is
                // attached, onAdLoaded shows it straight away.
                interAppLovinSplash.setListener(object : MaxAdListener{
                    override fun onAdHidden(ad: MaxAd?) {
                        debug.d("onAdHidden($ad)")
                        trackAnalytics.event("onAdHidden")
                        interAppLovinSplahShowControl.dismissed()
                    }

                    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                        debug.d("onAdDisplayFailed($ad | $error)")
                        trackAnalytics.event("onAdDisplayFailed")
                        interAppLovinSplahShowControl.failedToShow()
                    }

                    override fun onAdDisplayed(ad: MaxAd?) {
                        debug.d("onAdDisplayed($ad)")
                        trackAnalytics.event("onAdDisplayed")
                        interAppLovinSplahShowControl.showed()
                    }

                    override fun onAdClicked(ad: MaxAd?) {
                        debug.d("onAdClicked($ad)")
                        trackAnalytics.event("onAdClicked")
                    }

                    override fun onAdLoaded(ad: MaxAd?) {
                        debug.d("onAdLoaded($ad)")
                        trackAnalytics.event("onAdLoaded")
                        interAppLovinSplash.showAd()
                    }

                    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
                        debug.d("onAdLoadFailed($adUnitId | $error)")
                    }
                })
                interAppLovinSplash.showAd()
                return
            }
        }
        // Reached when no load has started or the ad is not ready yet; the caller's show control
        // gets no callback in that case.
        debug.d("else in showInterstitial(${isInit && interAppLovinSplash.isReady}), nothing to show")
    }

    fun destroy() {
        debug.d("destroy()")
        // The same isInit guard as in showInterstitial keeps destroy from reading the field before
        // any load.
        if (isInit)
            interAppLovinSplash.destroy()
        else
            debug.d("nothing to destroy()")
    }

    /**
     * Only one listener of each kind is kept, and setting a new one replaces the earlier one.
     */
    fun setInterAppLovinDismissedListener(listener: InterAppLovinDismissedListener){
        this.dismissedListener = listener
    }

    fun setInterAppLovinSplashStatusListener(listener: InterAppLovinSplashStatusListener){
        this.statusListener = listener
    }
}

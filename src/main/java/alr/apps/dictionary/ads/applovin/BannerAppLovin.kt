/*
 * Loads a MAX banner into a view supplied by the caller and reports whether it loaded through
 * BannerAppLovinControl. The default listener also logs clicks and displays to analytics. Any
 * exception during loading is caught and logged, including the one thrown when the container is
 * not a MaxAdView. In that case neither control method is called.
 */
package alr.apps.dictionary.ads.applovin

import alr.apps.dictionary.utils.analytics.TrackAnalytics
import alr.apps.dictionary.utils.debug.Debug

import android.content.Context
import android.view.View

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView

object BannerAppLovin {
    private val debug: Debug by lazy { Debug(this::class.java.simpleName) }
    private val trackAnalytics: TrackAnalytics by lazy { TrackAnalytics(this::class.java.simpleName) }

    private var bannerAppLovinID: String = "0000000000000000"

    interface BannerAppLovinControl {
        fun onLoadedBannerAppLovin()
         fun onFailedBannerAppLovin()
    }

    /**
     * The default listener is built from bannerAppLovinControl. A caller that passes its own
     * myListener gets no control callbacks unless that listener makes them.
     */
    fun load(
        context: Context,
        adViewContainer: View,
        bannerAppLovinControl: BannerAppLovinControl,
        myListener: MaxAdViewAdListener = object : MaxAdViewAdListener {
                override fun onAdLoaded(ad: MaxAd) {
                    trackAnalytics.event("onAdLoaded")
                    debug.applovin("onAdLoaded($ad)")
                    bannerAppLovinControl.onLoadedBannerAppLovin()
                }

                override fun onAdClicked(ad: MaxAd) {
                    trackAnalytics.event("onAdClicked")
                }

                override fun onAdDisplayed(ad: MaxAd) {
                    trackAnalytics.event("onAdDisplayed")
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    debug.applovin("onAdLoadFailed(adUnitId: $adUnitId | error: $error)")
                    bannerAppLovinControl.onFailedBannerAppLovin()
                }

                // Display failures, hides, collapses and expansions are ignored, so the control
                // only learns about load results.
                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
                override fun onAdHidden(ad: MaxAd) {}
                override fun onAdCollapsed(ad: MaxAd) {}
                override fun onAdExpanded(ad: MaxAd) {}
            }
    ) {
        try {
            MaxAdView(bannerAppLovinID, context)
            // The container itself is expected to be the MaxAdView that gets loaded
            (adViewContainer as MaxAdView).apply {
                // The listener is set before loadAd so that the first load result is delivered to
                // it.
                setListener(myListener)
                loadAd()
            }
        } catch (e: Exception) {
            // The control is not notified here, so callers waiting on it receive neither callback.
            debug.applovin("Fail on load banner...")
        }
    }
}

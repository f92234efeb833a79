/*
 * Keeps at most one AdMob banner at a time in a process-wide object. load swaps a fresh banner
 * into the given container and reports success or failure through BannerAdmobControl, and destroy
 * releases the current banner.
 */
package alr.apps.dictionary.ads.admob

import alr.apps.dictionary.utils.debug.Debug

import android.app.Activity
import android.widget.FrameLayout

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

object BannerAdMob {
    private const val BANNER_ADMOB_ID = "ca-app-pub-0000000000000000/0000000000"

    private val debug: Debug by lazy { Debug(BannerAdMob::class.java.simpleName) }

    /**
     * The banner currently in a container, built on that load's activity. It stays referenced here
     * until the next load or destroy.
     */
    private var adView: AdView? = null

    interface BannerAdmobControl {
        fun onLoadedBannerAdmob()
        fun onFailedBannerAdmob()
    }

    /**
     * Puts a new banner into the container, in place of the one shown before, and loads it.
     */
    fun load(activity: Activity, bannerAdmobView: FrameLayout, bannerControl: BannerAdmobControl) {
        // The previous banner is released first, so repeated loads never leave two banners held
        // here.
        destroy()
        val banner = AdView(activity)
        banner.adUnitId = BANNER_ADMOB_ID
        banner.adListener = object : AdListener() {
            override fun onAdLoaded() {
                debug.admob("onAdLoaded()")
                bannerControl.onLoadedBannerAdmob()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                debug.admob("onAdFailedToLoad($loadAdError)")
                bannerControl.onFailedBannerAdmob()
            }
        }
        bannerAdmobView.removeAllViews()
        bannerAdmobView.addView(banner)
        adView = banner
        // The listener is attached before loading, so neither callback can be missed.
        banner.loadAd(AdRequest.Builder().build())
    }

    fun destroy() {
        adView?.destroy()
        adView = null
    }
}

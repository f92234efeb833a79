/*
 * Unlike AppLovin's interstitial, loads reach no server and AdServer answers them, and showAd
 * opens a plain full-screen dialog rather than an ad.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

import standin.AdServer;

/** Stand-in for the AppLovin MAX interstitial (see stubs/standin/AdServer). */
public class MaxInterstitialAd {
    private final String adUnitId;
    private final Activity activity;
    private MaxAdListener listener;
    private boolean ready;
    private boolean destroyed;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxAd ad = () -> adUnitId;
        AdServer.request(AdServer.Network.APPLOVIN, () -> {
            if (!destroyed) {
                ready = true;
                listener.onAdLoaded(ad);
            }
        }, () -> {
            if (!destroyed) {
                listener.onAdLoadFailed(adUnitId, AdServer.noFillMax());
            }
        });
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    public void showAd() {
        if (!isReady()) {
            return;
        }
        ready = false;
        MaxAd ad = () -> adUnitId;
        AdServer.show(activity, () -> listener.onAdDisplayed(ad), () -> listener.onAdHidden(ad));
    }

    public void destroy() {
        destroyed = true;
    }
}

/*
 * Unlike AppLovin's banner, loadAd reaches no server; AdServer answers after a fixed delay, with
 * no fill unless a fill was queued.
 */
package com.applovin.mediation.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

import standin.AdServer;

/** Stand-in for the AppLovin MAX banner view, also inflatable from a layout. */
public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    /** From a layout, with the ad unit in maxads:adUnitId. */
    public MaxAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adUnitId = attrs.getAttributeValue("http://schemas.applovin.com/android/1.0", "adUnitId");
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdServer.request(AdServer.Network.APPLOVIN,
                () -> listener.onAdLoaded(() -> adUnitId),
                () -> listener.onAdLoadFailed(adUnitId, AdServer.noFillMax()));
    }
}

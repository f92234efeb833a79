/*
 * Unlike the SDK's banner, loadAd ignores its request and reaches no server; AdServer answers, and
 * destroy only silences later callbacks.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import standin.AdServer;

/** Stand-in for the Google Mobile Ads SDK's banner view (see stubs/standin/AdServer). */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdServer.request(AdServer.Network.ADMOB, () -> {
            if (!destroyed && adListener != null) {
                adListener.onAdLoaded();
            }
        }, () -> {
            if (!destroyed && adListener != null) {
                adListener.onAdFailedToLoad(AdServer.noFill());
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}

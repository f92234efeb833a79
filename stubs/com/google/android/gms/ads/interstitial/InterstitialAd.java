package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import standin.AdServer;
import standin.FullScreenAd;

/** Stand-in for the Google Mobile Ads SDK's interstitial ad (see stubs/standin/AdServer). */
public class InterstitialAd extends FullScreenAd {
    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        AdServer.load(new InterstitialAd(), callback);
    }
}

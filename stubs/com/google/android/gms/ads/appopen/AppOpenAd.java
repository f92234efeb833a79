/*
 * Unlike the SDK, load ignores its context, ad unit and request.
 */
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;

import standin.AdServer;
import standin.FullScreenAd;

/** Stand-in for the Google Mobile Ads SDK's app open ad (see stubs/standin/AdServer). */
public class AppOpenAd extends FullScreenAd {
    private AppOpenAd() {
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        AdServer.load(new AppOpenAd(), callback);
    }
}

package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's load callback of full-screen ads. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}

package standin;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;

/** What the stand-ins of AdMob's full-screen ads (interstitial, app open) have in common. */
public abstract class FullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /** Shows the loaded ad and reports to its callback. */
    public void show(Activity activity) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        AdServer.show(activity, () -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
        }, () -> {
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}

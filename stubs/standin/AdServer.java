package standin;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.applovin.mediation.MaxError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for the ad servers of AdMob and AppLovin, which cannot be reached here. A load is
 * answered on the main looper after a network round trip, with no fill, unless a test asked for
 * one with fillNextLoad. A delivered full-screen ad shows as a plain full-screen dialog, and
 * closing that dialog dismisses the ad.
 */
public final class AdServer {
    public enum Network { ADMOB, APPLOVIN }

    public static final long ROUND_TRIP_MILLIS = 500;

    private static final Map<Network, Integer> fills = new EnumMap<>(Network.class);

    private AdServer() {
    }

    /** Makes the next load from this network deliver an ad. */
    public static synchronized void fillNextLoad(Network network) {
        fills.merge(network, 1, Integer::sum);
    }

    private static synchronized boolean takeFill(Network network) {
        Integer count = fills.get(network);
        if (count == null) {
            return false;
        }
        if (count == 1) {
            fills.remove(network);
        } else {
            fills.put(network, count - 1);
        }
        return true;
    }

    /** Answers a load request: onFill when an ad is delivered, onNoFill otherwise. */
    public static void request(Network network, Runnable onFill, Runnable onNoFill) {
        boolean fill = takeFill(network);
        new Handler(Looper.getMainLooper()).postDelayed(fill ? onFill : onNoFill, ROUND_TRIP_MILLIS);
    }

    /** Loads an AdMob full-screen ad: the callback gets ad, or a no-fill error. */
    public static <AdT> void load(AdT ad, AdLoadCallback<AdT> callback) {
        request(Network.ADMOB, () -> callback.onAdLoaded(ad), () -> callback.onAdFailedToLoad(noFill()));
    }

    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.");
    }

    public static MaxError noFillMax() {
        return new MaxError() {
            @Override
            public int getCode() {
                return 204;
            }

            @Override
            public String getMessage() {
                return "No fill";
            }

            @Override
            public String toString() {
                return "MaxError{code=204, message=No fill}";
            }
        };
    }

    /** Shows a delivered ad over the activity; onClosed runs when the user closes it. */
    public static void show(Activity activity, Runnable onShown, Runnable onClosed) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView content = new TextView(activity);
        content.setText("Ad");
        content.setGravity(Gravity.CENTER);
        dialog.setContentView(content);
        dialog.setOnDismissListener(closed -> onClosed.run());
        dialog.show();
        onShown.run();
    }
}

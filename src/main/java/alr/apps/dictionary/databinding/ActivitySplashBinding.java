/*
 * Binds the splash layout's logo and progress bar to fields, so callers reach them without id
 * lookups. inflate builds the tree and delegates to bind, which casts the root to FrameLayout.
 */
package alr.apps.dictionary.databinding;

import alr.apps.dictionary.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;

/** View binding of layout/activity_splash.xml, as the view binding generator writes it. */
public final class ActivitySplashBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageView appLogoSplash;
    public final ProgressBar loadingSplash;

    private ActivitySplashBinding(FrameLayout rootView, ImageView appLogoSplash, ProgressBar loadingSplash) {
        this.rootView = rootView;
        this.appLogoSplash = appLogoSplash;
        this.loadingSplash = loadingSplash;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by hand after inflation, so passing true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySplashBinding bind(View rootView) {
        // A root of another type throws ClassCastException, and a missing id leaves its field
        // null.
        return new ActivitySplashBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.app_logo_splash),
                rootView.findViewById(R.id.loading_splash));
    }
}

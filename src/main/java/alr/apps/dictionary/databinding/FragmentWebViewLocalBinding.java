/*
 * Binds a layout made of a single WebView. bind casts the root to WebView and stores it both as
 * rootView and as webView, so there are no child lookups.
 */
package alr.apps.dictionary.databinding;

import alr.apps.dictionary.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.viewbinding.ViewBinding;

/** View binding of layout/fragment_web_view_local.xml, as the view binding generator writes it. */
public final class FragmentWebViewLocalBinding implements ViewBinding {
    private final WebView rootView;

    /**
     * The same instance that getRoot returns.
     */
    public final WebView webView;

    private FragmentWebViewLocalBinding(WebView rootView, WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    public WebView getRoot() {
        return rootView;
    }

    public static FragmentWebViewLocalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentWebViewLocalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached even when attachToParent is true. The addView below does the
        // attaching, and a null parent there throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_web_view_local, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentWebViewLocalBinding bind(View rootView) {
        // A root of any other type throws ClassCastException.
        return new FragmentWebViewLocalBinding((WebView) rootView,
                (WebView) rootView);
    }
}

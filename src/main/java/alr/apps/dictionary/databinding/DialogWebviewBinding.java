/*
 * Exposes the dialog layout's close button and web view as fields over a LinearLayout root.
 * inflate creates the views and passes the root to bind, which performs each id lookup once.
 */
package alr.apps.dictionary.databinding;

import alr.apps.dictionary.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of layout/dialog_webview.xml, as the view binding generator writes it. */
public final class DialogWebviewBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button closeButton;
    public final WebView webview;

    private DialogWebviewBinding(LinearLayout rootView, Button closeButton, WebView webview) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.webview = webview;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogWebviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogWebviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is always inflated unattached; the optional attachment follows and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogWebviewBinding bind(View rootView) {
        // A root that is not a LinearLayout throws ClassCastException, and a missing id leaves
        // closeButton or webview null.
        return new DialogWebviewBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.close_button),
                rootView.findViewById(R.id.webview));
    }
}

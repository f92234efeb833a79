/*
 * Binds the meaning list's item layout: a LinearLayout root with the meaning's text and a share
 * button. Both are found by id once in bind and kept as final fields, so an item's views are not
 * searched again.
 */
package alr.apps.dictionary.databinding;

import alr.apps.dictionary.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** View binding of layout/item_recycler_view_meaning.xml, as the view binding generator writes it. */
public final class ItemRecyclerViewMeaningBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button buttonShareMeaning;
    public final TextView textViewMeaning;

    private ItemRecyclerViewMeaningBinding(LinearLayout rootView, Button buttonShareMeaning, TextView textViewMeaning) {
        this.rootView = rootView;
        this.buttonShareMeaning = buttonShareMeaning;
        this.textViewMeaning = textViewMeaning;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemRecyclerViewMeaningBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRecyclerViewMeaningBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToParent false lets the root's layout parameters resolve
        // against it without adding the root. With true, the root is added through addView below.
        View root = inflater.inflate(R.layout.item_recycler_view_meaning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRecyclerViewMeaningBinding bind(View rootView) {
        // A missing id leaves its field null, and a root other than a LinearLayout throws
        // ClassCastException.
        return new ItemRecyclerViewMeaningBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.button_share_meaning),
                rootView.findViewById(R.id.text_view_meaning));
    }
}

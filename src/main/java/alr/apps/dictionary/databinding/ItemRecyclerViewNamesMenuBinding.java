/*
 * Binds the names list's item layout: a FrameLayout root around one TextView, which bind finds
 * once by id and keeps in textViewName.
 */
package alr.apps.dictionary.databinding;

import alr.apps.dictionary.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** View binding of layout/item_recycler_view_names_menu.xml, as the view binding generator writes it. */
public final class ItemRecyclerViewNamesMenuBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * The only child view the binding reaches.
     */
    public final TextView textViewName;

    private ItemRecyclerViewNamesMenuBinding(FrameLayout rootView, TextView textViewName) {
        this.rootView = rootView;
        this.textViewName = textViewName;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemRecyclerViewNamesMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRecyclerViewNamesMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached in every case. With attachToParent true the parent must
        // be non-null for the addView below.
        View root = inflater.inflate(R.layout.item_recycler_view_names_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRecyclerViewNamesMenuBinding bind(View rootView) {
        // A root that is not a FrameLayout throws ClassCastException, and without a text_view_name
        // view the field is null.
        return new ItemRecyclerViewNamesMenuBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.text_view_name));
    }
}

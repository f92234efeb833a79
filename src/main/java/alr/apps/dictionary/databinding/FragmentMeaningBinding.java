/*
 * Binds a layout whose root view is itself the RecyclerView, so the binding does no child lookups.
 * bind casts the root once for getRoot and again for recyclerView.
 */
package alr.apps.dictionary.databinding;

import alr.apps.dictionary.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of layout/fragment_meaning.xml, as the view binding generator writes it. */
public final class FragmentMeaningBinding implements ViewBinding {
    private final RecyclerView rootView;

    /**
     * Same instance as rootView, not a child of it.
     */
    public final RecyclerView recyclerView;

    private FragmentMeaningBinding(RecyclerView rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    public static FragmentMeaningBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMeaningBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When a parent is given, it only supplies layout parameters here. The root joins it
        // through addView below only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_meaning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMeaningBinding bind(View rootView) {
        return new FragmentMeaningBinding((RecyclerView) rootView,
                (RecyclerView) rootView);
    }
}

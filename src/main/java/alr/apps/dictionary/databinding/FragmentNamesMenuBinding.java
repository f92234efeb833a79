/*
 * Binds the names menu layout: a LinearLayout root holding the search field and the list, each
 * found once by id in bind and kept in final fields. NamesFragment inflates it in onCreateView and
 * reads searchEditText and recyclerView from it.
 */
package alr.apps.dictionary.databinding;

import alr.apps.dictionary.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of layout/fragment_names_menu.xml, as the view binding generator writes it. */
public final class FragmentNamesMenuBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RecyclerView recyclerView;
    public final EditText searchEditText;

    private FragmentNamesMenuBinding(LinearLayout rootView, RecyclerView recyclerView, EditText searchEditText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.searchEditText = searchEditText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentNamesMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentNamesMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached, and addView below performs any attachment, so a null
        // parent with true fails there.
        View root = inflater.inflate(R.layout.fragment_names_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentNamesMenuBinding bind(View rootView) {
        // Arguments follow the constructor's order, recycler_view first and then searchEditText; a
        // missing id leaves that field null.
        return new FragmentNamesMenuBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.recycler_view),
                rootView.findViewById(R.id.searchEditText));
    }
}

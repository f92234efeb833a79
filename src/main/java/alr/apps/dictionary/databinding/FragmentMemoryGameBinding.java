/*
 * Exposes the memory game screen's two buttons and its RecyclerView over a LinearLayout root.
 * inflate creates the tree, and bind finds the three views by id and stores them in final fields
 * for the binding's lifetime.
 */
package alr.apps.dictionary.databinding;

import alr.apps.dictionary.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of layout/fragment_memory_game.xml, as the view binding generator writes it. */
public final class FragmentMemoryGameBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button btMoves;
    public final Button btRestartGame;
    public final RecyclerView rvMemoryGame;

    private FragmentMemoryGameBinding(LinearLayout rootView, Button btMoves, Button btRestartGame, RecyclerView rvMemoryGame) {
        this.rootView = rootView;
        this.btMoves = btMoves;
        this.btRestartGame = btRestartGame;
        this.rvMemoryGame = rvMemoryGame;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentMemoryGameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMemoryGameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. With attachToParent true the root is added to the parent
        // afterwards, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_memory_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMemoryGameBinding bind(View rootView) {
        // Lookups are by id under the root, so a missing id gives a null field. A root other than
        // a LinearLayout throws ClassCastException.
        return new FragmentMemoryGameBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.btMoves),
                rootView.findViewById(R.id.btRestartGame),
                rootView.findViewById(R.id.rvMemoryGame));
    }
}

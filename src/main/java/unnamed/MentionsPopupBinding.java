/*
 * Wraps the mention popup. inflate creates mentions_popup with no parent and finds the card view
 * and then the recycler view, building the binding only when both exist.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.quarerix.summit.fdroid.R;

/** View binding of R.layout.mentions_popup: the card with the list of mention matches. */
public final class MentionsPopupBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialCardView cardView;
    public final RecyclerView recyclerView;

    public MentionsPopupBinding(ConstraintLayout rootView, MaterialCardView cardView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static MentionsPopupBinding inflate(LayoutInflater inflater) {
        // With a null parent there are no parent layout params, so the root's layout_ attributes
        // are not applied here.
        View root = inflater.inflate(R.layout.mentions_popup, null, false);
        // id is set before each lookup, so the error names the view that was missing. A layout
        // without recycler_view ends with id at R.id.recycler_view.
        int id = R.id.card_view;
        MaterialCardView cardView = ViewBindings.findChildViewById(root, id);
        if (cardView != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView != null) {
                return new MentionsPopupBinding((ConstraintLayout) root, cardView, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}

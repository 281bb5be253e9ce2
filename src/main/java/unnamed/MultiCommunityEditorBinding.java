/*
 * Binds the multi-community editor's views to typed fields: the name field, the
 * selected-communities title and list, the add, cancel and save buttons, and an overlay with its
 * own search field and result list. inflate creates the FrameLayout root and passes it to bind,
 * which looks up each of the nine children in turn and throws a NullPointerException naming the
 * first missing one. Callers reach the root through getRoot or root, which are the same view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quarerix.summit.fdroid.R;

public final class MultiCommunityEditorBinding implements ViewBinding {
    public final FrameLayout root;
    public final EditText name;
    public final TextView selectedTitle;
    public final RecyclerView selectedCommunities;
    public final Button addCommunities;
    public final Button cancel;
    public final Button save;
    public final LinearLayout overlayView;
    public final EditText search;
    public final RecyclerView searchResults;

    /**
     * Two parameters are EditText, two are RecyclerView and three are Button, so reordering
     * arguments at the call in bind would still compile while binding the wrong views.
     */
    public MultiCommunityEditorBinding(FrameLayout root, EditText name, TextView selectedTitle, RecyclerView selectedCommunities, Button addCommunities, Button cancel, Button save, LinearLayout overlayView, EditText search, RecyclerView searchResults) {
        this.root = root;
        this.name = name;
        this.selectedTitle = selectedTitle;
        this.selectedCommunities = selectedCommunities;
        this.addCommunities = addCommunities;
        this.cancel = cancel;
        this.save = save;
        this.overlayView = overlayView;
        this.search = search;
        this.searchResults = searchResults;
    }

    /**
     * The layout takes its params from parent but is attached only when attachToParent is true,
     * which then requires parent to be non-null.
     */
    public static MultiCommunityEditorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.multi_community_editor, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The lookups run in a fixed order from name to search_results, and each one throws before the
     * next starts, so at most one missing view is ever reported even if several are absent.
     */
    public static MultiCommunityEditorBinding bind(View view) {
        // id always holds the view being looked up, so the failure names the first missing one.
        int id;
        id = R.id.name;
        EditText name = ViewBindings.findChildViewById(view, id);
        // Failing here means none of the other eight views has been looked up yet.
        if (name == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.selected_title;
        TextView selectedTitle = ViewBindings.findChildViewById(view, id);
        if (selectedTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.selected_communities;
        RecyclerView selectedCommunities = ViewBindings.findChildViewById(view, id);
        if (selectedCommunities == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.add_communities;
        Button addCommunities = ViewBindings.findChildViewById(view, id);
        if (addCommunities == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.cancel;
        Button cancel = ViewBindings.findChildViewById(view, id);
        if (cancel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.save;
        Button save = ViewBindings.findChildViewById(view, id);
        if (save == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The overlay container and the search views inside it are required like the rest, so a
        // layout variant without the overlay cannot be bound.
        id = R.id.overlay_view;
        LinearLayout overlayView = ViewBindings.findChildViewById(view, id);
        if (overlayView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.search;
        EditText search = ViewBindings.findChildViewById(view, id);
        if (search == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The last lookup; once it passes, every field of the binding is non-null.
        id = R.id.search_results;
        RecyclerView searchResults = ViewBindings.findChildViewById(view, id);
        if (searchResults == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The root is cast to FrameLayout only after all nine lookups succeed, so a wrong root
        // type shows up as ClassCastException and never hides a missing child.
        return new MultiCommunityEditorBinding((FrameLayout) view, name, selectedTitle, selectedCommunities, addCommunities, cancel, save, overlayView, search, searchResults);
    }

    /**
     * Returns the root FrameLayout given to bind.
     */
    @Override
    public View getRoot() {
        return root;
    }
}

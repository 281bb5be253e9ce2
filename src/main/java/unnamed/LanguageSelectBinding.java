/*
 * Builds the language picker's binding: inflate creates the layout and optionally attaches it,
 * then bind collects the toolbar, search field, no-results text, list and the two buttons from a
 * view. bind can also wrap a view that was inflated elsewhere, as long as it holds all six
 * children.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.quarerix.summit.fdroid.R;

/** View binding of R.layout.language_select. */
public final class LanguageSelectBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialToolbar toolbar;
    public final EditText searchEditText;
    public final TextView noResults;
    public final RecyclerView recyclerView;
    public final Button cancelButton;
    public final Button doneButton;

    public LanguageSelectBinding(LinearLayout root, MaterialToolbar toolbar, EditText searchEditText,
            TextView noResults, RecyclerView recyclerView, Button cancelButton, Button doneButton) {
        this.root = root;
        this.toolbar = toolbar;
        this.searchEditText = searchEditText;
        this.noResults = noResults;
        this.recyclerView = recyclerView;
        this.cancelButton = cancelButton;
        this.doneButton = doneButton;
    }

    /**
     * parent supplies layout params even when not attaching; it must be non-null when
     * attachToParent is true, because addView is then called on it.
     */
    public static LanguageSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.language_select, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LanguageSelectBinding bind(View view) {
        // Each child is fetched by its id through RequiredViews.require and passed in constructor
        // order; the view itself must be a LinearLayout for the cast.
        return new LanguageSelectBinding((LinearLayout) view,
                RequiredViews.require(view, R.id.toolbar),
                RequiredViews.require(view, R.id.search_edit_text),
                RequiredViews.require(view, R.id.no_results),
                RequiredViews.require(view, R.id.recycler_view),
                RequiredViews.require(view, R.id.cancel_button),
                RequiredViews.require(view, R.id.done_button));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

/*
 * Binds person_picker, whose LinearLayout root holds a search field, a RecyclerView and a
 * LoadingView. inflate builds the layout and defers to bind, which takes the three children by id
 * through RequiredViews.require, in the order of the constructor's parameters.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.view.LoadingView;

public final class PersonPickerBinding implements ViewBinding {
    public final LinearLayout root;
    public final EditText searchEditText;
    public final RecyclerView recyclerView;
    public final LoadingView loadingView;

    public PersonPickerBinding(LinearLayout root, EditText searchEditText, RecyclerView recyclerView, LoadingView loadingView) {
        this.root = root;
        this.searchEditText = searchEditText;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
    }

    public static PersonPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When parent is non-null it only supplies layout params here; attaching happens on the
        // next lines, so passing true with a null parent throws NullPointerException at addView.
        View view = inflater.inflate(R.layout.person_picker, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PersonPickerBinding bind(View view) {
        return new PersonPickerBinding((LinearLayout) view,
                RequiredViews.require(view, R.id.search_edit_text),
                RequiredViews.require(view, R.id.recycler_view),
                RequiredViews.require(view, R.id.loading_view));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

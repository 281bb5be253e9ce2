/*
 * Binds the table details dialog: inflate builds the layout and bind fetches the columns text, the
 * rows list and the title, in that order, under the LinearLayout root. The first lookup that finds
 * nothing ends binding with a NullPointerException whose message names that view's resource.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;

/**
 * View binding for dialog_table_details: a table's name, its columns and its rows.
 */
public final class TableDetailsBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView columns;
    public final RecyclerView rows;
    public final TextView title;

    public TableDetailsBinding(LinearLayout root, TextView columns, RecyclerView rows, TextView title) {
        this.root = root;
        this.columns = columns;
        this.rows = rows;
        this.title = title;
    }

    /**
     * parent may be null only when attachToParent is false; a true value calls addView on it.
     */
    public static TableDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_table_details, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TableDetailsBinding bind(View view) {
        // id follows the lookup in progress so the failure can name it. If columns is found but
        // rows is not, id is R.id.rows when the throw is reached.
        int id = R.id.columns;
        TextView columns = (TextView) ViewBindings.findChildViewById(view, R.id.columns);
        if (columns != null) {
            id = R.id.rows;
            RecyclerView rows = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rows);
            if (rows != null) {
                id = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                if (title != null) {
                    // The cast needs the layout's top view to be a LinearLayout, or it throws a
                    // ClassCastException.
                    return new TableDetailsBinding((LinearLayout) view, columns, rows, title);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the root typed as LinearLayout rather than View.
     */
    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}

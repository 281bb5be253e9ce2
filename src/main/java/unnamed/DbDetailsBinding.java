/*
 * Gives typed access to the views of the dialog_db_details layout. inflate() creates the layout
 * and hands it to bind(), which looks up the table list and the title and throws if either is
 * absent.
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
 * View binding for dialog_db_details: the database inspector's title and its list of tables.
 */
public final class DbDetailsBinding implements ViewBinding {
    /**
     * The layout's root view; bind() casts the view it is given, so the layout must have a
     * LinearLayout at its root.
     */
    public final LinearLayout root;
    public final RecyclerView tables;
    public final TextView title;

    public DbDetailsBinding(LinearLayout root, RecyclerView tables, TextView title) {
        this.root = root;
        this.tables = tables;
        this.title = title;
    }

    public static DbDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that parent supplies the layout params; when
        // attachToParent is true, parent must be non-null.
        View view = inflater.inflate(R.layout.dialog_db_details, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DbDetailsBinding bind(View view) {
        // id tracks the view being looked up, so the exception names the first one missing:
        // tables, then title.
        int id = R.id.tables;
        RecyclerView tables = (RecyclerView) ViewBindings.findChildViewById(view, R.id.tables);
        if (tables != null) {
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
            if (title != null) {
                return new DbDetailsBinding((LinearLayout) view, tables, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}

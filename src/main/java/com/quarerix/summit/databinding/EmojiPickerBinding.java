/*
 * Inflates emoji_picker without a parent and holds its search field and list. inflate does both
 * the inflation and the lookups, checking the search field before the list, and throws at the
 * first one it cannot find.
 */
package com.quarerix.summit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quarerix.summit.fdroid.R;

/**
 * View binding of emoji_picker: the search field over the grid of emojis.
 */
public final class EmojiPickerBinding implements ViewBinding {
    public final LinearLayout root;
    public final EditText searchEditText;
    public final RecyclerView recyclerView;

    public EmojiPickerBinding(LinearLayout root, EditText searchEditText, RecyclerView recyclerView) {
        this.root = root;
        this.searchEditText = searchEditText;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * With a null root, layout attributes on the layout's root element are ignored, and the view
     * gets layout params only when it is later added to a parent.
     */
    public static EmojiPickerBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.emoji_picker, null, false);
        // id follows the current lookup, so the throw names search_edit_text if that field is
        // absent, and otherwise recycler_view.
        int id = R.id.search_edit_text;
        EditText searchEditText = ViewBindings.findChildViewById(view, id);
        if (searchEditText != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                return new EmojiPickerBinding((LinearLayout) view, searchEditText, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

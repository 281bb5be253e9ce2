package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;

/**
 * View binding for item_generic_header: a section header, a single TextView.
 */
public final class ItemGenericHeaderBinding implements ViewBinding {
    public final TextView root;

    public ItemGenericHeaderBinding(TextView root) {
        this.root = root;
    }

    public static ItemGenericHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_generic_header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemGenericHeaderBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemGenericHeaderBinding((TextView) view);
    }

    @Override
    public TextView getRoot() {
        return this.root;
    }
}

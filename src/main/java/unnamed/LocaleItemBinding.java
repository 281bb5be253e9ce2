/*
 * Binds one language row. inflate builds R.layout.locale_item, attaches it to parent only when
 * asked, and pairs the FrameLayout root with the title view found by R.id.title.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quarerix.summit.fdroid.R;

/** View binding of R.layout.locale_item: a row of the language picker. */
public final class LocaleItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView title;

    public LocaleItemBinding(FrameLayout root, TextView title) {
        this.root = root;
        this.title = title;
    }

    public static LocaleItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.locale_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The cast needs the layout's root to be a FrameLayout; any other root type throws
        // ClassCastException here.
        return new LocaleItemBinding((FrameLayout) view, RequiredViews.require(view, R.id.title));
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}

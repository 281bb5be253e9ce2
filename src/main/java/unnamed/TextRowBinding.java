package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarerix.summit.fdroid.R;

/**
 * Holds the inflated views of R.layout.text_row_item, a row of one line of text. getRoot returns
 * the ConstraintLayout. (The class LayoutBinding.2.java holds, under a name of its own.)
 */
public final class TextRowBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView textView;

    public TextRowBinding(ConstraintLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    public static TextRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.text_row_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new TextRowBinding((ConstraintLayout) view, RequiredViews.require(view, R.id.text_view));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}

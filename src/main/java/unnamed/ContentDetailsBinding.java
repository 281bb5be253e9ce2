/*
 * Gives typed access to the content_details layout: a details text, a button to show the text, and
 * the scrollable text it reveals. inflate builds the tree and hands it to bind, which fetches each
 * required child through RequiredViews.require and wraps them together with the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quarerix.summit.fdroid.R;

/** View binding of R.layout.content_details. */
public final class ContentDetailsBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView detailsText;
    public final Button showTextButton;
    public final ScrollView textContainer;
    public final TextView contentText;

    public ContentDetailsBinding(LinearLayout root, TextView detailsText, Button showTextButton, ScrollView textContainer,
            TextView contentText) {
        this.root = root;
        this.detailsText = detailsText;
        this.showTextButton = showTextButton;
        this.textContainer = textContainer;
        this.contentText = contentText;
    }

    public static ContentDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.content_details, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Views are fetched in argument order, left to right. Each result's type is inferred from the
     * constructor parameter it fills, and the cast requires the layout's root to be a
     * LinearLayout.
     */
    public static ContentDetailsBinding bind(View view) {
        return new ContentDetailsBinding((LinearLayout) view,
                RequiredViews.require(view, R.id.details_text),
                RequiredViews.require(view, R.id.show_text_button),
                RequiredViews.require(view, R.id.text_container),
                RequiredViews.require(view, R.id.content_text));
    }

    /**
     * The return type narrows ViewBinding's View to LinearLayout, so callers get the root's own
     * type without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}

/*
 * Binds the inbox_item layout, a LinearLayout root with title, content and info texts, an
 * applicationButtons LinearLayout and approve and decline buttons, through inflate or bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.quarerix.summit.fdroid.R;

public final class InboxItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView titleText;
    public final TextView contentText;
    public final TextView infoText;
    /**
     * Bound by its own id, application_buttons, independently of approveButton and declineButton,
     * so all three ids must be in the layout.
     */
    public final LinearLayout applicationButtons;
    public final Button approveButton;
    public final Button declineButton;

    public InboxItemBinding(LinearLayout root, TextView titleText, TextView contentText, TextView infoText, LinearLayout applicationButtons, Button approveButton, Button declineButton) {
        this.root = root;
        this.titleText = titleText;
        this.contentText = contentText;
        this.infoText = infoText;
        this.applicationButtons = applicationButtons;
        this.approveButton = approveButton;
        this.declineButton = declineButton;
    }

    public static InboxItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false against parent for layout parameters; a true attachToParent
        // adds it and needs a non-null parent.
        View view = inflater.inflate(R.layout.inbox_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static InboxItemBinding bind(View view) {
        // Arguments run left to right: first the root cast to LinearLayout, then six
        // RequiredViews.require lookups from title_text to decline_button.
        return new InboxItemBinding((LinearLayout) view,
                RequiredViews.require(view, R.id.title_text),
                RequiredViews.require(view, R.id.content_text),
                RequiredViews.require(view, R.id.info_text),
                RequiredViews.require(view, R.id.application_buttons),
                RequiredViews.require(view, R.id.approve_button),
                RequiredViews.require(view, R.id.decline_button));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

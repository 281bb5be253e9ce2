/*
 * Holds the views of the R.layout.you screen: a scrolling page with an account header (avatar,
 * name, instance, counts, unread) and a column of buttons. inflate creates the page and hands it
 * to bind, which looks each child up by id once through RequiredViews.require and keeps it in a
 * final field. Callers then reach each view through its field with no further lookups, and getRoot
 * returns the ScrollView itself.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.quarerix.summit.fdroid.R;

public final class YouBinding implements ViewBinding {
    public final ScrollView root;
    /**
     * A long press on this header opens the fast account switcher, as AccountSwitchTest drives it.
     */
    public final LinearLayout accountHeader;
    public final ImageView avatarImage;
    public final TextView nameText;
    public final TextView instanceText;
    public final TextView countsText;
    public final TextView unreadText;
    /**
     * For a guest the screen shows this button; AccountSwitchTest waits for it once it has
     * switched to a guest.
     */
    public final Button loginButton;
    public final Button profileButton;
    public final Button inboxButton;
    public final Button upvotedButton;
    public final Button downvotedButton;
    public final Button webSettingsButton;
    public final Button uploadsButton;
    public final Button draftsAndTemplatesButton;
    public final Button accountsButton;
    public final Button helpButton;

    /**
     * Takes views that are already found. bind is the usual way in and passes them in this
     * parameter order.
     */
    public YouBinding(ScrollView root, LinearLayout accountHeader, ImageView avatarImage, TextView nameText,
            TextView instanceText, TextView countsText, TextView unreadText, Button loginButton,
            Button profileButton, Button inboxButton, Button upvotedButton, Button downvotedButton,
            Button webSettingsButton, Button uploadsButton, Button draftsAndTemplatesButton, Button accountsButton,
            Button helpButton) {
        this.root = root;
        this.accountHeader = accountHeader;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.instanceText = instanceText;
        this.countsText = countsText;
        this.unreadText = unreadText;
        this.loginButton = loginButton;
        this.profileButton = profileButton;
        this.inboxButton = inboxButton;
        this.upvotedButton = upvotedButton;
        this.downvotedButton = downvotedButton;
        this.webSettingsButton = webSettingsButton;
        this.uploadsButton = uploadsButton;
        this.draftsAndTemplatesButton = draftsAndTemplatesButton;
        this.accountsButton = accountsButton;
        this.helpButton = helpButton;
    }

    /**
     * Inflating with attach false returns the page and not the parent, which bind's ScrollView
     * cast needs. The page is added to the parent only when attachToParent is set.
     */
    public static YouBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.you, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Also takes a page inflated elsewhere. The view must be the ScrollView root of R.layout.you,
     * or the cast throws ClassCastException. Ids are resolved in the constructor's parameter
     * order.
     */
    public static YouBinding bind(View view) {
        return new YouBinding((ScrollView) view,
                RequiredViews.require(view, R.id.account_header),
                RequiredViews.require(view, R.id.avatar_image),
                RequiredViews.require(view, R.id.name_text),
                RequiredViews.require(view, R.id.instance_text),
                RequiredViews.require(view, R.id.counts_text),
                RequiredViews.require(view, R.id.unread_text),
                RequiredViews.require(view, R.id.login_button),
                RequiredViews.require(view, R.id.profile_button),
                RequiredViews.require(view, R.id.inbox_button),
                RequiredViews.require(view, R.id.upvoted_button),
                RequiredViews.require(view, R.id.downvoted_button),
                RequiredViews.require(view, R.id.web_settings_button),
                RequiredViews.require(view, R.id.uploads_button),
                RequiredViews.require(view, R.id.drafts_and_templates_button),
                RequiredViews.require(view, R.id.accounts_button),
                RequiredViews.require(view, R.id.help_button));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

/*
 * Binds one community row: title, name, subscriber count and a subscribe button. inflate builds
 * the row and hands it to bind, which resolves each of the four children in turn. bind throws a
 * NullPointerException naming the first id it cannot find, so a returned binding never holds a
 * null view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quarerix.summit.fdroid.R;

public final class CommunityListItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView communityTitle;
    public final TextView communityName;
    public final TextView communitySubscribers;
    public final Button subscribe;

    public CommunityListItemBinding(LinearLayout root, TextView communityTitle, TextView communityName, TextView communitySubscribers, Button subscribe) {
        this.root = root;
        this.communityTitle = communityTitle;
        this.communityName = communityName;
        this.communitySubscribers = communitySubscribers;
        this.subscribe = subscribe;
    }

    /**
     * When a RecyclerView adapter creates rows, attachToParent has to be false, because
     * RecyclerView attaches rows itself. parent then only lends layout parameters to the inflated
     * root.
     */
    public static CommunityListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.community_list_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The order of the checks decides which id the message names. For example, with both the title
     * and the button missing, the message reports community_title and the button is never looked
     * up.
     */
    public static CommunityListItemBinding bind(View view) {
        // id always holds the view being looked up, so the failure names the first missing one.
        int id;
        id = R.id.community_title;
        TextView communityTitle = ViewBindings.findChildViewById(view, id);
        if (communityTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.community_name;
        TextView communityName = ViewBindings.findChildViewById(view, id);
        if (communityName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.community_subscribers;
        TextView communitySubscribers = ViewBindings.findChildViewById(view, id);
        if (communitySubscribers == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.subscribe;
        Button subscribe = ViewBindings.findChildViewById(view, id);
        if (subscribe == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The row's root has to be a LinearLayout; any other type fails here with
        // ClassCastException.
        return new CommunityListItemBinding((LinearLayout) view, communityTitle, communityName, communitySubscribers, subscribe);
    }

    @Override
    public View getRoot() {
        return root;
    }
}

/*
 * Wraps one row of the mention matches list. inflate creates mention_item under parent and finds
 * the icon, title and mention views in that order, building the binding only when all three exist.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;

/** View binding of R.layout.mention_item: one mention match. */
public final class MentionItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView icon;
    public final TextView title;
    public final TextView mention;

    public MentionItemBinding(LinearLayout rootView, ImageView icon, TextView title, TextView mention) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.mention = mention;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static MentionItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // There is no attach option: parent only supplies layout params, and the row is never
        // added to it here.
        View root = inflater.inflate(R.layout.mention_item, parent, false);
        // id is updated before each lookup, so the error names the first missing view. A row
        // lacking its title leaves id at R.id.title and never looks up the mention.
        int id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(root, id);
        if (icon != null) {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(root, id);
            if (title != null) {
                id = R.id.mention;
                TextView mention = ViewBindings.findChildViewById(root, id);
                if (mention != null) {
                    return new MentionItemBinding((LinearLayout) root, icon, title, mention);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}

/*
 * Holds the views of one vote row from R.layout.vote_item, looked up once by id, so a list holder
 * reads avatar, name and score from fields. inflate builds the row and fills the fields, and
 * getRoot hands back the row itself.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quarerix.summit.fdroid.R;

/** View binding of R.layout.vote_item: one vote, the voter and which way they voted. */
public final class VoteItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView avatar;
    public final TextView name;
    public final TextView score;

    public VoteItemBinding(LinearLayout root, ImageView avatar, TextView name, TextView score) {
        this.root = root;
        this.avatar = avatar;
        this.name = name;
        this.score = score;
    }

    /**
     * Inflating with attach false returns the row rather than the parent, which the LinearLayout
     * cast needs, while the parent still gives layout parameters. The row is added to the parent
     * by hand only when attachToParent is set.
     */
    public static VoteItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.vote_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new VoteItemBinding((LinearLayout) view,
                RequiredViews.require(view, R.id.avatar),
                RequiredViews.require(view, R.id.name),
                RequiredViews.require(view, R.id.score));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}

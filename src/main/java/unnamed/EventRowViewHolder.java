/*
 * Binds one event row of the mod log: inflate inflates mod_event_item, fetches the avatar icon and
 * the five text views by id through RequiredViews.require, and wraps them together with the root.
 * Because each view is looked up once here, later code fills the row through the public fields
 * without searching the view tree again.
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

/**
 * View binding of R.layout.mod_event_item: one event of the mod log, with who took it (avatar
 * and name), when, what kind of action it was, what it did and why.
 */
public final class EventRowViewHolder implements ViewBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView agentText;
    public final TextView dateText;
    public final TextView actionType;
    public final TextView text;
    public final TextView reasonText;

    public EventRowViewHolder(LinearLayout root, ImageView icon, TextView agentText, TextView dateText,
            TextView actionType, TextView text, TextView reasonText) {
        this.root = root;
        this.icon = icon;
        this.agentText = agentText;
        this.dateText = dateText;
        this.actionType = actionType;
        this.text = text;
        this.reasonText = reasonText;
    }

    public static EventRowViewHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent is passed only for layout params, not for attaching; with attachToParent true,
        // parent must be non-null.
        View view = inflater.inflate(R.layout.mod_event_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Arguments must follow the constructor's order, icon first and reasonText last; swapping
        // two TextView ids would still compile but bind the wrong views.
        return new EventRowViewHolder((LinearLayout) view,
                RequiredViews.require(view, R.id.icon),
                RequiredViews.require(view, R.id.agent_text),
                RequiredViews.require(view, R.id.date_text),
                RequiredViews.require(view, R.id.action_type),
                RequiredViews.require(view, R.id.text),
                RequiredViews.require(view, R.id.reason_text));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

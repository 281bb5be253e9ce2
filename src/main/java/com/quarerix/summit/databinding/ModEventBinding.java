/*
 * Holds typed references to the views of the mod_event layout, so callers read fields instead of
 * searching the view tree. The static inflate method builds the tree and attaches it only if
 * asked. It then looks up six children by id through RequiredViews.require and passes them, with
 * the ScrollView root, to the constructor. The fields are final, so a binding keeps the same views
 * for its whole life.
 */
package com.quarerix.summit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quarerix.summit.fdroid.R;

import unnamed.RequiredViews;

/** View binding of R.layout.mod_event: one event of the mod log and the pages it can open. */
public final class ModEventBinding implements ViewBinding {
    public final ScrollView root;
    public final TextView title;
    public final TextView agentText;
    public final TextView dateText;
    public final TextView undoText;
    public final TextView reasonText;
    public final LinearLayout actions;

    public ModEventBinding(ScrollView root, TextView title, TextView agentText, TextView dateText, TextView undoText,
            TextView reasonText, LinearLayout actions) {
        this.root = root;
        this.title = title;
        this.agentText = agentText;
        this.dateText = dateText;
        this.undoText = undoText;
        this.reasonText = reasonText;
        this.actions = actions;
    }

    /**
     * The inflater receives the parent with attachToRoot false, so the parent supplies the root's
     * layout params. The view is added only when attachToParent is set, and that branch needs a
     * non-null parent.
     */
    public static ModEventBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.mod_event, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The root is cast to ScrollView, so the layout's top element must be one or this throws
        // ClassCastException.
        return new ModEventBinding((ScrollView) view,
                RequiredViews.require(view, R.id.title),
                RequiredViews.require(view, R.id.agent_text),
                RequiredViews.require(view, R.id.date_text),
                RequiredViews.require(view, R.id.undo_text),
                RequiredViews.require(view, R.id.reason_text),
                RequiredViews.require(view, R.id.actions));
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }
}

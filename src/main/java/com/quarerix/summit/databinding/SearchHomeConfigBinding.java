/*
 * Binds the search_home_config layout: five MaterialSwitch views, for subscribed, own user, local,
 * all and moderated, under a LinearLayout root. inflate builds the tree and calls bind, which
 * checks each switch in turn with ViewBindings.findChildViewById and throws a NullPointerException
 * naming the first absent id. All five switches have one type, so the binding relies on argument
 * order rather than types to map each id to its field.
 */
package com.quarerix.summit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.quarerix.summit.fdroid.R;

/**
 * View binding of search_home_config: the switches of the links the search home shows.
 */
public final class SearchHomeConfigBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialSwitch showSubscribed;
    public final MaterialSwitch showMyUser;
    public final MaterialSwitch showLocal;
    public final MaterialSwitch showAll;
    public final MaterialSwitch showModerated;

    public SearchHomeConfigBinding(LinearLayout root, MaterialSwitch showSubscribed, MaterialSwitch showMyUser, MaterialSwitch showLocal, MaterialSwitch showAll, MaterialSwitch showModerated) {
        this.root = root;
        this.showSubscribed = showSubscribed;
        this.showMyUser = showMyUser;
        this.showLocal = showLocal;
        this.showAll = showAll;
        this.showModerated = showModerated;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The inflater gets the parent for layout params only. Adding to the parent is a separate step
     * done only when asked, which then needs a non-null parent.
     */
    public static SearchHomeConfigBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.search_home_config, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Works on any tree whose root is a LinearLayout holding these ids. Lookups stop at the first
     * miss, so if show_local and show_all are both missing, only show_local is reported.
     */
    public static SearchHomeConfigBinding bind(View view) {
        // id holds the view being looked up, so the failure names the first missing one.
        int id;
        id = R.id.show_subscribed;
        MaterialSwitch showSubscribed = ViewBindings.findChildViewById(view, id);
        if (showSubscribed == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.show_my_user;
        MaterialSwitch showMyUser = ViewBindings.findChildViewById(view, id);
        if (showMyUser == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.show_local;
        MaterialSwitch showLocal = ViewBindings.findChildViewById(view, id);
        if (showLocal == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.show_all;
        MaterialSwitch showAll = ViewBindings.findChildViewById(view, id);
        if (showAll == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.show_moderated;
        MaterialSwitch showModerated = ViewBindings.findChildViewById(view, id);
        if (showModerated == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // Order must match the constructor: swapping showLocal and showAll here would compile and
        // silently cross the two switches.
        return new SearchHomeConfigBinding((LinearLayout) view, showSubscribed, showMyUser, showLocal, showAll, showModerated);
    }
}

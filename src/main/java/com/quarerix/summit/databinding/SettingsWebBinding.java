/*
 * Binds the settings_web layout: a toolbar, a loading view and a scroll view, plus display name,
 * bio and email inputs, NSFW and bot switches, a languages row with its text, and a change
 * password button. inflate builds the tree, attaches it only on request and calls bind. bind
 * fetches eleven children by id through RequiredViews.require and passes them, with the
 * LinearLayout root, to the constructor.
 */
package com.quarerix.summit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.view.LoadingView;

import unnamed.RequiredViews;

/** View binding of R.layout.settings_web. */
public final class SettingsWebBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialToolbar toolbar;
    public final LoadingView loadingView;
    public final ScrollView scrollView;
    public final EditText displayNameEditText;
    public final EditText bioEditText;
    public final EditText emailEditText;
    public final MaterialSwitch showNsfwSwitch;
    public final MaterialSwitch botAccountSwitch;
    public final LinearLayout languagesRow;
    public final TextView languagesText;
    public final Button changePasswordButton;

    public SettingsWebBinding(LinearLayout root, MaterialToolbar toolbar, LoadingView loadingView,
            ScrollView scrollView, EditText displayNameEditText, EditText bioEditText, EditText emailEditText,
            MaterialSwitch showNsfwSwitch, MaterialSwitch botAccountSwitch, LinearLayout languagesRow,
            TextView languagesText, Button changePasswordButton) {
        this.root = root;
        this.toolbar = toolbar;
        this.loadingView = loadingView;
        this.scrollView = scrollView;
        this.displayNameEditText = displayNameEditText;
        this.bioEditText = bioEditText;
        this.emailEditText = emailEditText;
        this.showNsfwSwitch = showNsfwSwitch;
        this.botAccountSwitch = botAccountSwitch;
        this.languagesRow = languagesRow;
        this.languagesText = languagesText;
        this.changePasswordButton = changePasswordButton;
    }

    /**
     * attachToParent true needs a non-null parent; otherwise the caller adds the root.
     */
    public static SettingsWebBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.settings_web, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Also usable on a tree inflated elsewhere if its root is a LinearLayout. Arguments go to the
     * constructor by position, and the three EditTexts and the two switches share types, so their
     * order here decides which field gets which view.
     */
    public static SettingsWebBinding bind(View view) {
        return new SettingsWebBinding((LinearLayout) view,
                RequiredViews.require(view, R.id.toolbar),
                RequiredViews.require(view, R.id.loading_view),
                RequiredViews.require(view, R.id.scroll_view),
                RequiredViews.require(view, R.id.display_name_edit_text),
                RequiredViews.require(view, R.id.bio_edit_text),
                RequiredViews.require(view, R.id.email_edit_text),
                RequiredViews.require(view, R.id.show_nsfw_switch),
                RequiredViews.require(view, R.id.bot_account_switch),
                RequiredViews.require(view, R.id.languages_row),
                RequiredViews.require(view, R.id.languages_text),
                RequiredViews.require(view, R.id.change_password_button));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

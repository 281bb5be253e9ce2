/*
 * Binds the screenshot_mode layout. Its views are a set of controls (settings, record and share
 * buttons and a progress bar) and a screenshot LinearLayout, plus post info, title and body views,
 * a comments container, and a watermark with its icon and text. inflate builds the tree and calls
 * bind, which resolves all twelve children in a fixed nested order and returns only when every one
 * is present. Any missing child ends in one NullPointerException naming it, so any layout for this
 * id must keep all twelve ids.
 */
package com.quarerix.summit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarerix.summit.fdroid.R;

/**
 * View binding of screenshot_mode: the settings, record and share buttons, the progress bar, and
 * the screenshot itself (the post, its comments and the watermark).
 */
public final class ScreenshotModeBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button settingsButton;
    public final Button recordButton;
    public final Button shareButton;
    public final ProgressBar progressBar;
    public final LinearLayout screenshot;
    public final TextView postInfo;
    public final TextView postTitle;
    public final TextView postBody;
    public final LinearLayout comments;
    public final LinearLayout watermark;
    public final ImageView watermarkIcon;
    public final TextView watermarkText;

    public ScreenshotModeBinding(LinearLayout root, Button settingsButton, Button recordButton, Button shareButton, ProgressBar progressBar, LinearLayout screenshot, TextView postInfo, TextView postTitle, TextView postBody, LinearLayout comments, LinearLayout watermark, ImageView watermarkIcon, TextView watermarkText) {
        this.root = root;
        this.settingsButton = settingsButton;
        this.recordButton = recordButton;
        this.shareButton = shareButton;
        this.progressBar = progressBar;
        this.screenshot = screenshot;
        this.postInfo = postInfo;
        this.postTitle = postTitle;
        this.postBody = postBody;
        this.comments = comments;
        this.watermark = watermark;
        this.watermarkIcon = watermarkIcon;
        this.watermarkText = watermarkText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The parent is used for the root's layout params. The root is added to it only when
     * attachToParent is true, which needs a non-null parent.
     */
    public static ScreenshotModeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.screenshot_mode, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Lookups use ViewBindings.findChildViewById from the given root, so this also works on a tree
     * inflated elsewhere, provided its root is a LinearLayout.
     */
    public static ScreenshotModeBinding bind(View view) {
        // id tracks the lookup in progress, and each deeper branch runs only after the previous
        // view was found, so on failure id is the first missing one. For example, if the first
        // four views exist but screenshot does not, id is R.id.screenshot when the throw runs, and
        // the later seven views are never searched.
        int id = R.id.settings_button;
        Button settingsButton = ViewBindings.findChildViewById(view, id);
        if (settingsButton != null) {
            id = R.id.record_button;
            Button recordButton = ViewBindings.findChildViewById(view, id);
            if (recordButton != null) {
                id = R.id.share_button;
                Button shareButton = ViewBindings.findChildViewById(view, id);
                if (shareButton != null) {
                    id = R.id.progress_bar;
                    ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                    if (progressBar != null) {
                        id = R.id.screenshot;
                        LinearLayout screenshot = ViewBindings.findChildViewById(view, id);
                        if (screenshot != null) {
                            id = R.id.post_info;
                            TextView postInfo = ViewBindings.findChildViewById(view, id);
                            if (postInfo != null) {
                                id = R.id.post_title;
                                TextView postTitle = ViewBindings.findChildViewById(view, id);
                                if (postTitle != null) {
                                    id = R.id.post_body;
                                    TextView postBody = ViewBindings.findChildViewById(view, id);
                                    if (postBody != null) {
                                        id = R.id.comments;
                                        LinearLayout comments = ViewBindings.findChildViewById(view, id);
                                        if (comments != null) {
                                            id = R.id.watermark;
                                            LinearLayout watermark = ViewBindings.findChildViewById(view, id);
                                            if (watermark != null) {
                                                id = R.id.watermark_icon;
                                                ImageView watermarkIcon = ViewBindings.findChildViewById(view, id);
                                                if (watermarkIcon != null) {
                                                    id = R.id.watermark_text;
                                                    TextView watermarkText = ViewBindings.findChildViewById(view, id);
                                                    if (watermarkText != null) {
                                                        // Arguments match the constructor by position. The
                                                        // three buttons share one type and the three post
                                                        // TextViews share another, so reordering them would
                                                        // bind the wrong view without any error.
                                                        return new ScreenshotModeBinding((LinearLayout) view, settingsButton, recordButton, shareButton, progressBar, screenshot, postInfo, postTitle, postBody, comments, watermark, watermarkIcon, watermarkText);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check; getResourceName turns the id into its full resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

/*
 * Binds the video_viewer layout. inflate loads the layout detached and, if asked, adds it to the
 * parent. It then hands the view to bind, which looks up the player, the error text and the
 * toolbar under the root by id and keeps them in final fields. The layout root must be a
 * FrameLayout, because bind casts it to one and getRoot returns it as that type.
 */
package com.quarerix.summit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.quarerix.summit.fdroid.R;

/** View binding of video_viewer: the player, its error text and the toolbar over it. */
public final class VideoViewerBinding implements ViewBinding {
    public final FrameLayout root;
    public final PlayerView playerView;
    public final TextView errorText;
    public final MaterialToolbar toolbar;

    public VideoViewerBinding(FrameLayout root, PlayerView playerView, TextView errorText, MaterialToolbar toolbar) {
        this.root = root;
        this.playerView = playerView;
        this.errorText = errorText;
        this.toolbar = toolbar;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static VideoViewerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and then added by hand, so the view passed to bind is
        // the layout's own root and not the parent; attachToParent true needs a non-null parent.
        View view = inflater.inflate(R.layout.video_viewer, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static VideoViewerBinding bind(View view) {
        // id always holds the view being looked up, so the exception below names the first id
        // missing from the layout.
        int id = R.id.player_view;
        PlayerView playerView = ViewBindings.findChildViewById(view, id);
        if (playerView != null) {
            id = R.id.error_text;
            TextView errorText = ViewBindings.findChildViewById(view, id);
            if (errorText != null) {
                id = R.id.toolbar;
                MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
                if (toolbar != null) {
                    return new VideoViewerBinding((FrameLayout) view, playerView, errorText, toolbar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

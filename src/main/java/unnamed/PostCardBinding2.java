/*
 * View binding for a post card layout. bind looks up each required child of an inflated view by id
 * and, if all of them are present, wraps them in an object whose fields give typed access, with
 * the root as a FrameLayout. Lookups run in a fixed order and stop at the first missing view,
 * whose resource name goes into the failure message. Three ids, two barriers and a header
 * FrameLayout, must exist but are not kept.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.view.LemmyHeaderView;
import com.quarerix.summit.view.LinkifyTextView;

public final class PostCardBinding2 implements ViewBinding {
    public final MaterialCardView cardView;
    public final ConstraintLayout constraintLayout;
    public final LinearLayout fullContent;
    public final LemmyHeaderView headerContainer;
    public final View highlightBg;
    public final Space iconGoneSpacer;
    public final ShapeableImageView iconImage;
    public final ShapeableImageView image;
    /**
     * The view passed to bind and returned by getRoot.
     */
    public final FrameLayout rootView;
    public final Barrier leftBarrier;
    public final ShapeableImageView postTypeIcon;
    public final View themeColorBar;
    public final LinkifyTextView title;

    /**
     * No null check is made here; only bind verifies the views before calling this.
     */
    public PostCardBinding2(FrameLayout rootView, MaterialCardView cardView, ConstraintLayout constraintLayout, LinearLayout fullContent, LemmyHeaderView headerContainer, View highlightBg, Space iconGoneSpacer, ShapeableImageView iconImage, ShapeableImageView image, Barrier leftBarrier, ShapeableImageView postTypeIcon, View themeColorBar, LinkifyTextView title) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.constraintLayout = constraintLayout;
        this.fullContent = fullContent;
        this.headerContainer = headerContainer;
        this.highlightBg = highlightBg;
        this.iconGoneSpacer = iconGoneSpacer;
        this.iconImage = iconImage;
        this.image = image;
        this.leftBarrier = leftBarrier;
        this.postTypeIcon = postTypeIcon;
        this.themeColorBar = themeColorBar;
        this.title = title;
    }

    /**
     * Each step sets id before its lookup, so when a lookup returns null, id still names that view
     * and the nested blocks fall through to the error. If card_view is missing, id stays
     * R.id.card_view and the message names it.
     */
    public static PostCardBinding2 bind(View view) {
        int id = R.id.barrier;
        // barrier, bottom_barrier and header_view are only checked for presence; their views are
        // not stored.
        if (((Barrier) ValueConverter.findChildViewById(view, R.id.barrier)) != null) {
            id = R.id.bottom_barrier;
            if (((Barrier) ValueConverter.findChildViewById(view, R.id.bottom_barrier)) != null) {
                id = R.id.card_view;
                MaterialCardView materialCardView = (MaterialCardView) ValueConverter.findChildViewById(view, R.id.card_view);
                if (materialCardView != null) {
                    id = R.id.constraint_layout;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ValueConverter.findChildViewById(view, R.id.constraint_layout);
                    if (constraintLayout != null) {
                        id = R.id.full_content;
                        LinearLayout linearLayout = (LinearLayout) ValueConverter.findChildViewById(view, R.id.full_content);
                        if (linearLayout != null) {
                            id = R.id.header_container;
                            LemmyHeaderView lemmyHeaderView = (LemmyHeaderView) ValueConverter.findChildViewById(view, R.id.header_container);
                            if (lemmyHeaderView != null) {
                                id = R.id.header_view;
                                if (((FrameLayout) ValueConverter.findChildViewById(view, R.id.header_view)) != null) {
                                    id = R.id.highlight_bg;
                                    View highlightBgView = ValueConverter.findChildViewById(view, R.id.highlight_bg);
                                    if (highlightBgView != null) {
                                        id = R.id.icon_gone_spacer;
                                        Space space = (Space) ValueConverter.findChildViewById(view, R.id.icon_gone_spacer);
                                        if (space != null) {
                                            id = R.id.icon_image;
                                            ShapeableImageView shapeableImageView = (ShapeableImageView) ValueConverter.findChildViewById(view, R.id.icon_image);
                                            if (shapeableImageView != null) {
                                                id = R.id.image;
                                                ShapeableImageView shapeableImageView2 = (ShapeableImageView) ValueConverter.findChildViewById(view, R.id.image);
                                                if (shapeableImageView2 != null) {
                                                    id = R.id.left_barrier;
                                                    Barrier barrier = (Barrier) ValueConverter.findChildViewById(view, R.id.left_barrier);
                                                    if (barrier != null) {
                                                        id = R.id.post_type_icon;
                                                        ShapeableImageView shapeableImageView3 = (ShapeableImageView) ValueConverter.findChildViewById(view, R.id.post_type_icon);
                                                        if (shapeableImageView3 != null) {
                                                            id = R.id.theme_color_bar;
                                                            View themeColorBarView = ValueConverter.findChildViewById(view, R.id.theme_color_bar);
                                                            if (themeColorBarView != null) {
                                                                id = R.id.title;
                                                                LinkifyTextView linkifyTextView = (LinkifyTextView) ValueConverter.findChildViewById(view, R.id.title);
                                                                if (linkifyTextView != null) {
                                                                    // The root is cast to FrameLayout, so a layout with
                                                                    // another root type throws ClassCastException here.
                                                                    return new PostCardBinding2((FrameLayout) view, materialCardView, constraintLayout, linearLayout, lemmyHeaderView, highlightBgView, space, shapeableImageView, shapeableImageView2, barrier, shapeableImageView3, themeColorBarView, linkifyTextView);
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
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        // Reached only if fail returns, in which case callers get null.
        return null;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}

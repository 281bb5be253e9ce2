/*
 * View binding for a post link card laid out in a FrameLayout. bind looks up eleven child views by
 * resource id in a fixed order and builds the binding only when all are present; otherwise the
 * missing id is reported by its resource name. The bottom_space Space must exist but is not
 * stored. The fields then give callers typed access to each child, and getRoot returns the
 * FrameLayout.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.view.LemmyHeaderView;
import com.quarerix.summit.view.LinkifyTextView;

public final class PostLinkCardBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final LemmyHeaderView headerContainer;
    /**
     * Typed only as View, so any view type with this id is accepted; the same holds for
     * linkOverlay and themeColorBar.
     */
    @NonNull
    public final View highlightBg;
    @NonNull
    public final ShapeableImageView image;
    @NonNull
    public final ImageView linkIcon;
    @NonNull
    public final View linkOverlay;
    @NonNull
    public final TextView linkText;
    /**
     * The same view that was passed to bind, narrowed to FrameLayout.
     */
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final View themeColorBar;
    @NonNull
    public final LinkifyTextView title;

    /**
     * Arguments are stored as given with no checks; their order matches the lookups in bind, root
     * first.
     */
    public PostLinkCardBinding(@NonNull FrameLayout frameLayout, @NonNull MaterialCardView materialCardView, @NonNull ConstraintLayout constraintLayout, @NonNull LemmyHeaderView lemmyHeaderView, @NonNull View view, @NonNull ShapeableImageView shapeableImageView, @NonNull ImageView imageView, @NonNull View view2, @NonNull TextView textView, @NonNull View view3, @NonNull LinkifyTextView linkifyTextView) {
        this.rootView = frameLayout;
        this.cardView = materialCardView;
        this.constraintLayout = constraintLayout;
        this.headerContainer = lemmyHeaderView;
        this.highlightBg = view;
        this.image = shapeableImageView;
        this.linkIcon = imageView;
        this.linkOverlay = view2;
        this.linkText = textView;
        this.themeColorBar = view3;
        this.title = linkifyTextView;
    }

    /**
     * Each lookup runs only after the previous one succeeded, so the error always names the
     * earliest missing view in this order, even if later ones are missing too.
     */
    public static PostLinkCardBinding bind(@NonNull View frameLayout) {
        // i tracks the id of the view being looked up, for the error message
        int i = R.id.bottom_space;
        // bottom_space must be present, yet the result of this lookup is discarded.
        if ((Space) ViewBindings.findChildViewById(frameLayout, R.id.bottom_space) != null) {
            i = R.id.card_view;
            // findChildViewById returns a plain View; if a view of another type has this id, the
            // cast throws ClassCastException rather than reporting the view as missing.
            MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(frameLayout, R.id.card_view);
            if (materialCardView != null) {
                i = R.id.constraint_layout;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(frameLayout, R.id.constraint_layout);
                if (constraintLayout != null) {
                    i = R.id.header_container;
                    LemmyHeaderView lemmyHeaderView = (LemmyHeaderView) ViewBindings.findChildViewById(frameLayout, R.id.header_container);
                    if (lemmyHeaderView != null) {
                        i = R.id.highlight_bg;
                        View viewById2 = ViewBindings.findChildViewById(frameLayout, R.id.highlight_bg);
                        if (viewById2 != null) {
                            i = R.id.image;
                            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(frameLayout, R.id.image);
                            if (shapeableImageView != null) {
                                i = R.id.link_icon;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(frameLayout, R.id.link_icon);
                                if (imageView != null) {
                                    i = R.id.link_overlay;
                                    View viewById3 = ViewBindings.findChildViewById(frameLayout, R.id.link_overlay);
                                    if (viewById3 != null) {
                                        i = R.id.link_text;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(frameLayout, R.id.link_text);
                                        if (textView != null) {
                                            i = R.id.theme_color_bar;
                                            View viewById4 = ViewBindings.findChildViewById(frameLayout, R.id.theme_color_bar);
                                            if (viewById4 != null) {
                                                i = R.id.title;
                                                LinkifyTextView linkifyTextView = (LinkifyTextView) ViewBindings.findChildViewById(frameLayout, R.id.title);
                                                if (linkifyTextView != null) {
                                                    // The root is cast to FrameLayout only here, after
                                                    // all children are found, so a different root type
                                                    // fails at this point.
                                                    return new PostLinkCardBinding((FrameLayout) frameLayout, materialCardView, constraintLayout, lemmyHeaderView, viewById2, shapeableImageView, imageView, viewById3, textView, viewById4, linkifyTextView);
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
        // Reached when any lookup returns null; getResourceName turns the integer id in i into its
        // readable resource name.
        Logger3.throwNullPointer("Missing required view with ID: ".concat(frameLayout.getResources().getResourceName(i)));
        // Reached only if the call above returns normally.
        return null;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the FrameLayout given to bind or to the constructor.
        return this.rootView;
    }
}

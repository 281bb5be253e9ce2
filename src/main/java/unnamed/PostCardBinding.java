/*
 * Binds a post card layout. bind looks up eleven required child views of a root FrameLayout by
 * resource id in a fixed order, and only when every lookup succeeds does it build a binding
 * holding them together with the root. Because the lookups are nested, the first missing view
 * stops the search, and its resource name goes into the error message. The constructor only stores
 * references, and getRoot returns the root.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.view.LemmyHeaderView;
import com.quarerix.summit.view.LinkifyTextView;

public final class PostCardBinding
        implements ViewBinding {

    /**
     * bottomBarrier is looked up first, so it is the view reported when the root holds none of the
     * expected children.
     */
    @NonNull
    public final Barrier bottomBarrier;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final LemmyHeaderView headerContainer;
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
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final View themeColorBar;
    @NonNull
    public final LinkifyTextView title;

    /**
     * Each cast assumes the layout declares that view type for the id. A mismatch throws
     * ClassCastException rather than reaching the error path.
     */
    public static @NonNull PostCardBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a failure it still names the view that
        // was not found.
        int id;
        {
            id = R.id.bottom_barrier;
            // findChildViewById searches the root's descendants for the id and returns null when
            // it is absent, which is the only case that falls through to the error below.
            Barrier bottomBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (bottomBarrier != null) {
                id = R.id.card_view;
                MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
                if (cardView != null) {
                    id = R.id.constraint_layout;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (constraintLayout != null) {
                        id = R.id.header_container;
                        LemmyHeaderView headerContainer = (LemmyHeaderView) ViewBindings.findChildViewById(rootView, id);
                        if (headerContainer != null) {
                            id = R.id.highlight_bg;
                            // highlightBg, linkOverlay and themeColorBar are kept as plain View,
                            // so no cast is needed and any view type with those ids is accepted.
                            View highlightBg = ViewBindings.findChildViewById(rootView, id);
                            if (highlightBg != null) {
                                id = R.id.image;
                                ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                if (image != null) {
                                    id = R.id.link_icon;
                                    ImageView linkIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (linkIcon != null) {
                                        id = R.id.link_overlay;
                                        View linkOverlay = ViewBindings.findChildViewById(rootView, id);
                                        if (linkOverlay != null) {
                                            id = R.id.link_text;
                                            TextView linkText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (linkText != null) {
                                                id = R.id.theme_color_bar;
                                                View themeColorBar = ViewBindings.findChildViewById(rootView, id);
                                                if (themeColorBar != null) {
                                                    id = R.id.title;
                                                    LinkifyTextView title = (LinkifyTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (title != null) {
                                                        // The root is cast last, after all children are
                                                        // found. If it is not a FrameLayout, this throws
                                                        // even though every child exists.
                                                        return new PostCardBinding(
                                                                (FrameLayout) rootView,
                                                                bottomBarrier,
                                                                cardView,
                                                                constraintLayout,
                                                                headerContainer,
                                                                highlightBg,
                                                                image,
                                                                linkIcon,
                                                                linkOverlay,
                                                                linkText,
                                                                themeColorBar,
                                                                title
                                                        );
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
        // Reached only when a lookup returned null. For example, with no card_view child, id is
        // still R.id.card_view, and getResourceName supplies its full resource name for the
        // message.
        Logger3.throwNullPointer("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
        // Runs only if the call above returns instead of throwing; callers then get null despite
        // the @NonNull return.
        return null;
    }

    /**
     * Returns the FrameLayout given to the constructor, typed as View for the ViewBinding
     * contract.
     */
    @Override @NonNull public View getRoot() { return this.root; }

    public PostCardBinding(
            @NonNull FrameLayout root,
            @NonNull Barrier bottomBarrier,
            @NonNull MaterialCardView cardView,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull LemmyHeaderView headerContainer,
            @NonNull View highlightBg,
            @NonNull ShapeableImageView image,
            @NonNull ImageView linkIcon,
            @NonNull View linkOverlay,
            @NonNull TextView linkText,
            @NonNull View themeColorBar,
            @NonNull LinkifyTextView title
    ) {
        super();
        this.root = root;
        this.bottomBarrier = bottomBarrier;
        this.cardView = cardView;
        this.constraintLayout = constraintLayout;
        this.headerContainer = headerContainer;
        this.highlightBg = highlightBg;
        this.image = image;
        this.linkIcon = linkIcon;
        this.linkOverlay = linkOverlay;
        this.linkText = linkText;
        this.themeColorBar = themeColorBar;
        this.title = title;
    }
}

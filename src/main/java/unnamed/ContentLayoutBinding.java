/*
 * Binds the views of one content layout by id. bind looks up thirteen children of a
 * ConstraintLayout root in a fixed order, and only when all are found does it wrap them with the
 * root in a new instance. When a lookup fails, the remaining lookups are skipped, the resource
 * name of the failing id goes to ErrorReporter.fail, and bind returns null. getRoot hands back the
 * root.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.view.AutoHorizontalScrollView;
import com.quarerix.summit.view.LemmyHeaderView;
import com.quarerix.summit.view.LoadingView;

public final class ContentLayoutBinding implements ViewBinding {

    public final AutoHorizontalScrollView badgesContainer;

    public final Barrier bottomBarrier;

    public final ConstraintLayout rootLayout;

    public final LinearLayout badges;

    public final MaterialDivider bottomDivider;

    public final MaterialButton commentButton;

    public final View dummy;

    public final Barrier endBarrier;

    public final LinearLayout fullContent;

    public final LemmyHeaderView headerContainer;

    public final LoadingView loadingView;

    public final Barrier startBarrier;

    public final View startGuideline;

    public final TextView title;

    /**
     * Stores each view as given without a null check; bind passes only non-null views, and direct
     * callers must do the same.
     */
    public ContentLayoutBinding(
            ConstraintLayout rootLayout, LinearLayout badges,
            AutoHorizontalScrollView badgesContainer, Barrier bottomBarrier,
            MaterialDivider bottomDivider,
            MaterialButton commentButton, View dummy, Barrier endBarrier,
            LinearLayout fullContent, LemmyHeaderView headerContainer,
            LoadingView loadingView, Barrier startBarrier,
            View startGuideline, TextView title
    ) {
        this.rootLayout = rootLayout;
        this.badges = badges;
        this.badgesContainer = badgesContainer;
        this.bottomBarrier = bottomBarrier;
        this.bottomDivider = bottomDivider;
        this.commentButton = commentButton;
        this.dummy = dummy;
        this.endBarrier = endBarrier;
        this.fullContent = fullContent;
        this.headerContainer = headerContainer;
        this.loadingView = loadingView;
        this.startBarrier = startBarrier;
        this.startGuideline = startGuideline;
        this.title = title;
    }

    /**
     * i always holds the id being looked up, set just before each lookup, so the failure message
     * names exactly the first missing view.
     */
    public static ContentLayoutBinding bind(View view) {
        int i = R.id.badges;
        // When both badges and title are missing, the lookup stops at badges, so the message names
        // badges and not title.
        LinearLayout badges = (LinearLayout) ViewFinder.findChildView(view, R.id.badges);
        if (badges != null) {
            i = R.id.badges_container;
            // Each cast to a specific view type throws ClassCastException when a view with that id
            // exists but has another type, so such a case never reaches the missing-view report.
            AutoHorizontalScrollView badgesContainer = (AutoHorizontalScrollView) ViewFinder.findChildView(view, R.id.badges_container);
            if (badgesContainer != null) {
                i = R.id.bottom_barrier;
                Barrier bottomBarrier = (Barrier) ViewFinder.findChildView(view, R.id.bottom_barrier);
                if (bottomBarrier != null) {
                    i = R.id.bottom_divider;
                    MaterialDivider bottomDivider = (MaterialDivider) ViewFinder.findChildView(view, R.id.bottom_divider);
                    if (bottomDivider != null) {
                        i = R.id.comment_button;
                        MaterialButton commentButton = (MaterialButton) ViewFinder.findChildView(view, R.id.comment_button);
                        if (commentButton != null) {
                            i = R.id.dummy;
                            // dummy and start_guideline are kept as plain View, so a view of any
                            // type with those ids is accepted.
                            View dummy = ViewFinder.findChildView(view, R.id.dummy);
                            if (dummy != null) {
                                i = R.id.end_barrier;
                                Barrier endBarrier = (Barrier) ViewFinder.findChildView(view, R.id.end_barrier);
                                if (endBarrier != null) {
                                    i = R.id.full_content;
                                    LinearLayout fullContent = (LinearLayout) ViewFinder.findChildView(view, R.id.full_content);
                                    if (fullContent != null) {
                                        i = R.id.header_container;
                                        LemmyHeaderView headerContainer = (LemmyHeaderView) ViewFinder.findChildView(view, R.id.header_container);
                                        if (headerContainer != null) {
                                            i = R.id.loading_view;
                                            LoadingView loadingView = (LoadingView) ViewFinder.findChildView(view, R.id.loading_view);
                                            if (loadingView != null) {
                                                i = R.id.start_barrier;
                                                Barrier startBarrier = (Barrier) ViewFinder.findChildView(view, R.id.start_barrier);
                                                if (startBarrier != null) {
                                                    i = R.id.start_guideline;
                                                    View startGuideline = ViewFinder.findChildView(view, R.id.start_guideline);
                                                    if (startGuideline != null) {
                                                        i = R.id.title;
                                                        TextView title = (TextView) ViewFinder.findChildView(view, R.id.title);
                                                        if (title != null) {
                                                            // The root itself is cast to ConstraintLayout, so a
                                                            // root of any other type fails here even when every
                                                            // child was found.
                                                            return new ContentLayoutBinding((ConstraintLayout) view, badges, badgesContainer, bottomBarrier, bottomDivider, commentButton, dummy, endBarrier, fullContent, headerContainer, loadingView, startBarrier, startGuideline, title);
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
        // getResourceName turns the failing id into its resource name, and the message is the
        // fixed prefix followed by that name.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        // null is returned only after ErrorReporter.fail has been called for the missing id.
        return null;
    }

    @Override
    public final View getRoot() {
        // Returns the ConstraintLayout root passed to the constructor, not one of its children.
        return this.rootLayout;
    }
}

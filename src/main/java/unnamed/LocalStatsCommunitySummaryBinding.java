/*
 * View binding for the local_stats_community_summary_item layout. inflate creates the view tree,
 * attaches it if asked, then looks up twelve child IDs in a fixed order. If all are present it
 * returns a binding that holds the root and six of the text views; otherwise it fails, naming the
 * first missing ID. The card, both guidelines and the three title views are only checked for
 * presence and are not kept.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;
import com.quarerix.summit.fdroid.R;

public final class LocalStatsCommunitySummaryBinding implements ViewBinding {
    /**
     * Cast in inflate, so the layout's root element must be a ConstraintLayout.
     */
    public final ConstraintLayout rootView;
    public final TextView recentViewsText;
    public final TextView scoreText;
    public final TextView scorePercentText;
    public final TextView scoreRecentText;
    public final TextView scoreRecentPercentText;
    public final TextView viewsText;

    /**
     * Stores the views as passed, without checks; inflate is the path that verifies each one
     * exists.
     */
    public LocalStatsCommunitySummaryBinding(ConstraintLayout rootView, TextView recentViewsText,
            TextView scoreText, TextView scorePercentText, TextView scoreRecentText,
            TextView scoreRecentPercentText, TextView viewsText) {
        this.rootView = rootView;
        this.recentViewsText = recentViewsText;
        this.scoreText = scoreText;
        this.scorePercentText = scorePercentText;
        this.scoreRecentText = scoreRecentText;
        this.scoreRecentPercentText = scoreRecentPercentText;
        this.viewsText = viewsText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static LocalStatsCommunitySummaryBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that the layout's own root is returned, then
        // attaches it by hand; attaching with a null parent throws NullPointerException.
        View rootView = inflater.inflate(R.layout.local_stats_community_summary_item, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        // Each lookup first writes its ID to id, so a break leaves id at the missing one; for
        // example, a missing score view exits with id equal to R.id.score.
        missingId: {
            id = R.id.card;
            // findChildViewById searches the views below rootView, not rootView itself.
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.column_guideline_1;
            Guideline columnGuideline1 = ViewBindings.findChildViewById(rootView, id);
            if (columnGuideline1 == null) {
                break missingId;
            }

            id = R.id.column_guideline_2;
            Guideline columnGuideline2 = ViewBindings.findChildViewById(rootView, id);
            if (columnGuideline2 == null) {
                break missingId;
            }

            id = R.id.last_7_days_title;
            TextView last7DaysTitle = ViewBindings.findChildViewById(rootView, id);
            if (last7DaysTitle == null) {
                break missingId;
            }

            id = R.id.recent_views;
            TextView recentViews = ViewBindings.findChildViewById(rootView, id);
            if (recentViews == null) {
                break missingId;
            }

            id = R.id.score;
            TextView score = ViewBindings.findChildViewById(rootView, id);
            if (score == null) {
                break missingId;
            }

            id = R.id.score_percent;
            TextView scorePercent = ViewBindings.findChildViewById(rootView, id);
            if (scorePercent == null) {
                break missingId;
            }

            id = R.id.score_recent;
            TextView scoreRecent = ViewBindings.findChildViewById(rootView, id);
            if (scoreRecent == null) {
                break missingId;
            }

            id = R.id.score_recent_percent;
            TextView scoreRecentPercent = ViewBindings.findChildViewById(rootView, id);
            if (scoreRecentPercent == null) {
                break missingId;
            }

            id = R.id.total_title;
            TextView totalTitle = ViewBindings.findChildViewById(rootView, id);
            if (totalTitle == null) {
                break missingId;
            }

            id = R.id.views;
            TextView views = ViewBindings.findChildViewById(rootView, id);
            if (views == null) {
                break missingId;
            }

            id = R.id.views_title;
            TextView viewsTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewsTitle == null) {
                break missingId;
            }

            // Argument order must match the constructor, since all six are TextViews and a swap
            // would still compile.
            return new LocalStatsCommunitySummaryBinding((ConstraintLayout) rootView, recentViews,
                    score, scorePercent, scoreRecent, scoreRecentPercent, views);
        }
        // Turns the numeric ID into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only when a lookup returned null; fail throws, so null is never returned.
        Errors.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}

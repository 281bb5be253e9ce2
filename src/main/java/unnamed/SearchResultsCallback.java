/*
 * Adapts four actions of a search-results fragment to a two-argument Kotlin function, chosen by
 * kind. Kind 0 opens a page with a view id, kind 1 runs a vote action for a post, kind 2 shows an
 * account/instance mismatch alert, and any other kind shares text. Every branch returns Unit. The
 * page and share actions do nothing when the fragment has no MainActivity, and the alert is shown
 * only when canShowDialog allows it.
 */
package unnamed;

import kotlin.Unit;

import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.lemmy.PageRef;
import com.quarerix.summit.lemmy.search.SearchResultsFragment;
import com.quarerix.summit.lemmy.utils.actions.CommunityActions;
import com.quarerix.summit.main.MainActivity;
import com.quarerix.summit.models.PostView;
import com.quarerix.summit.util.SummitActivity;

import kotlin.jvm.functions.Function2;

public final class SearchResultsCallback implements Function2 {
    public final int kind;
    public final SearchResultsFragment fragment;

    public SearchResultsCallback(SearchResultsFragment searchResultsFragment, int i) {
        this.kind = i;
        this.fragment = searchResultsFragment;
    }

    @Override
    public final Object L(Object obj, Object obj2) {
        int i = this.kind;
        SearchResultsFragment searchResultsFragment = this.fragment;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                String viewId = (String) obj;
                PageRef pageRef = (PageRef) obj2;
                viewId.getClass();
                pageRef.getClass();
                // getMainActivity may return null; then nothing is launched and Unit is still
                // returned.
                MainActivity mainActivity = searchResultsFragment.getMainActivity();
                if (mainActivity != null) {
                    // Forwards the view id with both flags false; 6 is passed as it stands.
                    SummitActivity.launchPage(mainActivity, pageRef, false, false, viewId, 6);
                }
                return unit;
            case 1:
                PostView it = (PostView) obj;
                Integer num = (Integer) obj2;
                num.getClass();
                it.getClass();
                CommunityActions communityActions = searchResultsFragment.moreActionsHelper;
                if (communityActions == null) {
                    // throwUninitialized reports that the field has not been set; the throw null
                    // after it ends the branch if that call ever returns.
                    Equality.throwUninitialized("moreActionsHelper");
                    throw null;
                }
                androidx.fragment.app.FragmentManager manager = searchResultsFragment.getChildFragmentManager();
                manager.getClass();
                // Same vote action as in PersonPostsCallback: the Integer goes to b of the action
                // built from the fragment, post, helper and child fragment manager.
                PostVoteActionFactory.create(searchResultsFragment, null, it, communityActions, manager, null, 240).b(num);
                return unit;
            case 2:
                String str = (String) obj;
                String str2 = (String) obj2;
                str.getClass();
                str2.getClass();
                // When canShowDialog returns false, the branch returns Unit without building an
                // alert.
                if (searchResultsFragment.canShowDialog()) {
                    AlertBuilder alertBuilder = new AlertBuilder();
                    alertBuilder.titleRes = R.string.error_account_instance_mismatch_title;
                    String message = searchResultsFragment.E(R.string.error_account_instance_mismatch, str, str2);
                    message.getClass();
                    alertBuilder.message = message;
                    // The request key is "incompatible_account_instance_req"; the tag used for
                    // show is "incompatible_account_instance".
                    alertBuilder.requestKey = "incompatible_account_instance".concat("_req");
                    alertBuilder.show(searchResultsFragment.t(), "incompatible_account_instance");
                }
                return unit;
            default:
                String text = (String) obj;
                String extra = (String) obj2;
                // Only text is null-checked; extra may be null and reaches ShareLauncher.launch
                // unchanged, followed by a null last argument.
                text.getClass();
                MainActivity mainActivity2 = searchResultsFragment.getMainActivity();
                if (mainActivity2 != null) {
                    ShareLauncher.launch(mainActivity2, text, extra, null);
                }
                return unit;
        }
    }
}

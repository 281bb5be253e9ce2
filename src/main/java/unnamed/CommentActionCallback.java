/*
 * Four-argument callback that opens a comment from one of three list fragments inside their tabbed
 * parents. type picks the pair: 0 for saved comments, 1 for a person's comments, and any other
 * value for search results. Each branch casts both fragments, null-checks the comment view and
 * text, and passes them to SummitActivity.openComment. The view, the flag and the instance from
 * the tabbed fragment's page state go along with them. Every path returns Unit.
 */
package unnamed;

import kotlin.Unit;

import android.view.View;

import com.quarerix.summit.api.dto.lemmy.CommentView;
import com.quarerix.summit.lemmy.person.PersonCommentsFragment;
import com.quarerix.summit.lemmy.person.PersonTabbedFragment;
import com.quarerix.summit.lemmy.search.SearchResultsFragment;
import com.quarerix.summit.lemmy.search.SearchTabbedFragment;
import com.quarerix.summit.main.MainActivity;
import com.quarerix.summit.saved.FilteredCommentsFragment;
import com.quarerix.summit.saved.FilteredPostsAndCommentsTabbedFragment;
import com.quarerix.summit.util.BaseFragment;
import com.quarerix.summit.util.SummitActivity;

public final class CommentActionCallback implements QuadFunction {
    /**
     * Must match the concrete fragment classes passed in; a mismatch makes the casts in invoke
     * throw ClassCastException.
     */
    public final byte type;
    public final BaseFragment fragment;
    public final BaseFragment tabbedFragment;

    public CommentActionCallback(BaseFragment fragment, BaseFragment tabbedFragment, byte type) {
        this.type = type;
        this.fragment = fragment;
        this.tabbedFragment = tabbedFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        byte b = this.type;
        Unit unit = Unit.INSTANCE;
        BaseFragment baseFragment = this.tabbedFragment;
        BaseFragment baseFragment2 = this.fragment;
        switch (b) {
            case 0:
                {
                    BaseFragment filteredCommentsFragment = (FilteredCommentsFragment) baseFragment2;
                    BaseFragment filteredPostsAndCommentsTabbedFragment = (FilteredPostsAndCommentsTabbedFragment) baseFragment;
                    CommentView commentView = (CommentView) obj;
                    View view = (View) obj2;
                    String text = (String) obj3;
                    boolean flag = (Boolean) obj4;
                    commentView.getClass();
                    text.getClass();
                    MainActivity mainActivity = filteredCommentsFragment.getMainActivity();
                    // Without a MainActivity, nothing is opened, but unit is still returned.
                    if (mainActivity != null) {
                        // The instance is read from SavedTabbedState, so the tabbed fragment's
                        // page state must be of that type.
                        SummitActivity.openComment(mainActivity, view, ((SavedTabbedState) filteredPostsAndCommentsTabbedFragment.getPageState()).instance, null, text, CommentRefs.of(commentView), flag, null, null, 896);
                    }
                    return unit;
                }
            case 1:
                {
                    BaseFragment personCommentsFragment = (PersonCommentsFragment) baseFragment2;
                    BaseFragment personTabbedFragment = (PersonTabbedFragment) baseFragment;
                    CommentView commentView = (CommentView) obj;
                    View view = (View) obj2;
                    String text = (String) obj3;
                    boolean flag = (Boolean) obj4;
                    commentView.getClass();
                    text.getClass();
                    MainActivity mainActivity = personCommentsFragment.getMainActivity();
                    if (mainActivity != null) {
                        // Same steps as case 0, but the instance comes from PersonTabbedState.
                        SummitActivity.openComment(mainActivity, view, ((PersonTabbedState) personTabbedFragment.getPageState()).instance, null, text, CommentRefs.of(commentView), flag, null, null, 896);
                    }
                    return unit;
                }
            default:
                {
                    BaseFragment searchResultsFragment = (SearchResultsFragment) baseFragment2;
                    BaseFragment searchTabbedFragment = (SearchTabbedFragment) baseFragment;
                    CommentView commentView = (CommentView) obj;
                    View view = (View) obj2;
                    String text = (String) obj3;
                    boolean flag = (Boolean) obj4;
                    commentView.getClass();
                    text.getClass();
                    MainActivity mainActivity = searchResultsFragment.getMainActivity();
                    if (mainActivity != null) {
                        // The instance is read from SearchTabbedState, with the same cast
                        // requirement as the other branches.
                        SummitActivity.openComment(mainActivity, view, ((SearchTabbedState) searchTabbedFragment.getPageState()).instance, null, text, CommentRefs.of(commentView), flag, null, null, 896);
                    }
                    return unit;
                }
        }
    }
}

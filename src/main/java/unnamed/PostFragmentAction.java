/*
 * Dispatches several PostFragment callbacks through one two-argument function; the action id fixed
 * at construction chooses the branch and the types the two arguments must carry. Ids 0 and 1
 * refresh the post through the fragment's PostViewModel, 2 shows the account/instance mismatch
 * alert, 3 opens a page in the MainActivity, and any other id handles a swipe on a list row. The
 * swipe branch reads the row's view tags to tell a post from a comment, forwards the action to the
 * fragment's actions view model, and shows the mismatch alert when a comment vote reports that
 * failure. Every branch returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quarerix.summit.account.AccountManager;
import com.quarerix.summit.accountUi.PreAuthDialogFragment;
import com.quarerix.summit.alert.AlertLauncher;
import com.quarerix.summit.api.AccountInstanceMismatchException;
import com.quarerix.summit.api.dto.lemmy.CommentView;
import com.quarerix.summit.api.dto.lemmy.Post;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.lemmy.PageRef;
import com.quarerix.summit.lemmy.PostRef;
import com.quarerix.summit.lemmy.comment.AddOrEditCommentFragment;
import com.quarerix.summit.lemmy.comment.CommentDialogs;
import com.quarerix.summit.lemmy.community.CommunityFragment;
import com.quarerix.summit.lemmy.post.PostAdapter;
import com.quarerix.summit.lemmy.post.PostFragment;
import com.quarerix.summit.lemmy.post.PostViewModel;
import com.quarerix.summit.main.MainActivity;
import com.quarerix.summit.models.PostView;
import com.quarerix.summit.util.SummitActivity;

import kotlin.Result;
import kotlin.jvm.functions.Function2;

public final class PostFragmentAction implements Function2 {
    /**
     * 0 to 3 select the fixed branches below; every other value is read as a swipe callback, and
     * the argument types then differ.
     */
    public final int actionId;
    public final PostFragment fragment;

    public PostFragmentAction(PostFragment postFragment, int i) {
        this.actionId = i;
        this.fragment = postFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        CommunityFragment communityFragment = null;
        // Serves as a found flag for the parent lookup and, in the swipe branch, holds the failure
        // taken from a comment vote.
        Object found = null;
        Unit unit = Unit.INSTANCE;
        PostFragment postFragment = this.fragment;
        switch (this.actionId) {
            // obj is a post id and obj2 a flag. The view model is pointed at a new PostTarget for
            // that id on the fragment's instance before the fetch, so the fetch loads the new
            // post; obj2 is passed as the second fetch flag.
            case 0: {
                int intValue = (Integer) obj;
                boolean booleanValue = (Boolean) obj2;
                postFragment.getViewModel().setPost(new PostTarget(new PostRef(postFragment.getInstance(), intValue)));
                PostViewModel.fetchPostData$default(postFragment.getViewModel(), false, booleanValue, false, false, 27);
                return unit;
            }
            case 1: {
                int intValue2 = (Integer) obj;
                Long l = (Long) obj2;
                // Refetches with the second flag set, then passes the id and the Long to an
                // enclosing CommunityFragment; with any other parent, or none, only the refetch
                // happens.
                PostViewModel.fetchPostData$default(postFragment.getViewModel(), false, true, false, false, 27);
                Fragment parentFragment = postFragment.getParentFragment();
                if (parentFragment instanceof CommunityFragment) {
                    communityFragment = (CommunityFragment) parentFragment;
                    found = communityFragment;
                }
                if (found != null) {
                    communityFragment.onPostUpdated(intValue2, l);
                }
                return unit;
            }
            case 2: {
                String str2 = (String) obj;
                String str3 = (String) obj2;
                // The two strings fill the two format arguments of the mismatch message in order.
                // The dialog uses the launcher's listener, fragment manager provider and tag, so
                // button presses go to the launcher's listener.
                AlertLauncher alertLauncher = postFragment.alertLauncher;
                AlertBuilder b = Utils.newAlertBuilder(alertLauncher);
                b.titleResId = R.string.error_account_instance_mismatch_title;
                String string = postFragment.getString(R.string.error_account_instance_mismatch, str2, str3);
                b.message = string;
                b.positiveButtonResId = R.string.change_instance;
                b.negativeButtonResId = R.string.cancel;
                b.setListener(alertLauncher.listener);
                b.show((FragmentManager) alertLauncher.fragmentManagerProvider.get(), alertLauncher.tag);
                return unit;
            }
            case 3: {
                String str3 = (String) obj;
                PageRef pageRef2 = (PageRef) obj2;
                MainActivity mainActivity = postFragment.getMainActivity();
                // getMainActivity can return null, and then no page is launched; the String is
                // passed to launchPage together with the PageRef.
                if (mainActivity != null) {
                    SummitActivity.launchPage$default(mainActivity, pageRef2, false, false, str3, 6);
                }
                return unit;
            }
            default: {
                // Swipe branch: obj is the SwipeAction and obj2 the row's view holder. A PostView
                // in the row's plain tag marks a post row, and only when that tag is not a
                // PostView is the comment_view tag checked; a row with neither is ignored.
                SwipeAction swipeAction = (SwipeAction) obj;
                ItemViewHolder viewHolder = (ItemViewHolder) obj2;
                int action = swipeAction.id;
                View itemView = viewHolder.itemView;
                Object tag = itemView.getTag();
                PostView postView;
                if (tag instanceof PostView) {
                    postView = (PostView) tag;
                } else {
                    postView = null;
                }
                if (postView != null) {
                    Post post = postView.post;
                    // Post rows: 1 upvotes (+1), 2 downvotes (-1), 3 opens a reply, 4 marks read,
                    // 5 hides and 6 saves; any other id, 7 included, does nothing here. Example: a
                    // swipe with id 2 on a post row calls votePost(postView, -1, screenId).
                    switch (action) {
                        case 1:
                            postFragment.getActionsViewModel().votePost(postView, 1, postFragment.getScreenId());
                            break;
                        case 2:
                            postFragment.getActionsViewModel().votePost(postView, -1, postFragment.getScreenId());
                            break;
                        case 3: {
                            AccountManager accountManager = postFragment.accountManager;
                            // accountManager must be set before a reply swipe. When it is null,
                            // invoke does not continue past this block, because throw null raises
                            // a NullPointerException if the helper call returns.
                            if (accountManager == null) {
                                AppUtils.throwUninitialized("accountManager");
                                throw null;
                            }
                            AccountState account = (AccountState) accountManager.currentAccount.getValue();
                            // Guest accounts get the pre-auth dialog, created with
                            // R.id.action_add_comment and tagged "asdf", instead of the comment
                            // editor.
                            if (account instanceof GuestAccount) {
                                int preAuthCompanion = PreAuthDialogFragment.COMPANION;
                                PreAuthDialogs.newInstance(R.id.action_add_comment)
                                        .show(postFragment.getChildFragmentManager(), "asdf");
                                break;
                            }
                            int addCommentCompanion = AddOrEditCommentFragment.COMPANION;
                            // A post reply takes the instance from the view model's API client,
                            // while a comment reply further down uses the fragment's getInstance.
                            String instance = postFragment.getViewModel().apiClient.getInstance();
                            PostTarget postTarget = new PostTarget(postView);
                            FragmentManager fragmentManager = postFragment.getChildFragmentManager();
                            CommentDialogs.showAddComment(instance, postTarget, fragmentManager, postFragment.getScreenId());
                            break;
                        }
                        case 4:
                            postFragment.getActionsViewModel().markPostRead(postView, 250L, true, postFragment.getScreenId());
                            break;
                        case 5:
                            postFragment.getActionsViewModel().hidePost(post.getId(), postView);
                            break;
                        case 6:
                            postFragment.getActionsViewModel().savePost(post.getId(), true, null);
                            break;
                        default:
                            break;
                    }
                } else {
                    Object commentTag = itemView.getTag(R.id.comment_view);
                    CommentView commentView;
                    if (commentTag instanceof CommentView) {
                        commentView = (CommentView) commentTag;
                    } else {
                        commentView = null;
                    }
                    if (commentView != null) {
                        // Comment rows: 1 upvotes, 2 downvotes, 3 replies, 6 saves, and 7
                        // collapses the comment at the holder's position when an adapter is set;
                        // other ids do nothing. Only the two votes leave a Result to inspect;
                        // every other path sets voteResult to null.
                        Result voteResult;
                        if (action != 1) {
                            if (action != 2) {
                                if (action != 3) {
                                    if (action != 6) {
                                        if (action == 7) {
                                            PostAdapter adapter = postFragment.adapter;
                                            if (adapter != null) {
                                                adapter.collapseComment(viewHolder.getPosition());
                                            }
                                        }
                                    } else {
                                        postFragment.getActionsViewModel().saveComment(commentView.getComment().getId(), true);
                                    }
                                } else {
                                    AccountState account = (AccountState) postFragment.getActionsViewModel().accountManager
                                            .currentAccount.getValue();
                                    if (account instanceof GuestAccount) {
                                        int preAuthCompanion = PreAuthDialogFragment.COMPANION;
                                        PreAuthDialogs.newInstance(R.id.action_add_comment)
                                                .show(postFragment.getChildFragmentManager(), "asdf");
                                        // A guest reply returns at once and skips the vote-failure
                                        // check below.
                                        return unit;
                                    }
                                    int addCommentCompanion = AddOrEditCommentFragment.COMPANION;
                                    String instance = postFragment.getInstance();
                                    CommentTarget commentTarget = new CommentTarget(commentView);
                                    FragmentManager fragmentManager = postFragment.getChildFragmentManager();
                                    CommentDialogs.showAddComment(instance, commentTarget, fragmentManager, postFragment.getScreenId());
                                }
                                voteResult = null;
                            } else {
                                Object z = postFragment.getActionsViewModel().voteComment(commentView, -1, postFragment.getScreenId());
                                // voteComment's return value is wrapped in a Result so that its
                                // failure, if any, can be read by exceptionOrNull below.
                                voteResult = new Result<>(z);
                            }
                        } else {
                            Object z2 = postFragment.getActionsViewModel().voteComment(commentView, 1, postFragment.getScreenId());
                            voteResult = new Result<>(z2);
                        }
                        if (voteResult != null) {
                            found = Results.exceptionOrNull(voteResult.a);
                        }
                        // Only an AccountInstanceMismatchException from a comment vote produces
                        // feedback here: the same alert as action 2, with the account's instance
                        // and then the API's instance as message arguments. Other failures and all
                        // successes pass silently.
                        if (found instanceof AccountInstanceMismatchException) {
                            AccountInstanceMismatchException accountInstanceMismatchException = (AccountInstanceMismatchException) found;
                            String c2 = accountInstanceMismatchException.getAccountInstance();
                            String d = accountInstanceMismatchException.getApiInstance();
                            AlertLauncher alertLauncher = postFragment.alertLauncher;
                            AlertBuilder b2 = Utils.newAlertBuilder(alertLauncher);
                            b2.titleResId = R.string.error_account_instance_mismatch_title;
                            String string2 = postFragment.getString(R.string.error_account_instance_mismatch, c2, d);
                            b2.message = string2;
                            b2.positiveButtonResId = R.string.change_instance;
                            b2.negativeButtonResId = R.string.cancel;
                            b2.setListener(alertLauncher.listener);
                            b2.show((FragmentManager) alertLauncher.fragmentManagerProvider.get(), alertLauncher.tag);
                        }
                    }
                }
                return unit;
            }
        }
    }
}

/*
 * Adapts a PostFragment's callbacks to a three-argument Kotlin function, and kind chooses one of
 * four actions: handling a link, sharing text, running a selected post action or running a
 * selected comment action. Each branch casts its three arguments to the types its action needs and
 * rejects null required ones through getClass(). It then calls into the fragment's helpers and
 * returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import com.quarerix.summit.lemmy.LinkUtils;
import kotlin.Unit;

import com.quarerix.summit.api.dto.lemmy.CommentView;
import com.quarerix.summit.lemmy.PostRef;
import com.quarerix.summit.lemmy.post.PostFragment;
import com.quarerix.summit.links.LinkContext;
import com.quarerix.summit.main.MainActivity;
import com.quarerix.summit.models.PostView;

public final class PostFragmentActionHandler implements Function3 {
    // Selects which of the fragment's callbacks this instance implements.
    public final int kind;
    public final PostFragment fragment;

    public PostFragmentActionHandler(PostFragment postFragment, int kind) {
        this.kind = kind;
        this.fragment = postFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                final String url = (String) obj;
                String ignoredText = (String) obj2;
                LinkContext linkContext = (LinkContext) obj3;
                // Calling getClass() on a null argument throws NullPointerException, so a null URL
                // or link context stops here before handleLink runs.
                url.getClass();
                linkContext.getClass();
                final PostFragment postFragment = this.fragment;
                LinkUtils.handleLink(postFragment, url, linkContext);
                return Unit.INSTANCE;
            case 1:
                ShareContent shareContent = (ShareContent) obj;
                String text = (String) obj2;
                String title = (String) obj3;
                text.getClass();
                MainActivity mainActivity = this.fragment.getMainActivity();
                // When the fragment has no main activity, nothing is launched, but Unit is still
                // returned.
                if (mainActivity != null) {
                    // ContentUriHelper.create runs only for non-null share content; otherwise null
                    // is passed in its place.
                    ShareLauncher.share(mainActivity, text, title, shareContent != null ? ContentUriHelper.create(shareContent) : null);
                }
                return Unit.INSTANCE;
            case 2:
                PostView postView = (PostView) obj;
                String postTag = (String) obj2;
                // The cast and unboxing throw if the third argument is null or not an Integer. Its
                // value is the selected action index passed to onActionSelected.
                int intValue = ((Integer) obj3).intValue();
                postView.getClass();
                postTag.getClass();
                PostFragment postFragment2 = this.fragment;
                // A fresh factory is built on each call from the fragment's account id, actions
                // view model and t() result, with a callback carrying the post tag and variant 0.
                // It is handed the selected index at once.
                PostVoteActionFactory.create(postFragment2, postFragment2.getAccountId(), postView, postFragment2.getActionsViewModel(), postFragment2.t(), new PostActionCallback(postFragment2, postTag, 0), 112).onActionSelected(intValue);
                return Unit.INSTANCE;
            default:
                CommentView commentView = (CommentView) obj;
                String commentTag = (String) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                commentView.getClass();
                commentTag.getClass();
                PostFragment postFragment3 = this.fragment;
                // The post reference is built from the fragment's instance and the id in its
                // arguments.
                PostRef postRef = new PostRef(postFragment3.getInstance(), postFragment3.getArgs().id);
                // The tag callback here uses variant 1, not the post branch's 0, and a second
                // callback is created with variant 13.
                CommentActionFactory.create(postFragment3, commentView, postRef, postFragment3.getActionsViewModel(), postFragment3.t(), new PostActionCallbackTwo(postFragment3, 13), new PostActionCallback(postFragment3, commentTag, 1)).onActionSelected(intValue2);
                return Unit.INSTANCE;
        }
    }
}

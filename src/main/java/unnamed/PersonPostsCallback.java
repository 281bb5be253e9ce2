/*
 * Adapts two actions of a person-posts fragment to a two-argument Kotlin function. Kind 0 takes a
 * PostView and an Integer and runs a vote action; any other kind takes two strings and shows an
 * account/instance mismatch alert. Both branches reject null arguments through getClass() and
 * return Unit.
 */
package unnamed;

import kotlin.Unit;

import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.lemmy.person.PersonPostsFragment;
import com.quarerix.summit.lemmy.utils.actions.CommunityActions;
import com.quarerix.summit.models.PostView;

import kotlin.jvm.functions.Function2;

public final class PersonPostsCallback implements Function2 {
    public final int kind;
    public final PersonPostsFragment fragment;

    public PersonPostsCallback(PersonPostsFragment personPostsFragment, int i) {
        this.kind = i;
        this.fragment = personPostsFragment;
    }

    @Override
    public final Object L(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                PostView postView = (PostView) obj;
                Integer num = (Integer) obj2;
                num.getClass();
                postView.getClass();
                CommunityActions communityActions = this.fragment.moreActionsHelper;
                if (communityActions == null) {
                    // throwUninitialized reports that the field has not been set; the throw null
                    // after it ends the branch if that call ever returns.
                    Equality.throwUninitialized("moreActionsHelper");
                    throw null;
                }
                androidx.fragment.app.FragmentManager manager = this.fragment.getChildFragmentManager();
                manager.getClass();
                // Builds an action from the fragment, the post, the helper and the child fragment
                // manager, then passes the Integer to its b; the two null arguments and 240 go in
                // as they stand.
                PostVoteActionFactory.create(this.fragment, null, postView, communityActions, manager, null, 240).b(num);
                return unit;
            default:
                String str = (String) obj;
                String str2 = (String) obj2;
                str.getClass();
                str2.getClass();
                AlertBuilder alertBuilder = new AlertBuilder();
                alertBuilder.titleRes = R.string.error_account_instance_mismatch_title;
                // E fills the two strings into the message resource in the order given.
                String message = this.fragment.E(R.string.error_account_instance_mismatch, str, str2);
                message.getClass();
                alertBuilder.message = message;
                // The request key is "instance_mismatch_req"; the alert is shown under the tag
                // "instance_mismatch".
                alertBuilder.requestKey = "instance_mismatch".concat("_req");
                alertBuilder.show(this.fragment.t(), "instance_mismatch");
                return unit;
        }
    }
}

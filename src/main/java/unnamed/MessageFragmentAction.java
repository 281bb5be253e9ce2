/*
 * A three-argument callback bound to a message fragment whose kind picks the action. Kinds 0 to 2
 * open a link through LinkUtils.handleLink using the first string and the LinkContext. Kind 3
 * shares text through the fragment's main activity. Other kinds show the more-actions menu for a
 * post through the fragment's child fragment manager. Each call that completes returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import com.quarerix.summit.lemmy.LinkUtils;
import kotlin.Unit;

import com.quarerix.summit.inbox.message.MessageFragment;
import com.quarerix.summit.links.LinkContext;
import com.quarerix.summit.lemmy.utils.actions.CommunityActions;
import com.quarerix.summit.main.MainActivity;
import com.quarerix.summit.models.PostView;

public final class MessageFragmentAction implements Function3 {
    public final MessageFragment fragment;

    public final int kind;

    public MessageFragmentAction(final MessageFragment messageFragment, final int n) {
        this.kind = n;
        this.fragment = messageFragment;
    }

    @Override
    public final Object invoke(Object u, Object u1, Object u2) {
        int n = this.kind;
        final Unit instance = Unit.INSTANCE;
        final MessageFragment fragment;
        switch (n) {
            case 0:

                final String s = (String) u;
                final String s1 = (String) u1;
                final LinkContext linkContext = (LinkContext) u2;
                // Kinds 0 and 2 check all three arguments through FieldKeys.requireAll; kind 1
                // null-checks only the link and the context.
                FieldKeys.requireAll(s, s1, linkContext);

                LinkUtils.handleLink(this.fragment, s, linkContext);
                return instance;
            case 1:

                final String s2 = (String) u;
                final String s3 = (String) u1;
                final LinkContext linkContext2 = (LinkContext) u2;

                s2.getClass();
                linkContext2.getClass();

                LinkUtils.handleLink(this.fragment, s2, linkContext2);
                return instance;
            case 2:

                final String s4 = (String) u;
                final String s5 = (String) u1;
                final LinkContext linkContext3 = (LinkContext) u2;
                FieldKeys.requireAll(s4, s5, linkContext3);

                LinkUtils.handleLink(this.fragment, s4, linkContext3);
                return instance;
            case 3:

                final ShareContent shareContent = (ShareContent) u;
                final String s6 = (String) u1;
                final String s7 = (String) u2;
                // The second argument is required; it goes to ShareLauncher.share with the third,
                // which is not checked.
                s6.getClass();

                fragment = this.fragment;

                final MainActivity mainActivity = fragment.getMainActivity();
                // Nothing is shared when the fragment has no main activity.
                if (mainActivity != null) {
                    ShareLauncher.share(mainActivity, s6, s7, null);
                }
                break;

            default:
                final PostView post = (PostView) u;
                final String s8 = (String) u1;
                ((Integer) u2).getClass();

                post.getClass();
                s8.getClass();

                fragment = this.fragment;

                final CommunityActions moreActionsHelper = fragment.moreActionsHelper;
                // When moreActionsHelper is unset, the call goes to Equality.throwUninitialized
                // instead of showing the actions.
                if (moreActionsHelper != null) {
                    final androidx.fragment.app.FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
                    childFragmentManager.getClass();
                    PostVoteActionFactory.showMoreActions(this.fragment, null, post, moreActionsHelper, childFragmentManager);
                    break;
                }

                Equality.throwUninitialized("moreActionsHelper");
                throw null;
        }

        return instance;
    }
}

/*
 * Adapts a two-argument callback taking a string subject and a Boolean into a call on a
 * PostActionHandler for one fixed post view, returning Kotlin's Unit. Whatever the variant, the
 * same call is made, with the post wrapped in a new PostTarget each time.
 */
package unnamed;

import kotlin.Unit;

import com.quarerix.summit.models.PostView;

import kotlin.jvm.functions.Function2;

public final class PostActionCallback2 implements Function2 {
    public final int variant;
    public final PostView postView;
    public final PostActionHandler handler;

    public PostActionCallback2(PostActionHandler handler, PostView postView, int variant) {
        this.variant = variant;
        this.handler = handler;
        this.postView = postView;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int n = this.variant;
        Unit unit = Unit.INSTANCE;
        PostView post = this.postView;
        switch (n) {
            case 0: {
                String subject = (String) first;
                Boolean ignoreCase = (Boolean) second;
                // Unboxing and getClass act as null checks: a null argument throws
                // NullPointerException before the handler is reached.
                ignoreCase.booleanValue();
                subject.getClass();
                PostTarget target = new PostTarget(post);
                // Only the subject and flag are forwarded; the other two handler arguments are
                // null.
                this.handler.handle(target, null, subject, null, ignoreCase);
                return unit;
            }

            default: {
                String subject = (String) first;
                Boolean ignoreCase = (Boolean) second;
                ignoreCase.booleanValue();
                subject.getClass();
                PostTarget target = new PostTarget(post);
                this.handler.handle(target, null, subject, null, ignoreCase);
                return unit;
            }
        }
    }
}

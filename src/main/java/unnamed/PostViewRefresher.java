/*
 * Supplier that asks the post controller's refresher to refresh and returns Unit; both action
 * codes follow the same path.
 */
package unnamed;

import kotlin.Unit;

import com.quarerix.summit.lemmy.post.PostController;

public final class PostViewRefresher implements Supplier
{

    public final int getInvoke;
    public final PostController postOwner;

    public PostViewRefresher(PostController owner, int action) {
        super();
        this.getInvoke = action;
        this.postOwner = owner;
    }


    @Override
    public final Object get() {
        int action = this.getInvoke;
        // Returning Unit lets this supplier act where a Kotlin function returning nothing is
        // expected.
        Unit unit = Unit.INSTANCE;
        PostController owner = this.postOwner;
        switch(action) {
            case 0:
                owner.refresher.refresh();
                break;
            default:
                owner.refresher.refresh();
        }

        return unit;
    }
}

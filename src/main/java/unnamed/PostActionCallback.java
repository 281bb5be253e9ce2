/*
 * Forwards an "open post" request to one of several screens and returns no value. A byte kind
 * chosen at construction decides how the untyped target is cast and which opener receives the
 * call. The fragment cases and the search case call the screen's SlidingPaneController, and they
 * skip the call when that controller is null. The two tracking-screen handler cases call the
 * handler's postOpener directly. Raw Object arguments are cast to Long, String and PostView inside
 * each branch.
 */
package unnamed;

import com.quarerix.summit.lemmy.CommunityRef;
import com.quarerix.summit.lemmy.community.CommunityFragment;
import com.quarerix.summit.lemmy.person.PersonTabbedFragment;
import com.quarerix.summit.lemmy.search.SearchTabbedFragment;
import com.quarerix.summit.models.PostView;
import com.quarerix.summit.saved.FilteredPostsAndCommentsTabbedFragment;
import com.quarerix.summit.util.slidingPane.SlidingPaneController;
import com.quarerix.summit.video.VideoState;

public final class PostActionCallback implements PostActionHandler {
    /**
     * 0 is CommunityFragment, 1 is FilteredPostsAndCommentsTabbedFragment, 2 is the community
     * screen handler, 3 is the person screen handler, 4 is PersonTabbedFragment, and any other
     * value is SearchResultsHandler.
     */
    public final byte kind;
    /**
     * Must match the type that kind expects; a mismatch throws ClassCastException at the first
     * cast in the chosen branch.
     */
    public final Object target;

    public PostActionCallback(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object rawId, Object rawPostRef, Integer num, CommunityRef.CommunityRefByName communityRefByName, Object rawPostView, Boolean bool, Boolean bool2, VideoState videoState) {
        switch(this.kind) {
            case 0:
                CommunityFragment communityFragment = (CommunityFragment) this.target;
                Long id = (Long) rawId;
                String postRef = (String) rawPostRef;
                int position = num;
                PostView postView = (PostView) rawPostView;
                boolean openInSecondaryFragment = bool;
                boolean openCommentsAutomatically = bool2;
                // The getClass() calls act as null checks: a null post reference or post view
                // throws before any navigation happens.
                postRef.getClass();
                postView.getClass();
                SlidingPaneController controller = communityFragment.slidingPaneController;
                // With no controller the request is dropped silently, and the method still returns
                // normally.
                if (controller != null) {
                    controller.openPost(postRef, position, communityRefByName, id, postView, openInSecondaryFragment, openCommentsAutomatically, videoState);
                }
                break;

            case 1:
                FilteredPostsAndCommentsTabbedFragment filteredFragment = (FilteredPostsAndCommentsTabbedFragment) this.target;
                Long id2 = (Long) rawId;
                String postRef2 = (String) rawPostRef;
                int position2 = num;
                PostView postView2 = (PostView) rawPostView;
                boolean openInSecondaryFragment2 = bool;
                boolean openCommentsAutomatically2 = bool2;
                postRef2.getClass();
                postView2.getClass();
                SlidingPaneController controller2 = filteredFragment.slidingPaneController;
                if (controller2 != null) {
                    controller2.openPost(postRef2, position2, communityRefByName, id2, postView2, openInSecondaryFragment2, openCommentsAutomatically2, videoState);
                }
                break;

            case 2:
                com.quarerix.summit.localTracking.screen.community.CommunityScreenHandler communityHandler = (com.quarerix.summit.localTracking.screen.community.CommunityScreenHandler) this.target;
                Long id3 = (Long) rawId;
                String postRef3 = (String) rawPostRef;
                PostView postView3 = (PostView) rawPostView;
                postRef3.getClass();
                postView3.getClass();
                // The handler cases pass the boxed values through to postOpener and do not forward
                // the id.
                communityHandler.postOpener.openPost(postRef3, num, communityRefByName, postView3, bool, bool2, videoState);
                break;

            case 3:
                com.quarerix.summit.localTracking.screen.person.PersonScreenHandler personHandler = (com.quarerix.summit.localTracking.screen.person.PersonScreenHandler) this.target;
                Long id4 = (Long) rawId;
                String postRef4 = (String) rawPostRef;
                PostView postView4 = (PostView) rawPostView;
                postRef4.getClass();
                postView4.getClass();
                personHandler.postOpener.openPost(postRef4, num, communityRefByName, postView4, bool, bool2, videoState);
                break;

            case 4:
                PersonTabbedFragment personFragment = (PersonTabbedFragment) this.target;
                Long id5 = (Long) rawId;
                String postRef5 = (String) rawPostRef;
                int position3 = num;
                PostView postView5 = (PostView) rawPostView;
                boolean openInSecondaryFragment3 = bool;
                boolean openCommentsAutomatically3 = bool2;
                postRef5.getClass();
                postView5.getClass();
                SlidingPaneController controller3 = personFragment.slidingPaneController;
                if (controller3 != null) {
                    controller3.openPost(postRef5, position3, communityRefByName, id5, postView5, openInSecondaryFragment3, openCommentsAutomatically3, videoState);
                }
                break;

            default:
                com.quarerix.summit.lemmy.search.SearchResultsHandler searchHandler = (com.quarerix.summit.lemmy.search.SearchResultsHandler) this.target;
                Long id6 = (Long) rawId;
                String postRef6 = (String) rawPostRef;
                PostView postView6 = (PostView) rawPostView;
                postRef6.getClass();
                postView6.getClass();
                // Search results are routed through the hosting SearchTabbedFragment's own sliding
                // pane controller.
                SearchTabbedFragment searchTabbedFragment = searchHandler.host.fragment;
                int position4 = num;
                boolean openInSecondaryFragment4 = bool;
                boolean openCommentsAutomatically4 = bool2;
                postRef6.getClass();
                postView6.getClass();
                SlidingPaneController controller4 = searchTabbedFragment.slidingPaneController;
                if (controller4 != null) {
                    // The search case always passes null where the other controller calls pass the
                    // post id.
                    controller4.openPost(postRef6, position4, communityRefByName, null, postView6, openInSecondaryFragment4, openCommentsAutomatically4, videoState);
                }
                break;
        }
        // Every branch ends here, so callers always receive NoResult.INSTANCE.
        return NoResult.INSTANCE;
    }
}

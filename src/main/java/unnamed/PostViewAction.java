/*
 * Two-argument Kotlin callback that opens a post's media through PostActions.openMedia with the
 * stored post id and PostView, plus the URL and video flag it receives. The variant-0 and default
 * branches make the same call and differ only in how the first argument is named; each returns
 * Unit.
 */
package unnamed;

import kotlin.Unit;

import com.quarerix.summit.models.PostView;

import kotlin.jvm.functions.Function2;

public final class PostViewAction implements Function2 {
    public final int variant;
    public final PostActions actions;
    public final Long postId;
    public final PostView postView;

    public PostViewAction(PostActions actions, Long postId, PostView postView, int variant) {
        this.variant = variant;
        this.actions = actions;
        this.postId = postId;
        this.postView = postView;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0: {
                String imageUrl = (String) first;
                Boolean isVideo = (Boolean) second;
                // getClass() on each argument throws NullPointerException for a null before
                // openMedia runs.
                isVideo.getClass();
                imageUrl.getClass();
                // The two null arguments fill openMedia's third and fifth positions in both
                // branches.
                this.actions.openMedia(this.postId, this.postView, null, imageUrl, null, isVideo);
                return unit;
            }
            default: {
                String videoUrl = (String) first;
                Boolean isVideo = (Boolean) second;
                isVideo.getClass();
                videoUrl.getClass();
                this.actions.openMedia(this.postId, this.postView, null, videoUrl, null, isVideo);
                return unit;
            }
        }
    }
}

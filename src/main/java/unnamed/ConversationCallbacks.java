/*
 * Turns a ConversationFragment into a three-argument callback whose branch is fixed by kind. Kind
 * 0 casts the arguments to a link, its text and a LinkContext, then passes the link and context to
 * LinkUtils.handleLink. Any other kind casts them to a URL, VideoType and VideoState and asks the
 * fragment's SummitActivity to play the video. Both branches return Unit.
 */
package unnamed;

import com.quarerix.summit.lemmy.LinkUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import com.quarerix.summit.inbox.conversation.ConversationFragment;
import com.quarerix.summit.links.LinkContext;
import com.quarerix.summit.preview.VideoType;
import com.quarerix.summit.util.BaseFragment;
import com.quarerix.summit.util.SummitActivity;
import com.quarerix.summit.video.VideoState;

public final class ConversationCallbacks implements Function3 {
   // 0 opens a link, any other value plays a video.
   public final int kind;

   public final ConversationFragment fragment;

   public ConversationCallbacks(ConversationFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }


   @Override
   public final Object invoke(Object selector, Object text, Object error) {
      int i = this.kind;
      Unit unit = Unit.INSTANCE;
      // Both branches work through this BaseFragment view of the same fragment.
      BaseFragment baseFragment = this.fragment;
      switch (i) {
         case 0:
            String link = (String) selector;
            String linkText = (String) text;
            LinkContext context = (LinkContext) error;
            // All three must be non-null.
            FieldKeys.requireAll(link, linkText, context);
            // The link text is checked for null above but is not passed on here.
            LinkUtils.handleLink(baseFragment, link, context);
            return unit;
         default:
            String url = (String) selector;
            VideoType videoType = (VideoType) text;
            VideoState videoState = (VideoState) error;
            SummitActivity activity = baseFragment.getSummitActivity();
            // A fragment with no SummitActivity drops the video request without an error.
            if (activity != null) {
               activity.playVideo(url, videoType, videoState, null, false);
            }
            return unit;
      }
   }
}

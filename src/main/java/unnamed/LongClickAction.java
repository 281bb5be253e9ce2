/*
 * Single long-click listener reused for nine kinds of screen items; kind picks which branch runs
 * and fixes the types that target, arg1 and arg2 must hold. Most branches hand the click to an
 * adapter callback, a fragment action handler or a plain function and report it consumed. Only the
 * community fragment branch can return false, when the stored preference names no known action. A
 * mismatch between kind and the stored objects shows up as a ClassCastException at click time, not
 * at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.image.ImageInfoAdapter;
import com.quarerix.summit.lemmy.CommunityRef;
import com.quarerix.summit.lemmy.CommunityUtils;
import com.quarerix.summit.lemmy.community.CommunityActionHandler;
import com.quarerix.summit.lemmy.community.CommunityFragment;
import com.quarerix.summit.lemmy.community.HideReadMode;
import com.quarerix.summit.lemmy.utils.mentions.MentionsResultAdapter;
import com.quarerix.summit.main.communitiesPane.CommunitiesPaneAdapter;
import com.quarerix.summit.models.PostView;
import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.video.VideoInfoAdapter;

import kotlin.jvm.functions.Function2;

public final class LongClickAction implements View.OnLongClickListener {
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    /**
     * kind comes last here, though it is the first field; callers choose kind to match the objects
     * they pass.
     */
    public LongClickAction(Object target, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        int i = this.kind;
        boolean z = true;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        switch (i) {
            // Kinds 0 and 1 turn a pane item's community reference into a CommunityRef, using a
            // fixed default instance string, and pass it with arg2 to the adapter's long-click
            // callback.
            case 0:
                CommunitiesPaneAdapter adapter = (CommunitiesPaneAdapter) this.target;
                CommunityListItem communityListItem = (CommunityListItem) arg1;
                String str = (String) arg2;
                adapter.onCommunityLongClick.invoke(CommunityUtils.toCommunityRef(communityListItem.communityRef, "lemmy.world"), str);
                return true;
            case 1:
                CommunitiesPaneAdapter adapter2 = (CommunitiesPaneAdapter) this.target;
                ModeratedCommunityItem moderatedCommunityItem = (ModeratedCommunityItem) arg1;
                String str2 = (String) arg2;
                adapter2.onCommunityLongClick.invoke(CommunityUtils.toCommunityRef(moderatedCommunityItem.communityRef, "lemmy.world"), str2);
                return true;
            case 2:
                CommunityFragment communityFragment = (CommunityFragment) this.target;
                Context context = (Context) arg1;
                FragmentCommunityBinding binding = (FragmentCommunityBinding) arg2;
                AppPreferences preferences = communityFragment.getPreferences();
                // The preference value selects the action: 1 create post, 2 hide read, 3 toggle
                // NSFW mode, 4 flip hide-read mode, 5 show the refresh spinner, 6 jump to the
                // beginning; anything else leaves the click unhandled.
                int action = preferences.communityFabLongPressAction.getValue(preferences, AppPreferences.delegatedProperties[101]);
                if (action == 1) {
                    // Each action builds a fresh handler around the community currently held in
                    // the view model's state flow.
                    CommunityRef communityRef = (CommunityRef) ((kotlinx.coroutines.flow.MutableStateFlow) communityFragment.getViewModel().currentCommunityRef).getValue();
                    new CommunityActionHandler(communityFragment, communityRef, context).handleAction(R.id.create_post);
                } else if (action == 2) {
                    CommunityRef communityRef2 = (CommunityRef) ((kotlinx.coroutines.flow.MutableStateFlow) communityFragment.getViewModel().currentCommunityRef).getValue();
                    new CommunityActionHandler(communityFragment, communityRef2, context).handleAction(R.id.hide_read);
                } else if (action == 3) {
                    CommunityRef communityRef3 = (CommunityRef) ((kotlinx.coroutines.flow.MutableStateFlow) communityFragment.getViewModel().currentCommunityRef).getValue();
                    new CommunityActionHandler(communityFragment, communityRef3, context).handleAction(R.id.toggle_nsfw_mode);
                } else if (action == 4) {
                    CommunityRef communityRef4 = (CommunityRef) ((kotlinx.coroutines.flow.MutableStateFlow) communityFragment.getViewModel().currentCommunityRef).getValue();
                    CommunityActionHandler actionHandler = new CommunityActionHandler(communityFragment, communityRef4, context);
                    // Picks the off action while hide-read mode is anything but Off, and the on
                    // action otherwise.
                    actionHandler.handleAction(communityFragment.getViewModel().hideReadMode.getValue() != HideReadMode.Off ? R.id.hide_read_off : R.id.hide_read_on);
                } else if (action != 5) {
                    if (action == 6) {
                        CommunityRef communityRef5 = (CommunityRef) ((kotlinx.coroutines.flow.MutableStateFlow) communityFragment.getViewModel().currentCommunityRef).getValue();
                        new CommunityActionHandler(communityFragment, communityRef5, context).handleAction(R.id.back_to_the_beginning);
                    } else {
                        z = false;
                    }
                } else {
                    // Only sets the swipe layout to refreshing; no handler is created for this
                    // action.
                    binding.swipeRefreshLayout.setRefreshing(true);
                }
                return z;
            case 3:
                // Kind 3 and the default branch delegate to static helpers on the image and video
                // info adapters.
                ImageInfoAdapter.onInfoItemLongClick((ImageInfoAdapter) this.target, (InfoItemBinding) arg1, (InfoItem) arg2);
                return true;
            case 4:
                MentionsResultAdapter mentionsAdapter = (MentionsResultAdapter) this.target;
                MentionPersonItem personItem = (MentionPersonItem) arg1;
                MentionItemBinding mentionBinding = (MentionItemBinding) arg2;
                ItemLongClickCallback callback = mentionsAdapter.onItemLongClick;
                // With no callback registered, the click is still reported as consumed.
                if (callback != null) {
                    ConstraintLayout constraintLayout = mentionBinding.root;
                    callback.invoke(personItem, constraintLayout);
                }
                return true;
            case 5:
                MentionsResultAdapter mentionsAdapter2 = (MentionsResultAdapter) this.target;
                MentionCommunityItem communityItem = (MentionCommunityItem) arg1;
                MentionItemBinding mentionBinding2 = (MentionItemBinding) arg2;
                ItemLongClickCallback callback2 = mentionsAdapter2.onItemLongClick;
                if (callback2 != null) {
                    ConstraintLayout constraintLayout2 = mentionBinding2.root;
                    callback2.invoke(communityItem, constraintLayout2);
                }
                return true;
            case 6:
                ((Function2) this.target).invoke((Long) arg1, (PostView) arg2);
                return true;
            case 7:
                ((Function3) this.target).invoke((Long) arg1, (String) arg2, null);
                return true;
            default:
                // Reached by kind 8 and any other unlisted kind, so those must carry a video info
                // adapter, binding and item.
                VideoInfoAdapter.onInfoItemLongClick((VideoInfoAdapter) this.target, (InfoItemBinding) arg1, (VideoInfoItem) arg2);
                return true;
        }
    }
}

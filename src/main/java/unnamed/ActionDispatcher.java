/*
 * Adapts eleven different three-argument callbacks to one Kotlin Function3. The constructor
 * captures a kind selector plus an owner and an extra object. invoke switches on kind, casts all
 * five values to the types that branch expects and forwards them. Kinds 0 to 9 each have their own
 * branch, and any other kind falls to the profile-image branch. Every branch returns Unit, so
 * callers only see side effects. A wrong owner or argument type for the chosen kind fails with
 * ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.quarerix.summit.account.Account;
import com.quarerix.summit.api.dto.lemmy.CommentView;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.inbox.message.MessageFragment;
import com.quarerix.summit.inbox.report.ReportDetailsFragment;
import com.quarerix.summit.lemmy.PostRef;
import com.quarerix.summit.lemmy.person.PersonCommentsFragment;
import com.quarerix.summit.lemmy.person.PersonTabbedFragment;
import com.quarerix.summit.lemmy.search.SearchHandler;
import com.quarerix.summit.lemmy.utils.actions.CommunityActions;
import com.quarerix.summit.localTracking.screen.community.CommunityLocalStatItemsAdapter;
import com.quarerix.summit.localTracking.screen.person.PersonLocalStatItemsAdapter;
import com.quarerix.summit.main.MainActivity;
import com.quarerix.summit.models.PostView;
import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.preview.VideoType;
import com.quarerix.summit.saved.FilteredCommentsFragment;
import com.quarerix.summit.saved.FilteredPostsAndCommentsTabbedFragment;
import com.quarerix.summit.settings.SettingsController;
import com.quarerix.summit.util.SummitActivity;
import com.quarerix.summit.video.VideoState;
import com.quarerix.summit.you.YouFragment;

public final class ActionDispatcher implements Function3 {
    /**
     * Selects the branch in invoke. It is final, so an instance always performs the same action.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on: a fragment, adapter, listener or handler. Its required
     * type depends on kind.
     */
    public final Object owner;
    /**
     * Per-kind context captured with the owner, such as a parent fragment, a post, a nullable post
     * id, the settings controller or account info.
     */
    public final Object extra;

    public ActionDispatcher(int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object first, Object second, Object third) {
        Unit unit = Unit.INSTANCE;
        Object extra = this.extra;
        Object owner = this.owner;
        int kind = this.kind;
        switch (kind) {
            case 0: {
                FilteredCommentsFragment fragment = (FilteredCommentsFragment) owner;
                FilteredPostsAndCommentsTabbedFragment parentFragment = (FilteredPostsAndCommentsTabbedFragment) extra;
                View viewAnchor = (View) first;
                CommentView firstComment = (CommentView) second;
                Integer rootDepth = (Integer) third;
                // These null checks run before the PostRef is built, so a null depth, anchor or
                // comment aborts without opening anything.
                rootDepth.getClass();
                viewAnchor.getClass();
                firstComment.getClass();
                // The post reference pairs the host of the parent fragment's instance with the
                // comment's post id. For example, host H and post 42 give PostRef(H, 42).
                PostRef postRef = new PostRef(parentFragment.getState().instance.getHost(), firstComment.getPost().getId());
                CommunityActions communityActions = fragment.moreActionsHelper;
                // moreActionsHelper must be set before this callback runs. Otherwise an exception
                // is thrown and nothing is shown.
                if (communityActions == null) {
                    Equality.throwUninitialized("moreActionsHelper");
                    throw null;
                }
                FragmentManager fragmentManager = fragment.getChildFragmentManager();
                fragmentManager.getClass();
                // Builds the comment action handlers from the fragment, comment, post reference,
                // helper and child fragment manager, then shows them with rootDepth.
                CommentActionHandlers.create(fragment, firstComment, postRef, communityActions, fragmentManager).show(rootDepth);
                AppPreferences appPreferences = fragment.preferences;
                // Preferences are read only after the actions are shown. An unset preferences
                // field therefore throws after that step has already happened.
                if (appPreferences == null) {
                    Equality.throwUninitialized("preferences");
                    throw null;
                }
                // Only when the preference is on does the anchor view get a padding of 16 through
                // ViewHelpers.
                if (appPreferences.isEnabled()) {
                    ViewHelpers.applyPadding(viewAnchor, 16);
                }
                return unit;
            }
            case 1: {
                CommunityLocalStatItemsAdapter listenerOwner = (CommunityLocalStatItemsAdapter) owner;
                PostView post = (PostView) extra;
                // The Long first argument is ignored. Only the post captured at construction, the
                // url and the text reach the listener.
                Long l = (Long) first;
                String url = (String) second;
                String text = (String) third;
                // url must be non-null; text is passed on unchecked and may be null.
                url.getClass();
                listenerOwner.listener.invoke(post, url, text);
                return unit;
            }
            case 2: {
                // Same forwarding as kind 1, but to the person statistics adapter's listener.
                PersonLocalStatItemsAdapter listenerOwner = (PersonLocalStatItemsAdapter) owner;
                PostView post = (PostView) extra;
                Long l = (Long) first;
                String url = (String) second;
                String text = (String) third;
                url.getClass();
                listenerOwner.listener.invoke(post, url, text);
                return unit;
            }
            case 3: {
                MessageFragment fragment = (MessageFragment) owner;
                // postId is nullable. When it is null, the arguments are still checked, but no
                // actions are shown.
                Integer postId = (Integer) extra;
                CommentView firstComment = (CommentView) first;
                String path = (String) second;
                Integer rootDepth = (Integer) third;
                rootDepth.getClass();
                firstComment.getClass();
                path.getClass();
                // Unlike kinds 0, 4 and 7, the instance is used exactly as the state holds it,
                // with no host taken from it.
                String instance = fragment.getState().instance;
                if (postId != null) {
                    PostRef postRef = new PostRef(instance, postId.intValue());
                    CommunityActions communityActions = fragment.moreActionsHelper;
                    if (communityActions == null) {
                        Equality.throwUninitialized("moreActionsHelper");
                        throw null;
                    }
                    FragmentManager fragmentManager = fragment.getChildFragmentManager();
                    fragmentManager.getClass();
                    CommentActionHandlers.create(fragment, firstComment, postRef, communityActions, fragmentManager).show(rootDepth);
                }
                return unit;
            }
            case 4: {
                // Mirrors kind 0 for a person's comments. The post reference uses the parent
                // PersonTabbedFragment's instance host, both fields must be set, and padding 16 is
                // applied when the preference is enabled.
                PersonCommentsFragment fragment = (PersonCommentsFragment) owner;
                PersonTabbedFragment parentFragment = (PersonTabbedFragment) extra;
                View viewAnchor = (View) first;
                CommentView firstComment = (CommentView) second;
                Integer rootDepth = (Integer) third;
                rootDepth.getClass();
                viewAnchor.getClass();
                firstComment.getClass();
                PostRef postRef = new PostRef(parentFragment.getState().instance.getHost(), firstComment.getPost().getId());
                CommunityActions communityActions = fragment.moreActionsHelper;
                if (communityActions == null) {
                    Equality.throwUninitialized("moreActionsHelper");
                    throw null;
                }
                FragmentManager fragmentManager = fragment.getChildFragmentManager();
                fragmentManager.getClass();
                CommentActionHandlers.create(fragment, firstComment, postRef, communityActions, fragmentManager).show(rootDepth);
                AppPreferences appPreferences = fragment.preferences;
                if (appPreferences == null) {
                    Equality.throwUninitialized("preferences");
                    throw null;
                }
                if (appPreferences.isEnabled()) {
                    ViewHelpers.applyPadding(viewAnchor, 16);
                }
                return unit;
            }
            case 5: {
                PostActionListener postActionListener = (PostActionListener) owner;
                PostView post = (PostView) extra;
                View view = (View) first;
                String url = (String) second;
                String text = (String) third;
                url.getClass();
                // Wraps the captured post and passes FALSE as the last argument of onAction. Only
                // url is null-checked; view and text are not.
                postActionListener.onAction(new PostViewWrapper(post), view, url, text, Boolean.FALSE);
                return unit;
            }
            case 6: {
                VideoActionHandler videoActionHandler = (VideoActionHandler) owner;
                PostView post = (PostView) extra;
                String url = (String) first;
                VideoType videoType = (VideoType) second;
                VideoState videoState = (VideoState) third;
                // url and videoType must be non-null; videoState may be null and is forwarded as
                // is.
                url.getClass();
                videoType.getClass();
                videoActionHandler.onVideoAction(new PostViewWrapper(post), url, videoType, videoState);
                return unit;
            }
            case 7: {
                // Same flow as kind 3 for report details, except the PostRef uses the host of the
                // state's instance.
                ReportDetailsFragment fragment = (ReportDetailsFragment) owner;
                Integer postId = (Integer) extra;
                CommentView firstComment = (CommentView) first;
                String path = (String) second;
                Integer rootDepth = (Integer) third;
                rootDepth.getClass();
                firstComment.getClass();
                path.getClass();
                String instance = fragment.getState().instance.getHost();
                if (postId != null) {
                    PostRef postRef = new PostRef(instance, postId.intValue());
                    CommunityActions communityActions = fragment.moreActionsHelper;
                    if (communityActions == null) {
                        Equality.throwUninitialized("moreActionsHelper");
                        throw null;
                    }
                    FragmentManager fragmentManager = fragment.getChildFragmentManager();
                    fragmentManager.getClass();
                    CommentActionHandlers.create(fragment, firstComment, postRef, communityActions, fragmentManager).show(rootDepth);
                }
                return unit;
            }
            case 8: {
                SearchHandler searchHandler = (SearchHandler) owner;
                PostItem postItem = (PostItem) extra;
                String url = (String) first;
                VideoType videoType = (VideoType) second;
                VideoState videoState = (VideoState) third;
                url.getClass();
                videoType.getClass();
                // Forwards the video arguments together with the post id read from the captured
                // item's fetched post.
                searchHandler.listener.onSearch(url, videoType, videoState, postItem.fetchedPost.post.post.getPostId());
                return unit;
            }
            case 9: {
                // Binds one settings row. It fills or hides the icon and three text views, then
                // sets enabled and click behavior, and finally sets the checkbox.
                SettingsAdapter adapter = (SettingsAdapter) owner;
                SettingsController controller = (SettingsController) extra;
                ItemModel item = (ItemModel) first;
                ItemHolder holder = (ItemHolder) second;
                RecyclerView.ViewHolder clickableHolder = (RecyclerView.ViewHolder) third;
                item.getClass();
                String summary = item.summary;
                String subtitle = item.subtitle;
                String title = item.title;
                holder.getClass();
                TextView titleView = holder.titleView;
                TextView summaryView = holder.summaryView;
                TextView subtitleView = holder.subtitleView;
                View root = holder.root;
                clickableHolder.getClass();
                int iconRes = item.iconRes;
                ImageView iconView = holder.iconView;
                // An icon resource of 0 means no icon. Visibility 8 is View.GONE and 0 is
                // View.VISIBLE.
                if (iconRes == 0) {
                    iconView.setVisibility(8);
                } else {
                    iconView.setVisibility(0);
                    iconView.setImageResource(iconRes);
                }
                // title gets no null test of its own. For subtitle and summary, both null and
                // blank values hide the view.
                if (StringHelpers.isBlank(title)) {
                    titleView.setVisibility(8);
                } else {
                    titleView.setVisibility(0);
                    titleView.setText(title);
                }
                if (subtitle == null || StringHelpers.isBlank(subtitle)) {
                    subtitleView.setVisibility(8);
                } else {
                    subtitleView.setText(subtitle);
                    subtitleView.setVisibility(0);
                }
                if (summary == null || StringHelpers.isBlank(summary)) {
                    summaryView.setVisibility(8);
                } else {
                    summaryView.setText(summary);
                    summaryView.setVisibility(0);
                }
                // The root is tagged with the adapter before its enabled and click state is set.
                root.setTag(adapter);
                // Enabled rows enable all three texts and the root. A click listener is attached
                // only if the item is clickable, and a long-click listener only if it is also
                // long-clickable.
                if (item.enabled) {
                    titleView.setEnabled(true);
                    subtitleView.setEnabled(true);
                    summaryView.setEnabled(true);
                    root.setEnabled(true);
                    if (item.clickable) {
                        root.setOnClickListener(new SettingClickListener(14, controller, item));
                        if (item.longClickable) {
                            root.setOnLongClickListener(new SettingLongClickListener(16, controller, item));
                        } else {
                            root.setLongClickable(false);
                        }
                    } else {
                        root.setClickable(false);
                        root.setFocusable(false);
                    }
                } else {
                    // Disabled rows clear the root's click listener as well as disabling it, so an
                    // earlier listener on this root stops firing.
                    titleView.setEnabled(false);
                    subtitleView.setEnabled(false);
                    summaryView.setEnabled(false);
                    root.setEnabled(false);
                    root.setClickable(false);
                    root.setFocusable(false);
                    root.setOnClickListener(null);
                }
                // The checkbox is checked only when the controller's selectedId equals the id of
                // the item's view, and a null selectedId leaves it unchecked. For example,
                // selectedId 7 with view id 7 checks it, while view id 8 does not.
                Integer selectedId = controller.selectedId;
                int id = item.view.getId();
                controller.bindCheckbox(holder.checkbox, selectedId != null && selectedId.intValue() == id);
                return unit;
            }
            default: {
                YouFragment fragment = (YouFragment) owner;
                AccountInfo accountInfo = (AccountInfo) extra;
                Account user = (Account) first;
                View view = (View) second;
                String imageUrl = (String) third;
                user.getClass();
                view.getClass();
                // A null or blank image url shows an error dialog instead of opening the image.
                // The dialog's request key is its tag with _req appended.
                if (imageUrl == null || StringHelpers.isBlank(imageUrl)) {
                    AlertBuilder alertBuilder = new AlertBuilder();
                    alertBuilder.messageRes = R.string.error_user_has_no_profile_image;
                    alertBuilder.requestKey = "error_user_has_no_profile_image".concat("_req");
                    alertBuilder.show(fragment.t(), "error_user_has_no_profile_image");
                } else {
                    // The image opens only while the fragment has a MainActivity. Otherwise the
                    // tap does nothing.
                    MainActivity mainActivity = fragment.getMainActivity();
                    if (mainActivity != null) {
                        SummitActivity.openImage$default(mainActivity, view, accountInfo.url, user.avatar, imageUrl, null, false, null, null, 896);
                    }
                }
                return unit;
            }
        }
    }
}

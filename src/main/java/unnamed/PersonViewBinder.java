/*
 * Three-argument callback whose kind picks the job. Kind 0 fills a community stats summary
 * binding, and kind 1 binds a post slot from its load state. Any other kind forwards a user id and
 * a page reference to the screen's pageNavigator. Every branch reads shared fields of the owning
 * PersonScreen. Kind 1 passes a new kind-2 binder among the post callbacks, so navigation from a
 * bound post comes back to this class. Each call returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.Unit;

import android.view.View;
import android.widget.TextView;

import com.quarerix.summit.api.utils.PostViewUtilsKt;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.lemmy.PageRef;
import com.quarerix.summit.lemmy.multicommunity.FetchedPost;
import com.quarerix.summit.lemmy.postListView.PostListViewCallbacks;
import com.quarerix.summit.localTracking.screen.person.PersonScreen;
import com.quarerix.summit.models.PostView;
import com.quarerix.summit.view.LoadingView2;

import java.text.Format;

import kotlin.Result;

public final class PersonViewBinder implements Function3 {
  public final int kind;
  public final PersonScreen owner;

  /**
   * The host is not stored; this constructor always makes a kind 1 binder.
   */
  public PersonViewBinder(BinderHost host, PersonScreen personScreen) {
    this.kind = 1;
    this.owner = personScreen;
  }

  public PersonViewBinder(PersonScreen personScreen, int k) {
    this.kind = k;
    this.owner = personScreen;
  }

  @Override
  public final Object invoke(Object obj, Object item, Object holder) {
    Long postId;
    Unit value;
    int kind = this.kind;
    Unit unit = Unit.INSTANCE;
    PersonScreen screen = owner;
    switch (kind) {
      case 0:
        CommunityStats stats = (CommunityStats) obj;
        LocalStatsCommunitySummaryBinding binding = (LocalStatsCommunitySummaryBinding) item;
        RecyclerView.ViewHolder clickableViewHolder = (RecyclerView.ViewHolder) holder;
        stats.getClass();
        int recentScore = stats.recentScore;
        binding.getClass();
        clickableViewHolder.getClass();
        TextView scoreText = binding.scoreText;
        int score = stats.score;
        String str = "+";
        // A "+" is prefixed only to scores above zero.
        if (score <= 0) {
          str = "";
        }
        Format numberFormat = StatFormats.numberFormat;
        numberFormat.getClass();
        scoreText.setText(str + numberFormat.format(Integer.valueOf(score)));
        int upvotes = stats.upvotes;
        int total = upvotes + stats.downvotes;
        // Upvote share, set to 0 when there are no votes so nothing is divided by zero. For
        // example, 30 up and 10 down give 0.75, which percentFormat renders.
        float percent = total == 0 ? 0.0f : (float) upvotes / (float) total;
        TextView scorePercentText = binding.scorePercentText;
        Format percentFormat = StatFormats.percentFormat;
        percentFormat.getClass();
        scorePercentText.setText(percentFormat.format(Float.valueOf(percent)));
        binding.scoreRecentText.setText((recentScore > 0 ? "+" : "") + numberFormat.format(Integer.valueOf(recentScore)));
        int recentUpvotes = stats.recentUpvotes;
        total = recentUpvotes + stats.recentDownvotes;
        percent = total != 0 ? (float) recentUpvotes / (float) total : 0.0f;
        TextView scorePercentText2 = binding.scoreRecentPercentText;
        scorePercentText2.setText(percentFormat.format(Float.valueOf(percent)));
        binding.viewsText.setText(numberFormat.format(Integer.valueOf(stats.views)));
        // Recent views are passed as the only argument of the last_7_days_format string resource.
        binding.recentViewsText.setText(screen.context.getString(R.string.last_7_days_format, new Object[]{numberFormat.format(Integer.valueOf(stats.recentViews))}));
        value = unit;
        return value;

      case 1:

        PostLoadState state = (PostLoadState) obj;
        PostSlot slot = (PostSlot) item;
        RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) holder;
        state.getClass();
        postId = state.postId;
        Result pagingData = state.result;
        slot.getClass();
        ItemBinding binding2 = slot.postBinding;
        View postLayout = binding2.root;
        LoadingView2 loadingView = slot.loadingView;
        viewHolder.getClass();
        View rootView = slot.root;
        // The PostViewHolder is cached in the root view's R.id.view_holder tag. It is built from
        // the binding once and reused on later binds of the same view.
        Object annotation = rootView.getTag(R.id.view_holder);
        PostViewHolder postHolder = annotation instanceof PostViewHolder ? (PostViewHolder) annotation : null;
        if (postHolder == null) {
          int viewType = PostViewHolder.viewType;
          postHolder = PostViewHolders.fromBinding(binding2);
          rootView.setTag(R.id.view_holder, postHolder);
        }
        View holderView = postHolder.contentView;
        Object result = null;
        FetchedPost fetchedPost = null;
        // fetchedPost stays null both when there is no result and when the value read from the
        // result is a Result.Failure. The later branches tell these cases apart by pagingData.
        if (pagingData != null) {
          Object innerValue = pagingData.a;
          result = innerValue instanceof Result.Failure ? null : innerValue;
          fetchedPost = (FetchedPost) result;
          result = fetchedPost;
        }
        // Four states are checked in order. A missing post id shows an unknown-post error. A
        // missing result asks postLoader for the post with false and shows loading. A fetched post
        // is shown and bound, and anything else is treated as a failure.
        if (postId == null) {
          postLayout.setVisibility(View.GONE);
          String msg = loadingView.getContext().getString(R.string.error_unknown_post);
          msg.getClass();
          LoadingView2.showErrorText(loadingView, msg);

        } else if (pagingData == null) {
          postLayout.setVisibility(View.GONE);
          PostInteractionHelperV1 interactionHelper = screen.postLoader;
          // While state.result stays null, every bind of this slot calls postLoader again.
          interactionHelper.invoke(postId, Boolean.FALSE);
          LoadingView2.showLoading(loadingView, 14);

        } else if (fetchedPost != null) {
          postLayout.setVisibility(View.VISIBLE);
          LoadingView2.hideAll(loadingView, 1);
          PostView postView = fetchedPost.postView;
          // Saved state is looked up by the post's unique key in savedPostKeys.
          boolean isSaved = screen.savedPostKeys.contains(PostViewUtilsKt.getUniqueKey(postView));
          holderView.setTag(R.id.fetched_post, result);
          holderView.setTag(R.id.swipeable, Boolean.TRUE);
          PostListViewCallbacks callbacks = screen.postListView;
          String postKey = PostViewUtilsKt.getPostKey(postView);
          int position = screen.position;
          androidx.lifecycle.LifecycleOwner fragmentManager = screen.fragmentManager;
          boolean isPostLoading = screen.isPostLoading;
          PostHeaderInfo headerInfo = PostHeaderInfos.create(postView, screen.context);
          ImageClickHandler imageClickHandler = screen.imageClickHandler;
          VideoClickHandler videoClickHandler = screen.videoClickHandler;
          IndexedCallback videoLongClickHandler = screen.videoLongClickHandler;
          LinkClickHandler linkClickHandler = screen.linkClickHandler;
          LinkLongClickHandler linkLongClickHandler = screen.linkLongClickHandler;
          LinkLongClickHandler itemLongClickHandler = screen.itemLongClickHandler;
          // Arguments, in position: the post holder, then the post, its key, the saved flag and
          // the screen position. After them come fixed flags, header info built from the post and
          // context, and handler objects, several of them made here from the screen and the post.
          // The kind 2 binder among them routes to pageNavigator.
          callbacks.bind(postHolder, null, fetchedPost, postKey, isSaved, position, 0, fragmentManager, false, true,
                  isPostLoading, true, false, false, null, headerInfo,
                  new PostHolderAction(screen, postView, postHolder, 7), imageClickHandler, videoClickHandler,
                  videoLongClickHandler, new PersonViewBinder(screen, 2), new ScreenAction(3, screen),
                  new ScreenCallback(10, screen), new IndexedCallback(20), new IndexedCallback(21),
                  linkClickHandler, linkLongClickHandler, new DefaultAction(0), new ScreenHandler(5, screen),
                  new PostCallback(2, screen, postView), itemLongClickHandler);
        } else {
          postLayout.setVisibility(View.GONE);
          // If the failure carries no throwable, a bare RuntimeException is shown instead. The
          // refresh button gets a listener that holds the screen and this state.
          Throwable errorThr = Results.exceptionOrNull(pagingData.a);
          if (errorThr == null) {
            errorThr = new RuntimeException();
          }
          LoadingView2.showErrorFor(loadingView, errorThr);
          loadingView.setOnRefreshClickListener(new RetryClickListener(17, screen, state));
        }
        return unit;

      default:

        postId = (Long) obj;
        String userId = (String) item;
        PageRef pageRef = (PageRef) holder;
        // userId and pageRef must be non-null, since getClass throws on null.
        userId.getClass();
        pageRef.getClass();
        screen.pageNavigator.invoke(userId, pageRef);
        value = unit;
        break;
    }
    return value;
  }
}

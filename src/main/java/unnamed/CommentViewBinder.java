/*
 * Binds two kinds of list rows for CommentListAdapter, chosen by the mode set in the constructor:
 * mode 0 fills a comment row and any other mode fills an error row. A comment row reuses an
 * actions holder cached on the root view and builds a clickable title from a community link, a
 * separator and a styled post link. It then binds the header, body text, votes, action buttons,
 * highlight and row clicks, all wired back to the adapter through small callback objects. The
 * error row shows the error and wires refresh. Both paths return Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;

import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.quarerix.summit.account.Account;
import com.quarerix.summit.api.dto.lemmy.CommentView;
import com.quarerix.summit.api.dto.lemmy.Post;
import com.quarerix.summit.api.utils.CommunityUtilsKt;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.lemmy.CommunityLinks;
import com.quarerix.summit.lemmy.CommunityRef;
import com.quarerix.summit.lemmy.postAndCommentView.PostAndCommentViewBuilder;
import com.quarerix.summit.lemmy.utils.CommentListAdapter;
import com.quarerix.summit.lemmy.utils.VoteUiBinder;
import com.quarerix.summit.view.LinkifyTextView;
import com.quarerix.summit.view.LoadingView;

import java.util.Iterator;

public final class CommentViewBinder implements BindingFunction {
    public final byte mode;
    public final CommentListAdapter adapter;

    public CommentViewBinder(AdapterDelegate delegate, CommentListAdapter adapter) {
        // Mode 0 binds comment rows; the single-argument constructor sets mode 1 for error rows.
        this.mode = 0;
        this.adapter = adapter;
    }

    public CommentViewBinder(CommentListAdapter adapter) {
        this.mode = 1;
        this.adapter = adapter;
    }

    @Override
    public final Object bind(Object item, Object binding, Object holder) {
        byte mode = this.mode;
        Unit result = Unit.INSTANCE;
        CommentListAdapter adapter = this.adapter;
        switch (mode) {
            case 0: {
                VisibleCommentItem commentItem = (VisibleCommentItem) item;
                CommentItemBinding itemBinding = (CommentItemBinding) binding;
                BindingViewHolder viewHolder = (BindingViewHolder) holder;
                commentItem.getClass();
                itemBinding.getClass();
                TextView title = itemBinding.title;
                LinkifyTextView text = itemBinding.text;
                View highlightBg = itemBinding.highlightBg;
                viewHolder.getClass();
                CommentView commentView = commentItem.commentView;
                Post post = commentView.getPost();
                ConstraintLayout root = itemBinding.root;
                // Recycled rows keep their CommentActionsHolder in the R.id.view_holder tag, so it
                // is built only the first time a root view is bound. A tag of any other type is
                // treated as absent and overwritten.
                Object tag = root.getTag(R.id.view_holder);
                CommentActionsHolder actionsHolder;
                if (tag instanceof CommentActionsHolder) {
                    actionsHolder = (CommentActionsHolder) tag;
                } else {
                    actionsHolder = null;
                }
                if (actionsHolder == null) {
                    actionsHolder = new CommentActionsHolder(root, text);
                    root.setTag(R.id.view_holder, actionsHolder);
                }

                PostAndCommentViewBuilder viewBuilder = adapter.viewBuilder;
                ConstraintLayout actionsRoot = actionsHolder.root;
                boolean saved = commentView.isSaved();
                Account account = adapter.accountManager.currentAccount.current();
                boolean isOwnComment;
                // With no current account, or a creator id different from the account id, the
                // comment is not treated as the user's own; this result and the saved flag drive
                // bindActions.
                if (account != null && commentView.getCreator().getId() == account.id) {
                    isOwnComment = true;
                } else {
                    isOwnComment = false;
                }
                PostAndCommentViewBuilder.bindActions(viewBuilder, actionsHolder, actionsRoot, saved, isOwnComment, 48);

                SpannableStringBuilder builder = new SpannableStringBuilder();
                // The community link text is the community name; its target comes from
                // CommunityLinks.toUrl for a by-name reference built from that name and its
                // instance.
                SpannableUtils.appendLink(builder, commentView.getCommunity().getName(),
                        CommunityLinks.toUrl(new CommunityRef.CommunityRefByName(commentView.getCommunity().getName(),
                        CommunityUtilsKt.getInstanceName(commentView.getCommunity())), "lemmy.world"));
                int separatorStart = builder.length();
                builder.append(" \u25cf ");
                int separatorEnd = builder.length();
                // The span covers only the middle character of the three appended, leaving the
                // surrounding spaces outside. Example: a community name of length 4 gives start 4
                // and end 7, so the span runs from 5 to 6.
                builder.setSpan(new SeparatorSpan(), separatorStart + 1, separatorEnd - 1, 33);
                int titleStart = builder.length();
                String postName = post.getName();
                String instance = commentItem.instance;
                int postId = post.getId();
                instance.getClass();
                // The post link target is built from the item's instance and the post id; the
                // getClass call just above throws NullPointerException first if the instance is
                // null.
                SpannableUtils.appendLink(builder, postName, "https://" + instance + "/post/" + postId);
                int titleEnd = builder.length();
                // The color and style spans cover only titleStart to titleEnd, so the community
                // name and separator keep the default look.
                builder.setSpan(new ForegroundColorSpan(adapter.postTitleColor), titleStart, titleEnd, 33);
                builder.setSpan(new StyleSpan(1), titleStart, titleEnd, 33);
                title.setText(new SpannedString(builder));

                CustomLinkMovementMethod movementMethod = new CustomLinkMovementMethod();
                // Link taps in the title go through LinkClickHandler with the adapter context, and
                // long presses through MultiCallback; the header and body get the adapter's own
                // link handlers instead.
                movementMethod.onLinkClick = new LinkClickHandler(adapter.context, new CommentItemCallback(adapter, commentItem, (byte) 1));
                movementMethod.onLinkLongClick = new MultiCallback((byte) 17, adapter, commentItem, false);
                title.setMovementMethod(movementMethod);
                View view = root;
                adapter.viewBuilder.bindHeader(itemBinding.headerContainer, commentView, commentItem.instance, commentItem.commentHeaderInfo, adapter.onLinkClick, adapter.onLinkLongClick, new CommentItemCallback(adapter, commentItem, (byte) 2));
                TextBinder.bindText(adapter.textHelper, text, commentView.getComment().getContent(), commentItem.instance, null, null, false, new CommentItemCallback(adapter, commentItem, (byte) 3),
                        new ItemCallback(adapter, commentItem, (byte) 8), adapter.onLinkClick, adapter.onLinkLongClick, new CommentItemCallback(adapter, commentItem, (byte) 0), 56);

                TextView scoreText = actionsHolder.scoreText;
                // Votes are bound only when the holder has a score view. Counts are passed only
                // when a downvote count view exists; otherwise both count views are passed as
                // null.
                if (scoreText != null) {
                    MaterialButton downvoteCount = actionsHolder.downvoteCount;
                    MaterialButton upvoteCount;
                    if (downvoteCount != null) {
                        upvoteCount = actionsHolder.upvoteCount;
                    } else {
                        upvoteCount = null;
                        downvoteCount = null;
                    }
                    VoteUiHandler voteUiHandler = adapter.viewBuilder.voteUiHandler;
                    androidx.lifecycle.LifecycleOwner fragmentManager = adapter.fragmentManager;
                    // A missing fragment manager takes the error path and returns null before the
                    // vote buttons, action buttons, highlight and row clicks are bound.
                    if (fragmentManager == null) {
                        Coroutines.throwIllegalArgument("Required value was null.");
                        return null;
                    }
                    VoteUiBinder.bind(voteUiHandler, fragmentManager, commentItem.instance, commentView, actionsHolder.upvoteButton, actionsHolder.downvoteButton, scoreText, upvoteCount, downvoteCount, null, null, adapter.voteCallback, adapter.voteStateCallback);
                }

                Iterator iterator = actionsHolder.actionButtons.iterator();
                while (iterator.hasNext()) {
                    View button = (ImageView) iterator.next();
                    button.setOnClickListener(new CommentClickListener(adapter, commentItem, (byte) 0));
                    // Every action button gets the same click listener, and the reply button is
                    // also disabled while the post is locked.
                    if (button.getId() == R.id.ca_reply) {
                        button.setEnabled(!commentView.getPost().isLocked());
                    }
                }

                // highlightForever takes precedence over highlight: it shows the background fully
                // opaque with no animation.
                if (commentItem.highlightForever) {
                    highlightBg.setVisibility(View.VISIBLE);
                    highlightBg.setAlpha(1.0F);
                } else if (commentItem.highlight) {
                    highlightBg.setVisibility(View.VISIBLE);
                    // A one-time highlight is shown and faded to transparent over 350 ms;
                    // EndActionRunnable runs when the fade ends.
                    ViewPropertyAnimator animator = highlightBg.animate().alpha(0.0F);
                    animator.setDuration(350L);
                    animator.withEndAction(new EndActionRunnable(itemBinding, adapter, (byte) 12)).getClass();
                } else {
                    // Rows without a highlight hide the background, so a recycled view does not
                    // keep one from a previous item.
                    highlightBg.setVisibility(View.GONE);
                }
                view.setOnClickListener(new CommentClickListener(adapter, commentItem, (byte) 1));
                view.setOnLongClickListener(new CommentLongClickListener(adapter, commentItem, (byte) 0));
                return result;
            }
            default: {
                ErrorItem errorItem = (ErrorItem) item;
                LoadingItemBinding loadingBinding = (LoadingItemBinding) binding;
                BindingViewHolder viewHolder = (BindingViewHolder) holder;
                errorItem.getClass();
                loadingBinding.getClass();
                viewHolder.getClass();
                LoadingView loadingView = loadingBinding.loadingView;
                Throwable error = errorItem.error;
                int errorMode = LoadingView.ERROR_MODE;
                // The error is shown with a null first argument; tapping refresh calls back into
                // the adapter through ItemCallback with the failed item.
                loadingView.showError(null, error);
                loadingView.setOnRefreshClickListener(new ItemCallback(adapter, errorItem, (byte) 7));
                return result;
            }
        }
    }
}

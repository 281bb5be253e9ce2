/*
 * Binds list items to their view holders as a three-argument function, with `kind` chosen by the
 * constructor: the two-argument constructor gives 0, which binds a comment row, and the
 * single-argument one gives 1, which binds a loading row showing an error. Both paths take their
 * callbacks, colors and context from the shared ItemCallbacks and return Unit, except that a
 * comment row with vote views and no fragment returns null after reporting an illegal argument.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import androidx.recyclerview.widget.RecyclerView;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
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
import com.quarerix.summit.lemmy.CommunityRef;
import com.quarerix.summit.lemmy.LinkUtils;
import com.quarerix.summit.lemmy.postAndCommentView.Callbacks;
import com.quarerix.summit.lemmy.utils.ItemCallbacks;
import com.quarerix.summit.lemmy.utils.VoteViewBinder;
import com.quarerix.summit.view.LinkifyTextView;
import com.quarerix.summit.view.LoadingView;

import java.util.Iterator;

public final class ViewHolderBinder implements Function3 {
    public final int kind;
    public final ItemCallbacks itemCallbacks;
    @Override
    public final Object invoke(Object item, Object viewHolder, Object adapterHolder) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        ItemCallbacks ia2 = this.itemCallbacks;
        switch (kind) {
            case 0: {
                CommentItem ec = (CommentItem) item;
                CommentHolder gc2 = (CommentHolder) viewHolder;
                RecyclerView.ViewHolder s2 = (RecyclerView.ViewHolder) adapterHolder;

                TextView cTitle = gc2.title;
                LinkifyTextView cBodyTv = gc2.body;
                View cDivider = gc2.highlight;
                CommentView commentView = ec.view;
                Post post = commentView.getPost();
                ConstraintLayout root = gc2.root;

                // The view cache is kept as a tag on the root view
                Object tag = root.getTag(R.id.view_holder);
                CommentViewCache holder;
                if (tag instanceof CommentViewCache) {
                    holder = (CommentViewCache) tag;
                } else {
                    holder = null;
                }
                // A root without a cache gets one built here and stored under the view_holder tag,
                // so later binds of the same view reuse it.
                if (holder == null) {
                    holder = new CommentViewCache(root, cBodyTv);
                    root.setTag(R.id.view_holder, holder);
                }

                ViewGroup rootView = holder.rootView;
                boolean isLocal = commentView.isLocal();
                Account account = ia2.accountStore.currentAccount.getValue();
                // The comment counts as the user's own only when someone is signed in and the
                // creator id equals the account id.
                boolean isOwnComment = account != null && commentView.getCreator().getId() == account.id;
                Callbacks.bindCommentView(ia2.postCallbacks, holder, rootView, isLocal, isOwnComment, 48);

                // The title reads as community link, separator, then post link.
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                AppUtils.appendLink(
                        ssb,
                        commentView.getCommunity().getName(),
                        LinkUtils.createLink(
                                new CommunityRef.CommunityRefByName(
                                        commentView.getCommunity().getName(),
                                        CommunityUtilsKt.getInstance(commentView.getCommunity())),
                                "lemmy.world")
                );

                // If the community part is 4 chars long, headerEndIndex is 4, separatorEndIndex 7,
                // and the span covers 5 to 6, the bullet alone without its spaces.
                int headerEndIndex = ssb.length();
                ssb.append(" \u25cf ");
                int separatorEndIndex = ssb.length();

                ssb.setSpan(new SeparatorSpan(), headerEndIndex + 1, separatorEndIndex - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                int startIndex = ssb.length();
                String postName = post.getName();
                String instanceHost = ec.instanceHost;
                int postId = post.getId();
                AppUtils.appendLink(ssb, postName, "https://" + instanceHost + "/post/" + postId);

                int endIndex = ssb.length();

                // Only the post part is colored and bolded; the community part keeps whatever
                // appendLink gave it.
                ssb.setSpan(new ForegroundColorSpan(ia2.textColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // A SpannedString copy is set, so later changes to the builder do not reach the
                // view.
                cTitle.setText(new SpannedString(ssb));

                // A fresh movement method per bind sends link taps to a kind-1 click listener and
                // long presses to a kind-19 helper for this item.
                CommentMovementMethod movementMethod = new CommentMovementMethod();
                movementMethod.onLinkClick = new LinkClickHandler(ia2.context, new CommentClickListener(
                        ia2,
                        ec,
                        1));
                movementMethod.onLinkLongClick = new MultiRoleHelper(
                        19,
                        ia2,
                        ec,
                        false);
                cTitle.setMovementMethod(movementMethod);
                // The header is bound with the item's pinned state and a kind-2 click listener.
                ia2.postCallbacks.bindComment(
                        gc2.header,
                        commentView,
                        ec.instanceHost,
                        ec.pinned,
                        ia2.onImageClick,
                        ia2.onVideoClick,
                        new CommentClickListener(
                                ia2,
                                ec,
                                2));
                // The body text gets the score, click listeners of kinds 3 and 0 and an Options of
                // kind 8, all tied to this item.
                PostAndCommentViewCallbacks.bindLinks(
                        ia2.linkCallbacks,
                        cBodyTv,
                        commentView.getCounts().getScore(),
                        ec.instanceHost,
                        null,
                        null,
                        false,
                        new CommentClickListener(
                                ia2,
                                ec,
                                3),
                        new Options(8,
                                ia2,
                                ec),
                        ia2.onImageClick,
                        ia2.onVideoClick,
                        new CommentClickListener(
                                ia2,
                                ec,
                                0), 56);
                TextView titleView = holder.titleView;
                // Vote controls are bound only if the cached layout has a title view; when buttonB
                // is missing both buttons are passed as null, so a lone buttonA is ignored.
                if (titleView != null) {
                    MaterialButton bButton = holder.buttonB;
                    MaterialButton aButton;

                    if (bButton != null) {
                        aButton = holder.buttonA;
                    } else {
                        aButton = null;
                        bButton = null;
                    }

                    ActivityResultValue as = ia2.postCallbacks.voteHandler;

                    androidx.lifecycle.LifecycleOwner loaderRef = ia2.fragment;
                    // Binding votes needs the fragment as lifecycle owner; without one the bind
                    // stops here and returns null, leaving icons, highlight and root listeners
                    // unset.
                    if (loaderRef == null) {
                        ThrowHelpers.throwIllegalArgument("Required value was null.");
                        return null;
                    }

                    VoteViewBinder.bindVoteUi(as, loaderRef, ec.instanceHost, commentView, holder.upvoteView, holder.downvoteView, titleView, aButton, bButton, null, null, ia2.onSignInRequired, ia2.onInstanceMismatch);
                }

                // Every icon gets a kind-0 action listener; the reply icon is also disabled while
                // the post is locked.
                Iterator iterator = holder.icons.iterator();
                while (iterator.hasNext()) {
                    View view = (ImageView) iterator.next();
                    view.setOnClickListener(new ActionClickListener(
                            ia2,
                            ec,
                            0));
                    if (view.getId() == R.id.ca_reply) {
                        view.setEnabled(!commentView.getPost().isLocked());
                    }
                }
                // Highlight states: showing is fully visible, fading animates alpha to 0 over 350
                // ms and then runs the kind-14 end action, and anything else hides it with GONE.
                if (ec.isShowing) {
                    cDivider.setVisibility(0);
                    // Alpha is reset to 1 because a reused view may still hold the 0 left by an
                    // earlier fade.
                    cDivider.setAlpha(1.0f);
                } else if (ec.isFading) {
                    cDivider.setVisibility(0);
                    ViewPropertyAnimator animator = cDivider.animate().alpha(0.0f);
                    animator.setDuration(350L);
                    animator.withEndAction(
                            new DispatchRunnable4(
                                    14,
                                    gc2,
                                    ia2)
                    );
                } else {
                    cDivider.setVisibility(8);
                }

                // A row tap goes to a kind-1 action listener and a long press to a kind-0
                // long-click listener.
                root.setOnClickListener(new ActionClickListener(
                        ia2,
                        ec,
                        1));
                root.setOnLongClickListener(new LongClickListener(0,
                        ia2,
                        ec));

                break;
            }

            default: {
                // Every kind other than 0 is treated as a loading row; the casts throw if the item
                // or holder is of another type.
                LoadingItem cc = (LoadingItem) item;
                LoadingHolder sf2 = (LoadingHolder) viewHolder;
                RecyclerView.ViewHolder s2 = (RecyclerView.ViewHolder) adapterHolder;

                LoadingView loadingView = sf2.loadingView;
                Throwable throwable = cc.error;

                // No message is passed, only the item's stored error.
                loadingView.showError(null, throwable);
                // Refresh taps go to an Options of kind 7 bound to this item.
                loadingView.setOnRefreshClickListener(new Options(
                        7,
                        ia2,
                        cc));

                break;
            }
        }
        return unit;
    }


    /**
     * Single-argument form selects kind 1, the loading row.
     */
    public ViewHolderBinder(ItemCallbacks ia) {
        this.kind = 1;
        this.itemCallbacks = ia;
    }

    /**
     * Selects kind 0, the comment row.
     */
    public ViewHolderBinder(ListAdapter2 adapter, ItemCallbacks ia) {
        this.kind = 0;
        this.itemCallbacks = ia;
    }
}

/*
 * Reacts to inbox LiveData updates for an InboxFragment, with the mode fixed at construction
 * choosing which stream it handles. Modes 0 and 1 show an error dialog when marking a message read
 * fails or when approving or declining a registration application fails. Mode 2 shows the progress
 * bar only while a result is pending. Any other mode ignores its argument, reads the view model's
 * inboxData itself, and updates the loading view, swipe refresh, adapter rows and last-update
 * time. States are ErrorBlockResult, PendingBlockResult, IgnoredBlockResult or SuccessBlockResult,
 * and anything else goes to noWhenBranchMatched.
 */
package unnamed;

import androidx.lifecycle.Observer;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.Unit;

import com.quarerix.summit.api.NotAuthenticatedException;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.inbox.PageType;
import com.quarerix.summit.inbox.inbox.InboxAdapter;
import com.quarerix.summit.inbox.inbox.InboxFragment;
import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.view.LoadingView;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

public final class InboxStateObserver implements Observer {
  public final int mode;
  public final InboxFragment inboxFragment;

  public InboxStateObserver(InboxFragment inboxFragment, int i) {
    mode = i;
    this.inboxFragment = inboxFragment;
  }

  @Override
  public final void onChanged(Object obj) {
    switch (mode) {
      case 0:
        AbstractBase block = (AbstractBase) obj;
        Objects.checkIndex(0, 5);
        if (block instanceof ErrorBlockResult) {
          String message = inboxFragment.D(R.string.error_unable_to_mark_message_as_read);
          Throwable exception = ((ErrorBlockResult) block).error;
          androidx.fragment.app.FragmentManager activity = inboxFragment.getChildFragmentManager();
          // The error dialog is shown through the child fragment manager, with the failure's
          // Throwable passed along with the message.
          ActivityResultContract.showError(message, exception, activity);
          // Only a failure refreshes the unread count. Pending, ignored and success results do
          // nothing in this mode.
          inboxFragment.getViewModel().unreadCount.refresh();
        } else if (!(block instanceof PendingBlockResult) && !(block instanceof IgnoredBlockResult) && !(block instanceof SuccessBlockResult)) {
          Logger3.noWhenBranchMatched();
        }
        break;

      case 1:
        AbstractBase block2 = (AbstractBase) obj;
        Objects.checkIndex(0, 5);
        if (block2 instanceof ErrorBlockResult) {
          String message2 = inboxFragment.D(R.string.error_unable_to_approve_decline_registration_application);
          Throwable exception3 = ((ErrorBlockResult) block2).error;
          androidx.fragment.app.FragmentManager activity2 = inboxFragment.getChildFragmentManager();
          // Unlike mode 0, a failure here shows the dialog without refreshing anything.
          ActivityResultContract.showError(message2, exception3, activity2);
        } else if (!(block2 instanceof PendingBlockResult) && !(block2 instanceof IgnoredBlockResult) && !(block2 instanceof SuccessBlockResult)) {
          Logger3.noWhenBranchMatched();
        }
        break;

      case 2:
        AbstractBase block3 = (AbstractBase) obj;
        Objects.checkIndex(0, 5);
        // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the bar appears only while the
        // result is pending.
        if (block3 instanceof ErrorBlockResult) {
          ((InboxFragmentBinding) inboxFragment.getBinding()).progressBar.setVisibility(8);
        } else if (block3 instanceof PendingBlockResult) {
          ((InboxFragmentBinding) inboxFragment.getBinding()).progressBar.setVisibility(0);
        } else if (block3 instanceof IgnoredBlockResult) {
          ((InboxFragmentBinding) inboxFragment.getBinding()).progressBar.setVisibility(8);
        } else if (block3 instanceof SuccessBlockResult) {
          ((InboxFragmentBinding) inboxFragment.getBinding()).progressBar.setVisibility(8);
        } else {
          Logger3.noWhenBranchMatched();
        }
        break;

      default:
        // obj is not used. The current value is read from the view model instead.
        inboxFragment.getViewModel().inboxData.getValue().toString();
        AbstractBase state = inboxFragment.getViewModel().inboxData.getValue();
        Objects.checkIndex(0, 5);
        if (state instanceof ErrorBlockResult) {
          ((InboxFragmentBinding) inboxFragment.getBinding()).swipeRefreshLayout.setRefreshing(false);
          Throwable exception2 = ((ErrorBlockResult) state).error;
          // An authentication failure gets a login prompt with a button. Every other error uses
          // the loading view's default message for that exception.
          if (exception2 instanceof NotAuthenticatedException) {
            ((InboxFragmentBinding) inboxFragment.getBinding()).loadingView.showErrorWithButton(inboxFragment.D(R.string.please_login_to_view_your_inbox), inboxFragment.D(R.string.login));
          } else {
            ((InboxFragmentBinding) inboxFragment.getBinding()).loadingView.showDefaultErrorMessageFor(null, exception2);
          }
        } else if (state instanceof PendingBlockResult) {
          if (!((InboxFragmentBinding) inboxFragment.getBinding()).swipeRefreshLayout.a) {
            ((InboxFragmentBinding) inboxFragment.getBinding()).loadingView.showProgressBar();
          }
        } else if (state instanceof IgnoredBlockResult) {
        } else if (state instanceof SuccessBlockResult) {
          // A success carries an InboxPageResult. Its data holds the items, the instance name and
          // an optional user id.
          InboxPageResult inboxPageResult = (InboxPageResult) ((SuccessBlockResult) state).value;
          InboxPageData pageData = inboxPageResult.data;
          List list = (List) pageData.items;
          int size = list.size();
          RecyclerView.Adapter rawAdapter = ((InboxFragmentBinding) inboxFragment.getBinding()).recyclerView.getAdapter();
          // If the RecyclerView has no adapter, or one of another type, no rows are rebuilt, but
          // the loading view and timestamp still update.
          InboxAdapter adapter;
          if (rawAdapter instanceof InboxAdapter) {
            adapter = (InboxAdapter) rawAdapter;
          } else {
            adapter = null;
          }
          // isLoading takes precedence over the item count: the progress bar shows even when items
          // exist. An empty page shows a message with a refresh button. Otherwise the loading view
          // is hidden and the swipe spinner stops.
          if (inboxPageResult.isLoading) {
            ((InboxFragmentBinding) inboxFragment.getBinding()).loadingView.showProgressBar();
          } else if (size == 0) {
            ((InboxFragmentBinding) inboxFragment.getBinding()).loadingView.showErrorWithButton(inboxFragment.D(R.string.there_doesnt_seem_to_be_anything_here), inboxFragment.D(R.string.refresh));
            ((InboxFragmentBinding) inboxFragment.getBinding()).swipeRefreshLayout.setRefreshing(false);
          } else {
            LoadingView.hideAll(((InboxFragmentBinding) inboxFragment.getBinding()).loadingView, 3);
            ((InboxFragmentBinding) inboxFragment.getBinding()).swipeRefreshLayout.setRefreshing(false);
          }
          if (adapter != null) {
            // Built with the page result and the fragment, then handed to the differ together with
            // the new rows.
            DispatchTask dispatchTask = new DispatchTask(28, (Object) inboxPageResult, (Object) inboxFragment);
            adapter.data = pageData;
            // Rows are built in display order: a header, an account row when userId is non-null,
            // one row per item, and a footer when there are items. For example, userId 7 with two
            // replies gives five rows.
            ArrayList frags = new ArrayList();
            frags.add(HeaderListItem.INSTANCE);
            String instance = (String) pageData.instance;
            Long userId = (Long) pageData.userId;
            if (userId != null) {
              frags.add(new AccountListItem(userId.longValue()));
            }
            ArrayList list2 = new ArrayList(CollectionUtils.collectionSizeOrDefault(list, 10));
            for (Object element : list) {
              InboxItemAccessor accessor = (InboxItemAccessor) element;
              Objects.checkIndex(0, 4);
              if (accessor instanceof ReplyItemAccessor) {
                ReplyItemAccessor replyItemAccessor = (ReplyItemAccessor) accessor;
                list2.add(frags.add(new ReplyListItem(replyItemAccessor.value, replyItemAccessor.extra, instance)));
              } else if (accessor instanceof PrivateMessageItemAccessor) {
                PrivateMessageItemAccessor privateMessageItemAccessor = (PrivateMessageItemAccessor) accessor;
                list2.add(frags.add(new MessageListItem(privateMessageItemAccessor.value, instance)));
              } else if (accessor instanceof CommunityItemAccessor) {
                AppPreferences preferences = adapter.preferences;
                // The preference picks the layout used for these items.
                int itemStyle = preferences.inboxItemStyle.getValue(preferences, AppPreferences.delegatedProperties[148]);
                // Style 0 gives the full community row and 1 the compact one. Any other value adds
                // no row for that item.
                if (itemStyle != 0) {
                  if (itemStyle == 1) {
                    frags.add(new CompactCommunityListItem(((CommunityItemAccessor) accessor).value, instance));
                  }
                } else {
                  frags.add(new CommunityListItem(((CommunityItemAccessor) accessor).value, instance));
                }
                list2.add(Unit.INSTANCE);
              } else {
                // An unknown item type ends the whole update before submit, so the adapter keeps
                // its old rows although adapter.data was already replaced. lastUpdateFlow is also
                // left unchanged.
                Logger3.noWhenBranchMatched();
                return;
              }
            }
            if (!list.isEmpty()) {
              // pageData.flag picks an IgnoredBlockResult footer. Otherwise the footer carries a
              // SuccessBlockResult.
              if (pageData.flag) {
                frags.add(new FooterListItem(new IgnoredBlockResult()));
              } else {
                frags.add(new FooterListItem(new SuccessBlockResult(Unit.INSTANCE)));
              }
            }
            adapter.differ.submit(frags, adapter, dispatchTask);
          }
          // Only the All and Unread pages record the current time in lastUpdateFlow. Other page
          // types leave it as it was.
          if (inboxFragment.getViewModel().pageType.d() == PageType.All || inboxFragment.getViewModel().pageType.d() == PageType.Unread) {
            kotlinx.coroutines.flow.MutableStateFlow lastUpdateFlow = inboxFragment.getViewModel().lastUpdateFlow;
            Long now = System.currentTimeMillis();
            lastUpdateFlow.setValue(now);
          }
        } else {
          Logger3.noWhenBranchMatched();
        }
        break;

    }
  }
}

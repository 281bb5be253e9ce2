/*
 * Routes loading-state results to one of seven screen handlers, chosen by the kind fixed at
 * construction: action retry details, password change, filtered comments, filtered posts, image
 * saving, person comments and, for any other kind, person posts. The four Object fields are typed
 * slots whose meaning differs per kind, and onResult casts them back before use. Each result is
 * tested against four states (not started, loading, error and success), and any other subtype
 * reaches StreamUtils.throwNoWhenBranchMatched. List handlers refresh their adapter on success and
 * then post a runnable to a view, so it runs later from the UI message queue.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.textfield.TextInputLayout;
import com.quarerix.summit.actions.ui.ActionDetails;
import com.quarerix.summit.actions.ui.ActionDetailsController;
import com.quarerix.summit.actions.ui.ActionDetailsFragment;
import com.quarerix.summit.alert.AlertLauncher;
import com.quarerix.summit.api.NotAuthenticatedException;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.lemmy.community.PostsAdapter;
import com.quarerix.summit.lemmy.person.PersonCommentsFragment;
import com.quarerix.summit.lemmy.person.PersonPostsFragment;
import com.quarerix.summit.lemmy.person.PersonTabbedFragment;
import com.quarerix.summit.lemmy.utils.CommentsAdapter;
import com.quarerix.summit.lemmy.utils.actions.CommunityActions;
import com.quarerix.summit.saved.FilteredCommentsFragment;
import com.quarerix.summit.saved.FilteredItemsViewModel;
import com.quarerix.summit.saved.FilteredPostsFragment;
import com.quarerix.summit.settings.webSettings.changePassword.ChangePasswordDialogFragment;
import com.quarerix.summit.util.BaseFragment;
import com.quarerix.summit.util.FileDownloadHelper$CustomDownloadLocationException;
import com.quarerix.summit.view.LoadingView;
import com.quarerix.summit.view.swipeRefreshLayout.SwipeRefreshLayout;

import java.io.IOException;
import java.util.List;

import kotlin.Result;

public final class StateObserver implements ResultObserver {
  /**
   * Context for kinds 0, 1 and 4, LinearLayoutManager for kinds 2, 3 and 5, and
   * PersonTabbedFragment for any other kind; a mismatched object fails with ClassCastException
   * only when a result arrives.
   */
  public final Object context;
  /**
   * List of TextInputLayout for kind 1, ActionDetailsFragment for 0, FilteredItemsViewModel for 2
   * and 3, CommunityActions for 4, PersonTabbedFragment for 5, and LinearLayoutManager otherwise.
   */
  public final Object extra;
  /**
   * A binding for kinds 0, 1 and 5, the fragment for kinds 2, 3 and the default kind, and the
   * snackbar anchor View for kind 4.
   */
  public final Object owner;
  /**
   * The fragment for kinds 1, 4 and 5, ActionDetailsController for kind 0, and the screen binding
   * for kinds 2, 3 and the default kind.
   */
  public final Object target;
  /**
   * Selects the branch in onResult; every value outside 0 to 5 takes the person-posts branch.
   */
  public final int kind;

  /**
   * Stores the slots unchecked, so the caller must pass objects that match the casts onResult
   * makes for the given kind.
   */
  public StateObserver(Object owner, Object target, Object extra, Object context, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.target = target;
    this.extra = extra;
    this.context = context;
  }

  /**
   * Fixes kind 1 and maps the binding, dialog fragment, field list and context to the slots that
   * branch reads.
   */
  public StateObserver(ChangePasswordBinding binding, Context context, ChangePasswordDialogFragment changePasswordDialogFragment, List list) {
    this.kind = 1;
    this.owner = binding;
    this.context = context;
    this.target = changePasswordDialogFragment;
    this.extra = list;
  }

  @Override
  public final void onResult(Object object) {
    switch (this.kind) {
      case 1: {
        // Kind 1: the field list is enabled or disabled as the request moves through its states,
        // so the fields cannot be edited while it runs.
        LoadingView loadingView = ((ChangePasswordBinding)this.owner).loadingView;
        Context context = (Context)this.context;
        ChangePasswordDialogFragment changePasswordDialogFragment = (ChangePasswordDialogFragment)this.target;
        Iterable iterable = (List)this.extra;
        AbstractBase abstractBase = (AbstractBase)object;
        if (abstractBase instanceof ErrorBlockResult) {
          // Error hides the loading view, re-enables every field and shows a dialog with the text
          // from ErrorMessages.toErrorMessage together with the error itself.
          LoadingView.hideAll(loadingView, 3);
          for (TextInputLayout textInputLayout : (Iterable<TextInputLayout>)iterable) {
            textInputLayout.setEnabled(true);
          }
          Throwable error = ((ErrorBlockResult)abstractBase).error;
          String message = ErrorMessages.toErrorMessage(error, context);
          ErrorDialogs.show(message, error, changePasswordDialogFragment.t());
        } else if (abstractBase instanceof LoadingResult) {
          loadingView.showProgressBar();
          for (TextInputLayout textInputLayout : (Iterable<TextInputLayout>)iterable) {
            textInputLayout.setEnabled(false);
          }
        } else if (abstractBase instanceof NotStartedResult) {
          LoadingView.hideAll(loadingView, 3);
          for (TextInputLayout textInputLayout : (Iterable<TextInputLayout>)iterable) {
            textInputLayout.setEnabled(true);
          }
        } else if (abstractBase instanceof SuccessResult) {
          AlertLauncher alert = changePasswordDialogFragment.alert;
          AlertBuilder alertBuilder = FieldKeys.createBuilder(alert);
          alertBuilder.messageRes = R.string.password_changed;
          alertBuilder.positiveButtonRes = android.R.string.ok;
          alertBuilder.setExtras(alert.extras);
          alertBuilder.show((androidx.fragment.app.FragmentManager)alert.fragmentManagerProvider.get(), alert.tag);
        } else {
          // Reached only by a result that matches none of the four states.
          StreamUtils.throwNoWhenBranchMatched();
        }
        return;
      }
      case 5: {
        // Kind 5: a person's comments, with the list read from the parent PersonTabbedFragment's
        // view model rather than from the result.
        PersonCommentsBinding binding = (PersonCommentsBinding)this.owner;
        LoadingView loadingView = binding.loadingView;
        SwipeRefreshLayout swipeRefreshLayout = binding.swipeRefreshLayout;
        PersonCommentsFragment personCommentsFragment = (PersonCommentsFragment)this.target;
        PersonTabbedFragment personTabbedFragment = (PersonTabbedFragment)this.extra;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager)this.context;
        AbstractBase abstractBase = (AbstractBase)object;
        if (abstractBase instanceof ErrorBlockResult) {
          // Error stops the pull-to-refresh spinner and shows the error in the loading view, with
          // no retry listener set here.
          swipeRefreshLayout.setRefreshing(false);
          Throwable error = ((ErrorBlockResult)abstractBase).error;
          loadingView.showError(null, error);
        } else if (abstractBase instanceof LoadingResult) {
          LoadingStates.showLoading(loadingView, swipeRefreshLayout);
        } else if (!(abstractBase instanceof NotStartedResult)) {
          if (abstractBase instanceof SuccessResult) {
            swipeRefreshLayout.setRefreshing(false);
            LoadingView.hideAll(loadingView, 3);
            // Only an existing adapter receives the new list, but the scroll runnable is posted on
            // the root view either way and is given the result itself.
            CommentsAdapter adapter = personCommentsFragment.adapter;
            if (adapter != null) {
              List list = (List)personTabbedFragment.getViewModel().commentListEngine.comments;
              adapter.items = list;
              adapter.refreshItems();
            }
            ((PersonCommentsBinding)personCommentsFragment.getBinding()).root.post(new PersonTabScrollRunnable(abstractBase, linearLayoutManager, personCommentsFragment, personTabbedFragment, 1));
          } else {
            StreamUtils.throwNoWhenBranchMatched();
          }
        }
        return;
      }
      case 4: {
        // Kind 4: the outcome of saving an image, reported by snackbars anchored on this view;
        // NotStarted and Loading show nothing.
        View view = (View)this.owner;
        BaseFragment baseFragment = (BaseFragment)this.target;
        CommunityActions communityActions = (CommunityActions)this.extra;
        Context context = (Context)this.context;
        AbstractBase abstractBase = (AbstractBase)object;
        if (!(abstractBase instanceof NotStartedResult)) {
          if (abstractBase instanceof ErrorBlockResult) {
            // An error state shows the generic image-download error snackbar with no action.
            AppSnackbar.fromResource(view, R.string.error_downloading_image, 0).show();
          } else if (!(abstractBase instanceof LoadingResult)) {
            if (abstractBase instanceof SuccessResult) {
              // Success still wraps a kotlin Result, so a failed save can arrive as a success
              // state; a non-failure value is taken as the SavedImage.
              Object obj = ((Result)((SuccessResult)abstractBase).data).a;
              if (!(obj instanceof Result.Failure)) {
                SavedImage savedImage = (SavedImage)obj;
                try {
                  if (false) {
                    throw (IOException)null;
                  }
                  Uri uri = savedImage.uri;
                  String mimeType = savedImage.mimeType;
                  // The message embeds the saved uri, the View action receives the uri and mime
                  // type, and imageSavedListener runs only after the snackbar is shown.
                  String string2 = baseFragment.getString(R.string.image_saved_format, uri);
                  AppSnackbar snackbar = AppSnackbar.fromText(view, string2, 0);
                  snackbar.setAction(R.string.view, new ViewImageClickListener(context, baseFragment, uri, mimeType, 0));
                  snackbar.show();
                  communityActions.imageSavedListener.run();
                }
                catch (IOException ignored) {}
              }
              // The failure path reads the throwable through Results.exceptionOrNull and acts only
              // when it is non-null.
              Throwable error = Results.exceptionOrNull(obj);
              if (error != null) {
                // A custom download location error adds an action leading to download settings;
                // any other error first goes through an extra call guarded by
                // CrashReporting.getInstance() being non-null, then gets the plain error snackbar.
                if (error instanceof FileDownloadHelper$CustomDownloadLocationException) {
                  AppSnackbar snackbar = AppSnackbar.fromResource(view, R.string.error_downloading_image, 0);
                  snackbar.setAction(R.string.downloads_settings, new DownloadSettingsClickListener(baseFragment, 0));
                  snackbar.show();
                } else {
                  if (CrashReporting.getInstance() != null) {
                    io.sentry.f4.a(error);
                  }
                  AppSnackbar.fromResource(view, R.string.error_downloading_image, 0).show();
                }
              }
            } else {
              StreamUtils.throwNoWhenBranchMatched();
            }
          }
        }
        return;
      }
      case 0: {
        // Kind 0: retrying or rerunning an action, where the controller's loading flag is kept in
        // step with the loading view in every state.
        LoadingView loadingView = ((ActionDetailsBinding)this.owner).loadingView;
        ActionDetailsController controller = (ActionDetailsController)this.target;
        ActionDetailsFragment actionDetailsFragment = (ActionDetailsFragment)this.extra;
        Context context = (Context)this.context;
        AbstractBase abstractBase = (AbstractBase)object;
        // Error also clears the view model's retryState and shows the retry-failed message
        // together with the error.
        if (abstractBase instanceof ErrorBlockResult) {
          LoadingView.hideAll(loadingView, 3);
          controller.setLoading(false);
          actionDetailsFragment.getViewModel().retryState.clear();
          String message = context.getString(R.string.retry_action_failed);
          Throwable error = ((ErrorBlockResult)abstractBase).error;
          ErrorDialogs.show(message, error, actionDetailsFragment.t());
        } else if (abstractBase instanceof LoadingResult) {
          loadingView.showProgressBar();
          controller.setLoading(true);
        } else if (abstractBase instanceof NotStartedResult) {
          LoadingView.hideAll(loadingView, 3);
          controller.setLoading(false);
        } else if (abstractBase instanceof SuccessResult) {
          LoadingView.hideAll(loadingView, 3);
          controller.setLoading(false);
          ActionDetailsArgs actionDetailsArgs = actionDetailsFragment.getArgs();
          AlertLauncher alert = actionDetailsFragment.alert;
          ActionDetails actionDetails = actionDetailsArgs.action.details;
          if (actionDetails instanceof ActionDetails.FailureDetails) {
            AlertBuilder alertBuilder = FieldKeys.createBuilder(alert);
            alertBuilder.messageRes = R.string.retry_action_success_desc;
            alertBuilder.positiveButtonRes = android.R.string.ok;
            alertBuilder.setExtras(alert.extras);
            alertBuilder.show((androidx.fragment.app.FragmentManager)alert.fragmentManagerProvider.get(), alert.tag);
          } else if (!Equality.areEqual(actionDetails, ActionDetails.PendingDetails.INSTANCE)) {
            if (Equality.areEqual(actionDetails, ActionDetails.SuccessDetails.INSTANCE)) {
              AlertBuilder alertBuilder = FieldKeys.createBuilder(alert);
              alertBuilder.messageRes = R.string.rerun_action_success_desc;
              alertBuilder.positiveButtonRes = android.R.string.ok;
              alertBuilder.setExtras(alert.extras);
              alertBuilder.show((androidx.fragment.app.FragmentManager)alert.fragmentManagerProvider.get(), alert.tag);
            } else {
              // Any other details value reaches throwNoWhenBranchMatched.
              StreamUtils.throwNoWhenBranchMatched();
            }
          }
        } else {
          StreamUtils.throwNoWhenBranchMatched();
        }
        return;
      }
      case 2: {
        // Kind 2: filtered comments; most views come from the fragment's current binding, while
        // the loading branch takes the swipe layout from the captured binding.
        FilteredCommentsFragment filteredCommentsFragment = (FilteredCommentsFragment)this.owner;
        FilteredCommentsBinding binding = (FilteredCommentsBinding)this.target;
        FilteredItemsViewModel viewModel = (FilteredItemsViewModel)this.extra;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager)this.context;
        AbstractBase abstractBase = (AbstractBase)object;
        // Errors stop the refresh spinner. A NotAuthenticatedException shows a not-signed-in
        // message with a login button handled by FilteredCommentsClickListener; any other error
        // shows the error, and its refresh click goes to RefreshClickListener with the view model.
        if (abstractBase instanceof ErrorBlockResult) {
          ((FilteredCommentsBinding)filteredCommentsFragment.getBinding()).swipeRefreshLayout.setRefreshing(false);
          Throwable error = ((ErrorBlockResult)abstractBase).error;
          if (error instanceof NotAuthenticatedException) {
            LoadingView loadingView = ((FilteredCommentsBinding)filteredCommentsFragment.getBinding()).loadingView;
            String string = filteredCommentsFragment.getString(R.string.error_not_signed_in);
            String string2 = filteredCommentsFragment.getString(R.string.login);
            loadingView.showErrorWithButton(string, string2);
            ((FilteredCommentsBinding)filteredCommentsFragment.getBinding()).loadingView.setOnRefreshClickListener(new FilteredCommentsClickListener(filteredCommentsFragment, 1));
          } else {
            LoadingView loadingView = ((FilteredCommentsBinding)filteredCommentsFragment.getBinding()).loadingView;
            loadingView.showError(null, error);
            ((FilteredCommentsBinding)filteredCommentsFragment.getBinding()).loadingView.setOnRefreshClickListener(new RefreshClickListener(viewModel, 0));
          }
        } else if (abstractBase instanceof LoadingResult) {
          LoadingStates.showLoading(((FilteredCommentsBinding)filteredCommentsFragment.getBinding()).loadingView, binding.swipeRefreshLayout);
        } else if (!(abstractBase instanceof NotStartedResult)) {
          if (abstractBase instanceof SuccessResult) {
            ((FilteredCommentsBinding)filteredCommentsFragment.getBinding()).swipeRefreshLayout.setRefreshing(false);
            LoadingView.hideAll(((FilteredCommentsBinding)filteredCommentsFragment.getBinding()).loadingView, 3);
            // On success the adapter, if present, takes the view model's comment list before
            // refreshItems, and a ScrollRestoreRunnable is then posted on the root view.
            CommentsAdapter adapter = filteredCommentsFragment.adapter;
            if (adapter != null) {
              List list = (List)viewModel.commentListEngine.comments;
              adapter.items = list;
              adapter.refreshItems();
            }
            ((FilteredCommentsBinding)filteredCommentsFragment.getBinding()).root.post(new ScrollRestoreRunnable(linearLayoutManager, filteredCommentsFragment, viewModel, 7));
          } else {
            StreamUtils.throwNoWhenBranchMatched();
          }
        }
        return;
      }
      case 3: {
        // Kind 3: filtered posts, handled like kind 2 except that the adapter refreshes with
        // refreshItems(true) instead of taking a list, and the runnable is posted on the recycler
        // view.
        FilteredPostsFragment filteredPostsFragment = (FilteredPostsFragment)this.owner;
        FilteredPostsBinding binding = (FilteredPostsBinding)this.target;
        FilteredItemsViewModel viewModel = (FilteredItemsViewModel)this.extra;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager)this.context;
        AbstractBase abstractBase = (AbstractBase)object;
        if (abstractBase instanceof ErrorBlockResult) {
          ((FilteredPostsBinding)filteredPostsFragment.getBinding()).swipeRefreshLayout.setRefreshing(false);
          Throwable error = ((ErrorBlockResult)abstractBase).error;
          if (error instanceof NotAuthenticatedException) {
            LoadingView loadingView = ((FilteredPostsBinding)filteredPostsFragment.getBinding()).loadingView;
            String string = filteredPostsFragment.getString(R.string.error_not_signed_in);
            String string3 = filteredPostsFragment.getString(R.string.login);
            loadingView.showErrorWithButton(string, string3);
            ((FilteredPostsBinding)filteredPostsFragment.getBinding()).loadingView.setOnRefreshClickListener(new FilteredPostsClickListener(filteredPostsFragment, 1));
          } else {
            LoadingView loadingView = ((FilteredPostsBinding)filteredPostsFragment.getBinding()).loadingView;
            loadingView.showError(null, error);
            ((FilteredPostsBinding)filteredPostsFragment.getBinding()).loadingView.setOnRefreshClickListener(new RefreshClickListener(viewModel, 1));
          }
        } else if (abstractBase instanceof LoadingResult) {
          LoadingStates.showLoading(((FilteredPostsBinding)filteredPostsFragment.getBinding()).loadingView, binding.swipeRefreshLayout);
        } else if (!(abstractBase instanceof NotStartedResult)) {
          if (abstractBase instanceof SuccessResult) {
            ((FilteredPostsBinding)filteredPostsFragment.getBinding()).swipeRefreshLayout.setRefreshing(false);
            LoadingView.hideAll(((FilteredPostsBinding)filteredPostsFragment.getBinding()).loadingView, 3);
            PostsAdapter adapter = filteredPostsFragment.adapter;
            if (adapter != null) {
              adapter.refreshItems(true);
            }
            ((FilteredPostsBinding)filteredPostsFragment.getBinding()).recyclerView.post(new ScrollRestoreRunnable(linearLayoutManager, filteredPostsFragment, viewModel, 8));
          } else {
            StreamUtils.throwNoWhenBranchMatched();
          }
        }
        return;
      }
      default: {
        // Any kind outside 0 to 5: a person's posts, handled like kind 5 except that the adapter
        // refreshes with refreshItems(true) and the scroll runnable is posted on the recycler
        // view.
        PersonPostsFragment personPostsFragment = (PersonPostsFragment)this.owner;
        PersonPostsBinding binding = (PersonPostsBinding)this.target;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager)this.extra;
        PersonTabbedFragment personTabbedFragment = (PersonTabbedFragment)this.context;
        AbstractBase abstractBase = (AbstractBase)object;
        if (abstractBase instanceof ErrorBlockResult) {
          ((PersonPostsBinding)personPostsFragment.getBinding()).swipeRefreshLayout.setRefreshing(false);
          LoadingView loadingView = ((PersonPostsBinding)personPostsFragment.getBinding()).loadingView;
          Throwable error = ((ErrorBlockResult)abstractBase).error;
          // Error shows the error without setting any retry listener.
          loadingView.showError(null, error);
        } else if (abstractBase instanceof LoadingResult) {
          LoadingStates.showLoading(binding.loadingView, binding.swipeRefreshLayout);
        } else if (!(abstractBase instanceof NotStartedResult)) {
          if (abstractBase instanceof SuccessResult) {
            ((PersonPostsBinding)personPostsFragment.getBinding()).swipeRefreshLayout.setRefreshing(false);
            LoadingView.hideAll(((PersonPostsBinding)personPostsFragment.getBinding()).loadingView, 3);
            PostsAdapter adapter = personPostsFragment.adapter;
            if (adapter != null) {
              adapter.refreshItems(true);
            }
            ((PersonPostsBinding)personPostsFragment.getBinding()).recyclerView.post(new PersonTabScrollRunnable(abstractBase, linearLayoutManager, personPostsFragment, personTabbedFragment, 2));
          } else {
            StreamUtils.throwNoWhenBranchMatched();
          }
        }
        return;
      }
    }
  }
}

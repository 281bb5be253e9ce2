package unnamed;

import kotlin.Unit;

import com.quarerix.summit.api.local.ModEvent;
import com.quarerix.summit.lemmy.CommentRef;
import com.quarerix.summit.api.utils.CommunityUtilsKt;
import com.quarerix.summit.lemmy.PersonRefFactory;
import com.quarerix.summit.lemmy.PostRef;
import com.quarerix.summit.lemmy.modlogs.modEvent.ModEventDialogFragment;
import com.quarerix.summit.main.MainActivity;

// Opens the comment (0), person (1), post (2) or community (other) of a mod event and closes the dialog.
public final class ModEventActionCallback implements ValueSupplier {
  public final int actionIndex;

  public final ModEventDialogFragment fragment;

  public final ModEvent event;

  /**
   * Every branch casts event to ModRemoveCommentViewEvent, so any other event type throws
   * ClassCastException. Indexes 3 and above all open the community. Returns Unit.INSTANCE.
   */
  @Override
  public final Object get() {
    Unit unit = Unit.INSTANCE;
    switch (this.actionIndex) {
      case 0:
        {
          ModEventDialogFragment dialogFragment = this.fragment;
          MainActivity activity = dialogFragment.getMainActivity();
          // Every branch closes the dialog before launching, whether or not a page opens: the
          // launch closes the screens over the main fragment (the mod log, the dialog's host).
          dialogFragment.dismiss();
          // Without a MainActivity no page is launched, but the dialog is still dismissed.
          if (activity != null) {
            activity.launchPage(
                new CommentRef(
                    dialogFragment.getViewModel().getInstance(),
                    ((ModEvent.ModRemoveCommentViewEvent) this.event).getComment().getId()),
                false,
                false,
                null);
          }
          return unit;
        }
      case 1:
        {
          ModEventDialogFragment dialogFragment = this.fragment;
          MainActivity activity = dialogFragment.getMainActivity();
          dialogFragment.dismiss();
          if (activity != null) {
            activity.launchPage(
                PersonRefFactory.toPersonRefComplete(
                    ((ModEvent.ModRemoveCommentViewEvent) this.event).getCommenter()),
                false,
                false,
                null);
          }
          return unit;
        }
      case 2:
        {
          ModEventDialogFragment dialogFragment = this.fragment;
          MainActivity activity = dialogFragment.getMainActivity();
          dialogFragment.dismiss();
          if (activity != null) {
            activity.launchPage(
                new PostRef(
                    dialogFragment.getViewModel().getInstance(),
                    ((ModEvent.ModRemoveCommentViewEvent) this.event).getPost().getId()),
                false,
                false,
                null);
          }
          return unit;
        }
      default:
        {
          ModEventDialogFragment dialogFragment = this.fragment;
          MainActivity activity = dialogFragment.getMainActivity();
          dialogFragment.dismiss();
          if (activity != null) {
            activity.launchPage(
                CommunityUtilsKt.toCommunityRef(
                    ((ModEvent.ModRemoveCommentViewEvent) this.event).getCommunity()),
                false,
                false,
                null);
          }
          return unit;
        }
    }
  }

  /**
   * Arguments come as fragment, event, index, while the fields are assigned index first.
   */
  public ModEventActionCallback(
      ModEventDialogFragment modEventDialogFragment, ModEvent modEvent, int i) {
    this.actionIndex = i;
    this.fragment = modEventDialogFragment;
    this.event = modEvent;
  }
}

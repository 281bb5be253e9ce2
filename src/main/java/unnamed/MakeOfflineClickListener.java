/*
 * Handles clicks in the make-offline dialog. Each click closes the dialog, and in mode 0 the click
 * first asks the view model to cancel.
 */
package unnamed;

import android.view.View;

import com.quarerix.summit.offline.dialog.MakeOfflineDialogFragment;

public final class MakeOfflineClickListener implements View.OnClickListener {
  /**
   * Set at construction. Only 0 triggers the cancel.
   */
  public final int mode;
  public final MakeOfflineDialogFragment fragment;

  public MakeOfflineClickListener(MakeOfflineDialogFragment fragment, int i) {
    mode = i;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    // Mode 0 cancels the view model's work before dismissing. Any other mode only dismisses.
    switch (mode) {
      case 0:
        MakeOfflineDialogFragment.Companion companion = MakeOfflineDialogFragment.Companion;
        fragment.getViewModel().cancel();
        fragment.dismiss();
        break;

      default:
        MakeOfflineDialogFragment.Companion companion2 = MakeOfflineDialogFragment.Companion;
        fragment.dismiss();
        break;
    }
  }
}

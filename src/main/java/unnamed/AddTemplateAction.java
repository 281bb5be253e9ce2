/*
 * Action for the template editor fragment, chosen by kind. Kind 0 opens the drafts dialog with
 * draft type 1, kind 1 opens the toolbar settings dialog, and any other kind returns the
 * fragment's a1() result. Both dialog cases return EmptyResult.INSTANCE.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.quarerix.summit.drafts.addOrEditTemplate.AddOrEditPostTemplateFragment;
import com.quarerix.summit.drafts.drafts.DraftsDialogFragment;
import com.quarerix.summit.editTextToolbar.EditTextToolbarSettingsDialogFragment;

public final class AddTemplateAction implements ValueProducer {
  public final byte kind;
  public final AddOrEditPostTemplateFragment hostFragment;

  public AddTemplateAction(AddOrEditPostTemplateFragment fragment, byte kind) {
    this.kind = kind;
    this.hostFragment = fragment;
  }

  @Override
  public final Object get() {
    AddOrEditPostTemplateFragment thisRef = hostFragment;
    switch(kind) {
      case 0: {
        FragmentManager fragmentManager = thisRef.getChildFragmentManager();
        // Throws if t() gives no fragment manager, before any dialog is built.
        fragmentManager.getClass();

        DraftsDialogFragment fragment = new DraftsDialogFragment();
        Bundle bundle = new Bundle();
        // Passed to the dialog as its argument bundle through D0, before the dialog is shown.
        bundle.putInt("draftType", 1);
        fragment.D0(bundle);
        // If X0 throws an IllegalStateException, it is caught and the drafts dialog is simply not
        // shown. The settings dialog below has no such guard, so the exception propagates.
        try {
          fragment.X0(fragmentManager, "DraftsDialogFragment");
        } catch(IllegalStateException e) {
          // no-op
        }
        break;
      }
      case 1: {
        FragmentManager fragmentManager = thisRef.getChildFragmentManager();
        fragmentManager.getClass();

        EditTextToolbarSettingsDialogFragment dialogFragment = new EditTextToolbarSettingsDialogFragment();
        dialogFragment.X0(fragmentManager, "EditTextToolbarSettingsDialogFragment");
        break;
      }
      default:
        return thisRef.a1();
    }
    return EmptyResult.INSTANCE;
  }
}

/*
 * Opens the multi-community editor dialog by packing the community and its database id into a
 * bundle. The bundle becomes a new dialog fragment's arguments, then the dialog is shown with
 * the given manager and a fixed tag. If the community type can go into neither a Parcelable nor a
 * Serializable slot, it reports the failure and shows nothing.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import com.quarerix.summit.lemmy.CommunityRef;
import com.quarerix.summit.lemmy.multicommunity.MultiCommunityEditorDialogFragment;

import java.io.Serializable;

public abstract class MultiCommunityEditorLauncher {
  public static void showMultiCommunityEditor(androidx.fragment.app.FragmentManager fragmentManager, CommunityRef.MultiCommunity multiCommunity, long dbId) {
    MultiCommunityEditorDialogFragment multiCommunityEditorDialogFragment = new MultiCommunityEditorDialogFragment();
    Bundle bundle = new Bundle();
    // Parcelable is tried first, so a type implementing both is stored as Parcelable. Both
    // branches use the same key "multiCommunity".
    if (Parcelable.class.isAssignableFrom(CommunityRef.MultiCommunity.class)) {
      bundle.putParcelable("multiCommunity", multiCommunity);
    } else if (Serializable.class.isAssignableFrom(CommunityRef.MultiCommunity.class)) {
      bundle.putSerializable("multiCommunity", (Serializable) (Object) multiCommunity);
    } else {
      Errors.throwUnsupported(CommunityRef.MultiCommunity.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
      return;
    }

    // The id is added only after the community was stored, because the unsupported branch returns
    // early.
    bundle.putLong("dbId", dbId);
    multiCommunityEditorDialogFragment.setArguments(bundle);

    try {
      multiCommunityEditorDialogFragment.show(fragmentManager, "MultiCommunityEditorDialogFragment");
    } catch (IllegalStateException e) {
      // Failures to show the dialog are ignored.
    }
  }
}

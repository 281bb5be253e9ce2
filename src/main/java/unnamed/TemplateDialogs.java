/*
 * Builds and shows the dialog for adding or editing a post template. The mask first blanks out the
 * id or the prefill, and the id is wrapped in a TemplateToEdit. The instance, that wrapper and the
 * prefill go into a Bundle under the keys instance, templateToEdit and prefill. The Bundle is
 * attached to a new AddOrEditPostTemplateFragment, which is shown on the given fragment manager
 * with its class name as tag.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.FragmentManager;

import com.quarerix.summit.drafts.addOrEditTemplate.AddOrEditPostTemplateFragment;
import com.quarerix.summit.drafts.addOrEditTemplate.TemplateToEdit;
import com.quarerix.summit.templates.db.TemplateData;

import java.io.Serializable;

public final class TemplateDialogs {
    /**
     * Shows the Add/Edit Post Template dialog. Bit 4 of {@code mask} drops {@code id},
     * bit 8 drops {@code prefill}.
     */
    public static void showAddOrEditTemplate(FragmentManager fragmentManager, String instance, Long id, TemplateData.PostTemplateData prefill, int mask) {
        // With mask 4 or 12 the id becomes null even when the caller passed one, while mask 0 or 8
        // keeps the given id.
        Long l = (mask & 4) != 0 ? null : id;
        TemplateData.PostTemplateData data = (mask & 8) != 0 ? null : prefill;
        // A null instance throws NullPointerException here, before any fragment is created.
        instance.getClass();
        AddOrEditPostTemplateFragment addOrEditPostTemplateFragment = new AddOrEditPostTemplateFragment();
        TemplateToEdit templateToEdit = new TemplateToEdit(l);
        new AddOrEditPostTemplateFragmentArgs(instance, templateToEdit, data);
        Bundle bundle = new Bundle();
        bundle.putString("instance", instance);
        // Each value is stored as Parcelable when its class allows, otherwise as Serializable. If
        // neither fits, Errors.throwUnsupported receives the message and the method returns without
        // showing the dialog.
        boolean isAssignableFrom = Parcelable.class.isAssignableFrom(TemplateToEdit.class);
        if (isAssignableFrom) {
            bundle.putParcelable("templateToEdit", templateToEdit);
        } else if (Serializable.class.isAssignableFrom(TemplateToEdit.class)) {
            bundle.putSerializable("templateToEdit", (Serializable) (Object) templateToEdit);
        } else {
            Errors.throwUnsupported(TemplateToEdit.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            return;
        }
        boolean isAssignableFrom2 = Parcelable.class.isAssignableFrom(TemplateData.PostTemplateData.class);
        if (isAssignableFrom2) {
            // The prefill may be null here, either from mask bit 8 or from a null argument, and it
            // is stored under its key anyway.
            bundle.putParcelable("prefill", data);
        } else if (Serializable.class.isAssignableFrom(TemplateData.PostTemplateData.class)) {
            bundle.putSerializable("prefill", (Serializable) (Object) data);
        } else {
            Errors.throwUnsupported(TemplateData.PostTemplateData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            return;
        }
        addOrEditPostTemplateFragment.setArguments(bundle);
        // An IllegalStateException while showing is caught and dropped, so the caller gets no sign
        // that the dialog did not appear.
        try {
            addOrEditPostTemplateFragment.show(fragmentManager, "AddOrEditPostTemplateFragment");
        } catch (IllegalStateException unused) {
        }
    }
}

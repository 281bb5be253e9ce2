/*
 * Holds the three navigation arguments of a fragment for adding or editing a post template, and
 * builds them from a Bundle. fromBundle reads instance, then templateToEdit, then prefill. For the
 * first key that is missing or has a bad value, it reports through Errors and returns null.
 * equals, hashCode and toString all use the same three fields.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.quarerix.summit.drafts.addOrEditTemplate.TemplateToEdit;
import com.quarerix.summit.templates.db.TemplateData;

import java.io.Serializable;

public final class AddOrEditPostTemplateFragmentArgs implements NavArgs {
  /**
   * Must be non-null: equals and hashCode dereference it, and fromBundle rejects a null value for
   * it.
   */
  public final TemplateToEdit templateToEdit;
  /**
   * May be null: fromBundle requires the key to be present but accepts a null value under it.
   */
  public final TemplateData.PostTemplateData prefill;

  /**
   * Non-null when built by fromBundle, because hashCode calls instance.hashCode() directly.
   */
  public final String instance;

  public AddOrEditPostTemplateFragmentArgs(String instance, TemplateToEdit templateToEdit, TemplateData.PostTemplateData prefill) {
    this.instance = instance;
    this.templateToEdit = templateToEdit;
    this.prefill = prefill;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (other instanceof AddOrEditPostTemplateFragmentArgs) {
      AddOrEditPostTemplateFragmentArgs args = (AddOrEditPostTemplateFragmentArgs)other;
      if (!Equality.areEqual(this.instance, args.instance)) {
        return false;
      } else if (!this.templateToEdit.equals(args.templateToEdit)) {
        return false;
      } else {
        return Equality.areEqual(this.prefill, args.prefill);
      }
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    int result = this.instance.hashCode();
    // Combines the hashes as ((h(instance) * 31 + h(templateToEdit)) * 31) + h(prefill). For
    // example, hashes 1 and 2 with a null prefill give (31 + 2) * 31 = 1023.
    result = (result * 31 + this.templateToEdit.hashCode()) * 31;
    TemplateData.PostTemplateData prefill = this.prefill;
    // A null prefill contributes 0, so args that differ only by a null versus a zero-hash prefill
    // collide.
    int prefillHash = 0;
    if (prefill != null) {
      prefillHash = this.prefill.hashCode();
    }

    return result + prefillHash;
  }

  @Override
  public final String toString() {
    return "AddOrEditPostTemplateFragmentArgs(instance=" + this.instance + ", templateToEdit=" + this.templateToEdit + ", prefill=" + this.prefill + ")";
  }

  public static final AddOrEditPostTemplateFragmentArgs fromBundle(Bundle bundle) {
    TemplateData.PostTemplateData prefill = null;
    String instance;
    if (FieldKeys.hasKey(bundle, AddOrEditPostTemplateFragmentArgs.class, "instance")) {
      instance = bundle.getString("instance");
      if (instance == null) {
        Errors.illegalArgument("Argument \"instance\" is marked as non-null but was passed a null value.");
        return null;
      }
    } else {
      Errors.illegalArgument("Required argument \"instance\" is missing and does not have an android:defaultValue");
      return null;
    }

    if (bundle.containsKey("templateToEdit")) {
      // This check depends only on the class, so for a given build it takes the same branch on
      // every call; in that branch the value is read untyped and cast.
      if (Parcelable.class.isAssignableFrom(TemplateToEdit.class) || Serializable.class.isAssignableFrom(TemplateToEdit.class)) {
        TemplateToEdit templateToEdit = (TemplateToEdit)bundle.get("templateToEdit");
        if (templateToEdit == null) {
          Errors.illegalArgument("Argument \"templateToEdit\" is marked as non-null but was passed a null value.");
          return null;
        } else {
          // prefill is only read after templateToEdit has passed its checks; there is no null
          // check on its value.
          if (bundle.containsKey("prefill")) {
            if (Parcelable.class.isAssignableFrom(TemplateData.PostTemplateData.class) || Serializable.class.isAssignableFrom(TemplateData.PostTemplateData.class)) {
              prefill = (TemplateData.PostTemplateData)bundle.get("prefill");
            } else {
              Errors.throwUnsupported(TemplateData.PostTemplateData.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
              return null;
            }
          } else {
            Errors.illegalArgument("Required argument \"prefill\" is missing and does not have an android:defaultValue");
            return null;
          }

          return new AddOrEditPostTemplateFragmentArgs(instance, templateToEdit, prefill);
        }
      } else {
        Errors.throwUnsupported(TemplateToEdit.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        return null;
      }
    } else {
      Errors.illegalArgument("Required argument \"templateToEdit\" is missing and does not have an android:defaultValue");
      return null;
    }
  }
}

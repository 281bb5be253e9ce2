/*
 * Navigation arguments carrying one TemplateEntry. Equality and hash depend on template alone, and
 * a null template hashes to 0.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.quarerix.summit.templates.db.TemplateEntry;

import java.io.Serializable;

public final class TemplateDialogFragmentArgs implements NavArgs {
  public final TemplateEntry template;

  public TemplateDialogFragmentArgs(
      final TemplateEntry template
  ) {
    this.template = template;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof TemplateDialogFragmentArgs)) {
      return false;
    } else {
      TemplateDialogFragmentArgs args = (TemplateDialogFragmentArgs) other;
      if (!Equality.areEqual(template, args.template)) {
        return false;
      } else {
        return true;
      }
    }
  }

  @Override
  public final int hashCode() {
    int hash = template == null ? 0 : template.hashCode();
    return hash;
  }

  @Override
  public final String toString() {
    return "AddOrEditRegistrationApplicationRejectionTemplateDialogFragmentArgs(template=" + this.template + ")";
  }

  public static final TemplateDialogFragmentArgs fromBundle(
      final Bundle bundle
  ) {
    TemplateDialogFragmentArgs result;
    // A missing "template" key goes to Errors.illegalArgument, and null is returned if that call
    // comes back.
    if (BundleUtils.containsArgument(bundle, TemplateDialogFragmentArgs.class, "template")) {
      TemplateEntry  template;
      // Only a TemplateEntry type that is Parcelable or Serializable is read from the bundle.
      // Otherwise Errors.throwUnsupported runs and the result is null.
      if (!Parcelable.class.isAssignableFrom(TemplateEntry.class) && !Serializable.class.isAssignableFrom(TemplateEntry.class)) {
        Errors.throwUnsupported(TemplateEntry.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        result = null;
      } else {
        // Class.cast accepts null, so a key stored with a null value yields args whose template is
        // null. A value of any other type throws ClassCastException.
        template = TemplateEntry.class.cast(bundle.get("template"));
        result = new TemplateDialogFragmentArgs(template);
      }

      return result;
    } else {
      Errors.illegalArgument("Required argument \"template\" is missing and does not have an android:defaultValue");
      return null;
    }
  }
}

/*
 * Holds the two navigation arguments of a reason dialog, the title and the positive button label,
 * and reads them back from a Bundle. Both values are required and must be non-null. equals,
 * hashCode and toString all use exactly these two fields, so two argument sets with the same
 * strings compare equal.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class ReasonDialogFragmentArgs implements NavArgs {

    public final String title;

    public final String positiveButton;

    public ReasonDialogFragmentArgs(String title, String positiveButton) {
        this.title = title;
        this.positiveButton = positiveButton;
    }

    /**
     * Reads title first, then positive_button. A missing key or a null value goes to
     * Errors.illegalArgument with a message naming the argument. Each return null
     * after that call ends the method only if the call returns. The two keys are tested
     * differently: title through BundleUtils.hasArgument and positive_button through
     * Bundle.containsKey.
     */
    public static final ReasonDialogFragmentArgs fromBundle(Bundle bundle) {
        String str;
        if (BundleUtils.hasArgument(bundle, ReasonDialogFragmentArgs.class, "title")) {
            str = bundle.getString("title");
            // A key that is present but mapped to null is reported separately from a missing key,
            // so the message tells the two cases apart.
            if (str == null) {
                Errors.illegalArgument("Argument \"title\" is marked as non-null but was passed a null value.");
                return null;
            }
        } else {
            Errors.illegalArgument("Required argument \"title\" is missing and does not have an android:defaultValue");
            return null;
        }
        if (bundle.containsKey("positive_button")) {
            String string = bundle.getString("positive_button");
            if (string != null) {
                return new ReasonDialogFragmentArgs(str, string);
            }
            Errors.illegalArgument("Argument \"positive_button\" is marked as non-null but was passed a null value.");
            return null;
        }
        Errors.illegalArgument("Required argument \"positive_button\" is missing and does not have an android:defaultValue");
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReasonDialogFragmentArgs)) {
            return false;
        }
        ReasonDialogFragmentArgs reasonDialogFragmentArgs = (ReasonDialogFragmentArgs) obj;
        // Both fields are compared with String.equals, and neither can be null after fromBundle
        // has returned an instance.
        if (!this.title.equals(reasonDialogFragmentArgs.title)) {
            return false;
        }
        if (!this.positiveButton.equals(reasonDialogFragmentArgs.positiveButton)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The result is title.hashCode() * 31 + positiveButton.hashCode(). It depends on the same
        // two fields as equals, so equal instances hash the same.
        return this.positiveButton.hashCode() + (this.title.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return FieldKeys.startBuilder("ReasonDialogFragmentArgs(title=", this.title, ", positiveButton=", this.positiveButton, ")").toString();
    }
}

/*
 * Holds the navigation arguments for a language picker: a required Language array and a selected
 * id. fromBundle rebuilds them from a Bundle. equals and hashCode combine the array and the id,
 * and toString prints the array's elements rather than its reference.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.quarerix.summit.api.dto.lemmy.Language;

import java.util.ArrayList;
import java.util.Arrays;

public final class LanguagePickerBottomSheetFragmentArgs implements NavArgs {
    public final Language[] languages;
    public final int selectedLanguageId;

    public LanguagePickerBottomSheetFragmentArgs(Language[] languages, int selectedLanguageId) {
        this.languages = languages;
        this.selectedLanguageId = selectedLanguageId;
    }

    public static final LanguagePickerBottomSheetFragmentArgs fromBundle(Bundle bundle) {
        // A missing languages key goes to Errors.fail. The null return after it is reached only if
        // that call returns.
        if (BundleUtils.hasArgument(bundle, LanguagePickerBottomSheetFragmentArgs.class, "languages")) {
            Language[] languageArr;
            Parcelable[] parcelableArray = bundle.getParcelableArray("languages");
            if (parcelableArray != null) {
                ArrayList<Language> list = new ArrayList<>(parcelableArray.length);
                // Each element is cast to Language, so an element of another Parcelable type
                // throws ClassCastException.
                for (Parcelable parcelable : parcelableArray) {
                    list.add((Language) parcelable);
                }
                languageArr = list.toArray(new Language[0]);
            } else {
                languageArr = null;
            }
            if (languageArr != null) {
                // The selected id is optional and defaults to -1. For example, a bundle holding
                // only languages yields selectedLanguageId -1.
                return new LanguagePickerBottomSheetFragmentArgs(languageArr, !bundle.containsKey("selectedLanguageId") ? -1 : bundle.getInt("selectedLanguageId"));
            }
            // A key that is present but mapped to null is reported apart from a missing key.
            Errors.fail("Argument \"languages\" is marked as non-null but was passed a null value.");
            return null;
        }
        Errors.fail("Required argument \"languages\" is missing and does not have an android:defaultValue");
        return null;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LanguagePickerBottomSheetFragmentArgs)) {
            return false;
        }
        LanguagePickerBottomSheetFragmentArgs languagePickerBottomSheetFragmentArgs = (LanguagePickerBottomSheetFragmentArgs) other;
        return Arrays.equals(this.languages, languagePickerBottomSheetFragmentArgs.languages) && this.selectedLanguageId == languagePickerBottomSheetFragmentArgs.selectedLanguageId;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Arrays.hashCode hashes by element, so two instances with equal elements and ids get the
        // same hash.
        return (Arrays.hashCode(this.languages) * 31) + this.selectedLanguageId;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "LanguagePickerBottomSheetFragmentArgs(languages=" + Arrays.toString(this.languages) + ", selectedLanguageId=" + this.selectedLanguageId + ")";
    }
}

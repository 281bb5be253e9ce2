/*
 * Navigation arguments for a language picker: an array of Language objects and an int array of
 * selected languages. fromBundle rebuilds them from a Bundle and reports each missing or null
 * entry through Errors.illegalArgument with a message that names the argument. equals, hashCode
 * and toString work over the two arrays.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.quarerix.summit.api.dto.lemmy.Language;

import java.util.ArrayList;
import java.util.Arrays;

public final class LanguageSelectArgs implements NavArgs {
    public final Language[] languages;
    public final int[] selectedLanguages;

    public LanguageSelectArgs(Language[] languages, int[] selectedLanguages) {
        // languages is null-checked through getClass, while selectedLanguages is stored without a
        // check.
        languages.getClass();
        this.languages = languages;
        this.selectedLanguages = selectedLanguages;
    }

    public static final LanguageSelectArgs fromBundle(Bundle bundle) {
        // languages is read first, and selected_languages is examined only once a non-null
        // languages array exists, so a bundle missing both reports the languages error.
        if (BundleUtils.prepareAndContains(bundle, LanguageSelectArgs.class, "languages")) {
            Parcelable[] parcelables = bundle.getParcelableArray("languages");
            Language[] languages;
            if (parcelables != null) {
                ArrayList<Language> list = new ArrayList<>(parcelables.length);
                // Each element is null-checked and then cast, so a null entry throws
                // NullPointerException and a non-Language entry throws ClassCastException. The
                // copy keeps the original order and length.
                for (Parcelable parcelable : parcelables) {
                    parcelable.getClass();
                    list.add((Language) parcelable);
                }
                languages = list.toArray(new Language[0]);
            } else {
                languages = null;
            }

            if (languages != null) {
                if (bundle.containsKey("selected_languages")) {
                    int[] selected = bundle.getIntArray("selected_languages");
                    if (selected != null) {
                        return new LanguageSelectArgs(languages, selected);
                    }
                    Errors.illegalArgument(
                            "Argument \"selected_languages\" is marked as non-null but was passed a null value.");
                    return null;
                }
                Errors.illegalArgument(
                        "Required argument \"selected_languages\" is missing and does not have an android:defaultValue");
                return null;
            }
            Errors.illegalArgument("Argument \"languages\" is marked as non-null but was passed a null value.");
            return null;
        }
        Errors.illegalArgument(
                "Required argument \"languages\" is missing and does not have an android:defaultValue");
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LanguageSelectArgs) {
                LanguageSelectArgs that = (LanguageSelectArgs) other;
                if (Equality.areEqual(this.languages, that.languages)
                        && this.selectedLanguages.equals(that.selectedLanguages)) {
                    return true;
                }
            }
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode hashes contents; for example, two empty arrays give 1 + 1 * 31 = 32.
        return Arrays.hashCode(this.selectedLanguages) + Arrays.hashCode(this.languages) * 31;
    }

    @Override
    public final String toString() {
        return BundleUtils.concat("LanguageSelectDialogFragmentArgs(languages=", Arrays.toString(this.languages),
                ", selectedLanguages=", Arrays.toString(this.selectedLanguages), ")");
    }
}

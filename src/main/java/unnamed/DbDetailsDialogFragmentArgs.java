/*
 * Carries the three navigation arguments of a database details dialog: a required non-null Uri and
 * two strings. It can rebuild them from a Bundle, checking each key in a fixed order. Equality,
 * hashing and the text form cover all three fields.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;

public final class DbDetailsDialogFragmentArgs implements NavArgs {
    public final Uri databaseUri;
    public final String title;
    public final String tableNames;

    public DbDetailsDialogFragmentArgs(Uri databaseUri, String title, String tableNames) {
        this.databaseUri = databaseUri;
        this.title = title;
        this.tableNames = tableNames;
    }

    /**
     * Checks databaseUri, then title, then tableNames. A failed check calls an Errors helper and
     * returns null, so a caller that gets past that helper receives null rather than a partial
     * object.
     */
    public static final DbDetailsDialogFragmentArgs fromBundle(Bundle bundle) {
        if (!ListUtil.hasArgument(bundle, DbDetailsDialogFragmentArgs.class, "databaseUri")) {
            Errors.illegalArgument("Required argument \"databaseUri\" is missing and does not have an android:defaultValue");
            return null;
        }
        if (!Parcelable.class.isAssignableFrom(Uri.class) && !Serializable.class.isAssignableFrom(Uri.class)) {
            Errors.throwUnsupported(Uri.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            return null;
        }
        Uri uri = (Uri) bundle.get("databaseUri");
        // A null Uri is rejected even when its key is present. The two strings only need their
        // keys present, so they may still be null.
        if (uri == null) {
            Errors.illegalArgument("Argument \"databaseUri\" is marked as non-null but was passed a null value.");
            return null;
        }
        if (!bundle.containsKey("title")) {
            Errors.illegalArgument("Required argument \"title\" is missing and does not have an android:defaultValue");
            return null;
        }
        String title = bundle.getString("title");
        if (!bundle.containsKey("tableNames")) {
            Errors.illegalArgument("Required argument \"tableNames\" is missing and does not have an android:defaultValue");
            return null;
        }
        String tableNames = bundle.getString("tableNames");
        return new DbDetailsDialogFragmentArgs(uri, title, tableNames);
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DbDetailsDialogFragmentArgs) {
                DbDetailsDialogFragmentArgs other = (DbDetailsDialogFragmentArgs) o;
                // databaseUri is compared with a direct equals call because it is expected to be
                // non-null. The strings go through the null-tolerant Equality helper.
                if (databaseUri.equals(other.databaseUri)) {
                    if (Equality.areEqual(title, other.title)
                            && Equality.areEqual(tableNames, other.tableNames)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields as ((uri * 31) + title) * 31 + tableNames, with a null string counting
        // as 0. For example, a uri hash of 1 with both strings null gives 31 * 31 = 961.
        int hashCode = databaseUri.hashCode() * 31;
        String str = title;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = tableNames;
        return hashCode2 + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DbDetailsDialogFragmentArgs(databaseUri=");
        sb.append(databaseUri);
        sb.append(", title=");
        sb.append(title);
        sb.append(", tableNames=");
        return ListUtil.finish(sb, tableNames, ")");
    }
}

/*
 * Implements a single ValueFunction whose behaviour is picked by a byte code fixed at
 * construction, so invoke switches on that code and reads its one argument as a different type in
 * each case. Codes 0 to 4 and 26 take a SQLite driver connection, prepare one fixed SQL statement,
 * step it, and turn the rows into Account objects, a count or nothing. Each of them closes the
 * statement in a finally block. The other codes cover character tests, byte-to-hex formatting, id
 * extraction and one-step unwrapping of contexts and drawable callbacks. They also record icon
 * tints on views, and several codes only null-check their argument. Apart from the final code the
 * instance holds no state.
 */
package unnamed;

import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.quarerix.summit.account.Account;
import com.quarerix.summit.api.dto.lemmy.CommunityView;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.lemmy.comment.AddOrEditCommentFragment;
import com.quarerix.summit.lemmy.contentDetails.ContentDetailsDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;

public final class DbTaskDispatcher implements ValueFunction {
    /**
     * Selects the branch in invoke. Codes 0 to 28 have their own cases, and any other value falls
     * to default, which casts the argument to Throwable. A code paired with the wrong argument
     * type fails with ClassCastException at the cast.
     */
    public final byte kind;

    public DbTaskDispatcher(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch casts obj to the type it expects, and most call getClass on it, so a null
        // argument throws NullPointerException before any other work is done.
        switch (this.kind) {
            case 0: {
                androidx.sqlite.SQLiteConnection connection = (androidx.sqlite.SQLiteConnection) obj;
                connection.getClass();
                SQLiteStatement statement = connection.prepare("SELECT * FROM account LIMIT 1");
                Account account = null;
                try {
                    // Column positions are looked up by name once, before stepping, so every row
                    // is read with fixed indexes whatever the table's column order.
                    int idIndex = SqlColumns.getColumnIndexOrThrow(statement, "id");
                    int currentIndex = SqlColumns.getColumnIndexOrThrow(statement, "current");
                    int instanceIndex = SqlColumns.getColumnIndexOrThrow(statement, "instance");
                    int nameIndex = SqlColumns.getColumnIndexOrThrow(statement, "name");
                    int displayNameIndex = SqlColumns.getColumnIndexOrThrow(statement, "display_name");
                    int jwtIndex = SqlColumns.getColumnIndexOrThrow(statement, "jwt");
                    int listingTypeIndex = SqlColumns.getColumnIndexOrThrow(statement, "default_listing_type");
                    int sortTypeIndex = SqlColumns.getColumnIndexOrThrow(statement, "default_sort_type");
                    // Only the first row is read, so this returns an arbitrary single account, or
                    // null when the table is empty.
                    if (statement.step()) {
                        long id = statement.getLong(idIndex);
                        // The current flag is stored as an integer, and any nonzero value reads as
                        // true; 1 gives true and 0 gives false.
                        boolean current = (int) statement.getLong(currentIndex) != 0;
                        String instance = statement.getText(instanceIndex);
                        String name = statement.getText(nameIndex);
                        // display_name is the only column tested for SQL NULL here; the other text
                        // columns are read directly.
                        String displayName = statement.isNull(displayNameIndex) ? null : statement.getText(displayNameIndex);
                        String jwt = statement.getText(jwtIndex);
                        int listingType = (int) statement.getLong(listingTypeIndex);
                        int sortType = (int) statement.getLong(sortTypeIndex);
                        account = new Account(id, current, instance, name, displayName, jwt, listingType, sortType);
                    }
                } finally {
                    // Closing in finally releases the statement even when a column lookup or a row
                    // read throws.
                    statement.close();
                }
                return account;
            }
            case 1: {
                androidx.sqlite.SQLiteConnection connection = (androidx.sqlite.SQLiteConnection) obj;
                connection.getClass();
                // Matches every row flagged current, but the single step below reads only the
                // first match, so any further matching rows are ignored.
                SQLiteStatement statement = connection.prepare("SELECT * FROM account WHERE current = 1");
                Account account = null;
                try {
                    int idIndex = SqlColumns.getColumnIndexOrThrow(statement, "id");
                    int currentIndex = SqlColumns.getColumnIndexOrThrow(statement, "current");
                    int instanceIndex = SqlColumns.getColumnIndexOrThrow(statement, "instance");
                    int nameIndex = SqlColumns.getColumnIndexOrThrow(statement, "name");
                    int displayNameIndex = SqlColumns.getColumnIndexOrThrow(statement, "display_name");
                    int jwtIndex = SqlColumns.getColumnIndexOrThrow(statement, "jwt");
                    int listingTypeIndex = SqlColumns.getColumnIndexOrThrow(statement, "default_listing_type");
                    int sortTypeIndex = SqlColumns.getColumnIndexOrThrow(statement, "default_sort_type");
                    if (statement.step()) {
                        long id = statement.getLong(idIndex);
                        boolean current = (int) statement.getLong(currentIndex) != 0;
                        String instance = statement.getText(instanceIndex);
                        String name = statement.getText(nameIndex);
                        String displayName = statement.isNull(displayNameIndex) ? null : statement.getText(displayNameIndex);
                        String jwt = statement.getText(jwtIndex);
                        int listingType = (int) statement.getLong(listingTypeIndex);
                        int sortType = (int) statement.getLong(sortTypeIndex);
                        account = new Account(id, current, instance, name, displayName, jwt, listingType, sortType);
                    }
                } finally {
                    statement.close();
                }
                return account;
            }
            case 2: {
                androidx.sqlite.SQLiteConnection cVar = (androidx.sqlite.SQLiteConnection) obj;
                cVar.getClass();
                // One step runs the update to completion. It clears the flag on every current row,
                // and if none are current it changes nothing.
                SQLiteStatement statement = cVar.prepare("UPDATE account set current = 0 where current = 1");
                try {
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                androidx.sqlite.SQLiteConnection connection = (androidx.sqlite.SQLiteConnection) obj;
                connection.getClass();
                SQLiteStatement statement = connection.prepare("SELECT COUNT(*) FROM account");
                int count;
                try {
                    // COUNT(*) always yields one row, and the value sits in column 0. The fallback
                    // of 0 applies only if step reports no row.
                    count = statement.step() ? (int) statement.getLong(0) : 0;
                } finally {
                    statement.close();
                }
                return count;
            }
            case 4: {
                androidx.sqlite.SQLiteConnection connection = (androidx.sqlite.SQLiteConnection) obj;
                connection.getClass();
                SQLiteStatement statement = connection.prepare("SELECT * FROM account");
                ArrayList<Account> accounts;
                try {
                    int idIndex = SqlColumns.getColumnIndexOrThrow(statement, "id");
                    int currentIndex = SqlColumns.getColumnIndexOrThrow(statement, "current");
                    int instanceIndex = SqlColumns.getColumnIndexOrThrow(statement, "instance");
                    int nameIndex = SqlColumns.getColumnIndexOrThrow(statement, "name");
                    int displayNameIndex = SqlColumns.getColumnIndexOrThrow(statement, "display_name");
                    int jwtIndex = SqlColumns.getColumnIndexOrThrow(statement, "jwt");
                    int listingTypeIndex = SqlColumns.getColumnIndexOrThrow(statement, "default_listing_type");
                    int sortTypeIndex = SqlColumns.getColumnIndexOrThrow(statement, "default_sort_type");
                    // The list is created before the loop, so an empty table gives an empty list
                    // rather than null.
                    accounts = new ArrayList<>();
                    // Steps until the statement reports no further rows, building one Account per
                    // row with the same column mapping as the single-row cases.
                    while (statement.step()) {
                        long id = statement.getLong(idIndex);
                        boolean current = (int) statement.getLong(currentIndex) != 0;
                        String instance = statement.getText(instanceIndex);
                        String name = statement.getText(nameIndex);
                        String displayName = statement.isNull(displayNameIndex) ? null : statement.getText(displayNameIndex);
                        String jwt = statement.getText(jwtIndex);
                        int listingType = (int) statement.getLong(listingTypeIndex);
                        int sortType = (int) statement.getLong(sortTypeIndex);
                        accounts.add(new Account(id, current, instance, name, displayName, jwt, listingType, sortType));
                    }
                } finally {
                    statement.close();
                }
                return accounts;
            }
            case 5: {
                Identifiable identifiable = (Identifiable) obj;
                identifiable.getClass();
                return identifiable.getId();
            }
            case 6: {
                Identifiable identifiable = (Identifiable) obj;
                // Narrows the argument to Account, and any other Identifiable gives null.
                return identifiable instanceof Account ? (Account) identifiable : null;
            }
            case 7: {
                Context context = (Context) obj;
                context.getClass();
                // Unwraps one level only. A ContextWrapper gives its base context, which may
                // itself be a wrapper, and any other Context gives null.
                return context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
            }
            case 8: {
                String str = (String) obj;
                // The $stable value is read and discarded, and the branch returns
                // Unit.INSTANCE after the null check, with no other effect.
                int i = AddOrEditCommentFragment.$stable;
                str.getClass();
                return Unit.INSTANCE;
            }
            case 9: {
                String str2 = (String) obj;
                int i3 = AddOrEditCommentFragment.$stable;
                str2.getClass();
                return Unit.INSTANCE;
            }
            case 10: {
                ((Long) obj).getClass();
                int i9 = AddOrEditCommentFragment.$stable;
                return Unit.INSTANCE;
            }
            case 11: {
                Drawable.Callback callback = (Drawable.Callback) obj;
                callback.getClass();
                Drawable drawable = null;
                // Only a callback that is itself a Drawable has a callback of its own to return.
                // For any other kind of callback this branch yields null, so repeated calls walk
                // up a chain of drawables.
                if (callback instanceof Drawable) {
                    drawable = (Drawable) callback;
                }
                if (drawable == null) {
                    return null;
                }
                return drawable.getCallback();
            }
            case 12:
                ((Bitmap) obj).getClass();
                return Unit.INSTANCE;
            case 13:
                ((Bitmap) obj).getClass();
                return Unit.INSTANCE;
            case 14: {
                IconTintHolder iconTintHolder = (IconTintHolder) obj;
                iconTintHolder.getClass();
                ImageView icon = iconTintHolder.icon;
                // Stores the icon's current image tint list under the R.id.icon_tint tag key,
                // where it can later be read back from the view with getTag. A null tint list is
                // stored as null.
                icon.setTag(R.id.icon_tint, icon.getImageTintList());
                return Unit.INSTANCE;
            }
            case 15: {
                IconTintHolder2 iconTintHolder2 = (IconTintHolder2) obj;
                iconTintHolder2.getClass();
                ImageView icon = iconTintHolder2.icon;
                // Same as the previous case, but the ImageView comes from an IconTintHolder2
                // instead.
                icon.setTag(R.id.icon_tint, icon.getImageTintList());
                return Unit.INSTANCE;
            }
            case 16:
                return CharUtil.isLetterOrDigit((Character) obj);
            case 17:
                return Boolean.valueOf(Character.isLetter(((Character) obj).charValue()));
            case 18:
                // True for every character except '&', '<' and the NUL character. For example 'a'
                // gives true and '<' gives false.
                return Boolean.valueOf((((Character) obj).charValue() == '&' || ((Character) obj).charValue() == '<' || ((Character) obj).charValue() == '\0') ? false : true);
            case 19:
                // Like the previous case, but '&' is allowed, so only '<' and NUL give false.
                return Boolean.valueOf((((Character) obj).charValue() == '<' || ((Character) obj).charValue() == '\0') ? false : true);
            case 20:
                // False for tab, line feed, form feed, carriage return, space, '/' and '>'. Every
                // other character gives true, so 'x' is true and ' ' is false.
                return Boolean.valueOf((((Character) obj).charValue() == '\t' || ((Character) obj).charValue() == '\n' || ((Character) obj).charValue() == '\f' || ((Character) obj).charValue() == '\r' || ((Character) obj).charValue() == ' ' || ((Character) obj).charValue() == '/' || ((Character) obj).charValue() == '>') ? false : true);
            case 21:
                // true for the digits '0'..'9'
                return Boolean.valueOf(NumberCompare.compare(((Character) obj).charValue(), 48) >= 0 && NumberCompare.compare(((Character) obj).charValue(), 57) <= 0);
            case 22: {
                ((Byte) obj).byteValue();
                Object[] objArr = {(Byte) obj};
                // Formats the byte as at least two lowercase hex digits. With a Byte argument,
                // Formatter treats negative values as unsigned 8-bit, so 10 gives "0a" and -1
                // gives "ff".
                String format = String.format("%02x", Arrays.copyOf(objArr, objArr.length));
                return format;
            }
            case 23:
                ((String) obj).getClass();
                return Unit.INSTANCE;
            case 24: {
                CommunityView communityView = (CommunityView) obj;
                communityView.getClass();
                // Reads the id of the nested community and widens it to Long, so callers get a
                // long key whatever the id's declared type.
                return Long.valueOf((long) communityView.getCommunity().getId());
            }
            case 25:
                ((Integer) obj).getClass();
                return Unit.INSTANCE;
            case 26: {
                androidx.sqlite.SQLiteConnection cVar2 = (androidx.sqlite.SQLiteConnection) obj;
                cVar2.getClass();
                // Removes every row of community_tracker in one step. An already empty table is
                // left unchanged, and the branch still returns Unit.INSTANCE.
                SQLiteStatement statement = cVar2.prepare("DELETE FROM community_tracker");
                try {
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 27: {
                String str4 = (String) obj;
                int i12 = ContentDetailsDialogFragment.$stable;
                str4.getClass();
                return Unit.INSTANCE;
            }
            case 28: {
                String str5 = (String) obj;
                int i13 = ContentDetailsDialogFragment.$stable;
                str5.getClass();
                return Unit.INSTANCE;
            }
            default:
                ((Throwable) obj).getClass();
                return Unit.INSTANCE;
        }
    }
}

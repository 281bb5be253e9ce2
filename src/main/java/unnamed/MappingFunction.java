/*
 * Bundles many unrelated one-argument functions into one Transform, with classId, fixed at
 * construction, choosing which branch apply runs. Each branch casts its argument to the type it
 * expects, so an argument of the wrong type fails with ClassCastException. The branches cover
 * casting, formatting map entries as text, flattening HTML-like nodes to text, SQLite counts,
 * deletes and row reads on the drafts, hidden_posts, history and inbox_entries tables, loading a
 * placeholder drawable, and single-character tests. Each database branch prepares a statement,
 * steps it and closes it in a finally block, so the statement is closed even when stepping throws.
 */
package unnamed;

import androidx.sqlite.SQLiteStatement;

import androidx.sqlite.SQLiteConnection;

import kotlin.Unit;

import android.graphics.drawable.Drawable;

import androidx.navigation.fragment.FragmentNavigator;

import com.quarerix.summit.drafts.drafts.ViewModelItem;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.settings.SettingItem;
import com.quarerix.summit.settings.importAndExport.ImportSettingItemPreviewDialogFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public final class MappingFunction implements Transform {
    /**
     * Set once in the constructor, so every call to apply on this instance runs the same branch;
     * any value outside 0 to 28 falls through to the digit test.
     */
    public final int classId;

    /**
     * Branches that only act on or only check their argument return Unit.INSTANCE; their
     * getClass() calls serve as null checks, throwing NullPointerException on null.
     */
    @Override // unnamed.Transform
    public final Object apply(Object obj) {
        Unit unit = Unit.INSTANCE;
        boolean isDigit = true;
        Drawable bitmapDrawable = null;
        switch (this.classId) {
            case 0:
                // Returns the argument as an ActionItem when it is one, and null otherwise,
                // including for a null argument.
                return obj instanceof ActionItem ? (ActionItem) obj : null;
            case 1: {
                Map.Entry it = (Map.Entry) obj;
                it.getClass();
                Object key = it.getKey();
                Object value = it.getValue();
                StringBuilder sb = new StringBuilder();
                sb.append(key);
                sb.append(" : ");
                // Object arrays are expanded with Arrays.toString, so the entry ("a", new
                // Object[]{1, 2}) yields "a : [1, 2]"; a primitive array is not an Object[] and is
                // appended through its own toString.
                if (value instanceof Object[]) {
                    String arrayText = Arrays.toString((Object[]) value);
                    arrayText.getClass();
                    value = arrayText;
                }
                sb.append(value);
                return sb.toString();
            }
            case 2: {
                SQLiteConnection db = (SQLiteConnection) obj;
                db.getClass();
                SQLiteStatement statement = db.prepare("DELETE FROM drafts");
                try {
                    // One step runs the DELETE; its boolean result is ignored because the
                    // statement returns no rows.
                    statement.step();
                } finally {
                    statement.close();
                }
                return unit;
            }
            case 3: {
                ViewModelItem.CommentTemplateItem it = (ViewModelItem.CommentTemplateItem) obj;
                it.getClass();
                return unit;
            }
            case 4: {
                ViewModelItem.PostTemplateItem it = (ViewModelItem.PostTemplateItem) obj;
                it.getClass();
                return unit;
            }
            case 5: {
                ViewModelItem.CommentTemplateItem it = (ViewModelItem.CommentTemplateItem) obj;
                it.getClass();
                return unit;
            }
            case 6: {
                ViewModelItem.PostTemplateItem it = (ViewModelItem.PostTemplateItem) obj;
                it.getClass();
                return unit;
            }
            case 7: {
                Node it = (Node) obj;
                it.getClass();
                // Text nodes give their text, br tags give a line break, and every other node
                // gives an empty string.
                return it instanceof TextNode ? ((TextNode) it).text() : it.hasTag("br") ? "\n" : "";
            }
            case 8: {
                String name = (String) obj;
                Settings defaults = Settings.DEFAULT;
                return Boolean.FALSE;
            }
            case 9: {
                Entity it = (Entity) obj;
                it.getClass();
                return unit;
            }
            case 10: {
                Entity it = (Entity) obj;
                it.getClass();
                return unit;
            }
            case 11: {
                File it = (File) obj;
                it.getClass();
                String absolutePath;
                try {
                    // The canonical path resolves . and .. segments and symbolic links; an
                    // IOException is rethrown unchecked through sneakyThrow, so apply does not
                    // have to declare it.
                    absolutePath = it.getCanonicalFile().getAbsolutePath();
                } catch (IOException e) {
                    throw sneakyThrow(e);
                }
                absolutePath.getClass();
                return new androidx.datastore.core.f(absolutePath);
            }
            case 12:
                ((ClearStateOwner) obj).getClass();
                return new FragmentNavigator.ClearEntryStateViewModel();
            case 13: {
                SQLiteConnection db = (SQLiteConnection) obj;
                db.getClass();
                SQLiteStatement statement = db.prepare("SELECT count(*) FROM hidden_posts");
                try {
                    // count(*) yields one row, so the 0L path runs only if step finds no row; the
                    // result is boxed as Long, unlike the Integer returned by the history count.
                    if (statement.step()) {
                        return statement.getLong(0);
                    }
                    return 0L;
                } finally {
                    statement.close();
                }
            }
            case 14: {
                SQLiteConnection db = (SQLiteConnection) obj;
                db.getClass();
                SQLiteStatement statement = db.prepare("DELETE FROM hidden_posts");
                try {
                    statement.step();
                } finally {
                    statement.close();
                }
                return unit;
            }
            case 15: {
                SQLiteConnection db = (SQLiteConnection) obj;
                db.getClass();
                // Deletes at most 10 rows, the ones ranked just after the newest 1000 by ts: with
                // 1015 rows, ranks 1001 to 1010 are removed and 1005 remain, so further trimming
                // takes further calls.
                SQLiteStatement statement = db.prepare("DELETE FROM hidden_posts WHERE id IN (SELECT id FROM hidden_posts ORDER BY ts DESC LIMIT 10 OFFSET 1000)");
                try {
                    statement.step();
                } finally {
                    statement.close();
                }
                return unit;
            }
            case 16: {
                SQLiteConnection db = (SQLiteConnection) obj;
                db.getClass();
                SQLiteStatement statement = db.prepare("SELECT * FROM hidden_posts");
                try {
                    // Column indices are resolved once before the loop; each row then becomes a
                    // HiddenPost built from postId narrowed to int, then id, ts and instance, in
                    // that argument order.
                    int idIndex = DrawingUtils.getColumnIndex(statement, "id");
                    int tsIndex = DrawingUtils.getColumnIndex(statement, "ts");
                    int instanceIndex = DrawingUtils.getColumnIndex(statement, "instance");
                    int postIdIndex = DrawingUtils.getColumnIndex(statement, "postId");
                    ArrayList arrayList = new ArrayList();
                    while (statement.step()) {
                        arrayList.add(new HiddenPost((int) statement.getLong(postIdIndex), statement.getLong(idIndex), statement.getLong(tsIndex), statement.getString(instanceIndex)));
                    }
                    return arrayList;
                } finally {
                    statement.close();
                }
            }
            case 17: {
                SQLiteConnection db = (SQLiteConnection) obj;
                db.getClass();
                SQLiteStatement statement = db.prepare("SELECT COUNT(*) FROM history");
                try {
                    if (statement.step()) {
                        // The long count is narrowed to int, so this branch returns an Integer.
                        return (int) statement.getLong(0);
                    }
                    return 0;
                } finally {
                    statement.close();
                }
            }
            case 18: {
                SQLiteConnection db = (SQLiteConnection) obj;
                db.getClass();
                SQLiteStatement statement = db.prepare("DELETE FROM history");
                try {
                    statement.step();
                } finally {
                    statement.close();
                }
                return unit;
            }
            case 19: {
                // Returns a bitmap version of the placeholder drawable, or null after logging a
                // warning when the resource cannot be loaded.
                Drawable drawable = ResourceUtils.getDrawable(((ResourceHolder) obj).context, R.drawable.thumbnail_placeholder_16_9);
                if (drawable != null) {
                    bitmapDrawable = ResourceUtils.toBitmapDrawable(drawable);
                } else {
                    Logger2.warn("Invalid resource ID: 2131231410");
                }
                return bitmapDrawable;
            }
            case 20: {
                SettingItem it = (SettingItem) obj;
                int stable = ImportSettingItemPreviewDialogFragment.stable;
                it.getClass();
                return it.getTitle();
            }
            case 21: {
                SQLiteConnection db = (SQLiteConnection) obj;
                db.getClass();
                // Same trimming pattern as hidden_posts, but it keeps the newest 10000 entries by
                // ts and removes at most 10 older ones per call.
                SQLiteStatement statement = db.prepare("DELETE FROM inbox_entries WHERE id IN (SELECT id FROM inbox_entries ORDER BY ts DESC LIMIT 10 OFFSET 10000)");
                try {
                    statement.step();
                } finally {
                    statement.close();
                }
                return unit;
            }
            case 22: {
                Identifiable it = (Identifiable) obj;
                it.getClass();
                return Long.valueOf(it.getId());
            }
            case 23:
                ((Integer) obj).getClass();
                return unit;
            case 24:
                // Cases 24 to 28 are character predicates; 24 and 25 test the same character, as
                // do 27 and 28.
                return Boolean.valueOf(((Character) obj).charValue() == '-');
            case 25:
                return Boolean.valueOf(((Character) obj).charValue() == '-');
            case 26: {
                char character = ((Character) obj).charValue();
                return Boolean.valueOf(character == 'T' || character == 't');
            }
            case 27:
                return Boolean.valueOf(((Character) obj).charValue() == ':');
            case 28:
                return Boolean.valueOf(((Character) obj).charValue() == ':');
            default: {
                char character = ((Character) obj).charValue();
                // ':' is the character right after '9', so isDigit stays true only for '0' through
                // '9': '5' gives true, while '/' and ':' give false.
                if ('0' > character || character >= ':') {
                    isDigit = false;
                }
                return Boolean.valueOf(isDigit);
            }
        }
    }

    public MappingFunction(int classId) {
        this.classId = classId;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased at runtime, so the cast to T checks nothing and the original checked
        // exception is thrown unchanged; the RuntimeException return type lets callers write throw
        // sneakyThrow(e) to end the branch for the compiler.
        throw (T) thrown;
    }
}

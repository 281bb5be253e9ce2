/*
 * Dispatches on a fixed kind code to one of many small single-argument operations. These include
 * SQL reads and deletes through a SqlConnection, reads from an already prepared SQLiteStatement,
 * display lookups from a Context or Resources, field reads from API view objects, and rendering of
 * a type projection as text. Each instance is bound to one kind at construction, and apply casts
 * its argument to the type that kind expects. Every branch that prepares its own statement closes
 * it in a finally block, whether stepping succeeds or throws. Any throwable, checked or not,
 * leaves apply unchanged through sneakyThrow.
 */
package unnamed;

import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;

import android.content.Context;
import android.content.res.Resources;

import com.quarerix.summit.api.dto.lemmy.LocalImageView;
import com.quarerix.summit.api.dto.lemmy.VoteView;
import com.quarerix.summit.emoji.db.TextEmojiEntry;
import com.quarerix.summit.localTracking.TrackedAction;
import com.quarerix.summit.user.UserCommunitiesDao_Impl;

import java.util.ArrayList;

import kotlin.collections.builders.SetBuilder;
import kotlin.reflect.KVariance;

public final class DaoQueryFunction implements Transform {
    // Selects which query or conversion apply() performs
    public final int kind;

    /**
     * Kinds 0 to 28 each pick a named case in apply; every other value, negatives included, falls
     * to the default branch that updates workspec rows.
     */
    public DaoQueryFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        try {
            Unit unit = Unit.INSTANCE;
            switch (this.kind) {
                // The getClass call only makes a null argument fail with a NullPointerException
                // and a wrong type fail the cast; the result is always Unit.
                case 0:
                    ((com.quarerix.summit.settings.SettingsEntry) value).getClass();
                    return unit;
                case 1: {
                    Context context = (Context) value;
                    return 1f;
                }
                case 2:
                    // The density is returned boxed as a Float.
                    return ((Context) value).getResources().getDisplayMetrics().density;
                case 3: {
                    Resources resources = (Resources) value;
                    // Masking with 48 (0x30) keeps the night-mode bits of uiMode, and 32 (0x20) is
                    // the night-yes value; uiMode 0x21 gives 0x20 and true, while 0x11 gives 0x10
                    // and false.
                    return (resources.getConfiguration().uiMode & 48) == 32 ? true : false;
                }
                case 4: {
                    SqlConnection connection = (SqlConnection) value;
                    // The first column of each row is read as text; DISTINCT keeps each id once,
                    // and an empty table yields an empty list.
                    SQLiteStatement statement = connection.prepare("SELECT DISTINCT work_spec_id FROM SystemIdInfo");
                    ArrayList ids;

                    try {
                        ids = new ArrayList();
                        while (statement.step()) {
                            ids.add(statement.getText(0));
                        }
                    } finally {
                        statement.close();
                    }

                    return ids;
                }
                case 5: {
                    SqlConnection connection = (SqlConnection) value;
                    SQLiteStatement statement = connection.prepare("DELETE FROM text_emojis");

                    try {
                        // A single step runs the DELETE; the affected row count is not read, and
                        // the branch returns Unit.
                        statement.step();
                    } finally {
                        statement.close();
                    }

                    return unit;
                }
                case 6: {
                    SqlConnection connection = (SqlConnection) value;
                    // LIMIT 200 caps the list at 200 entries however many rows the table holds.
                    SQLiteStatement statement = connection.prepare("SELECT * FROM text_emojis LIMIT 200");
                    ArrayList entries;

                    try {
                        // Column positions are looked up by name once, before the loop, so the row
                        // loop reads by index and does not depend on the table's column order.
                        int idIndex = StatementUtils.columnIndex(statement, "id");
                        int createdIndex = StatementUtils.columnIndex(statement, "created_ts");
                        int modifiedIndex = StatementUtils.columnIndex(statement, "modified_ts");
                        int readIndex = StatementUtils.columnIndex(statement, "read");
                        int orderIndex = StatementUtils.columnIndex(statement, "order");
                        int modifiableIndex = StatementUtils.columnIndex(statement, "modifiable");
                        entries = new ArrayList();

                        while (statement.step()) {
                            long id = statement.getLong(idIndex);
                            long created = statement.getLong(createdIndex);
                            long modified = statement.getLong(modifiedIndex);
                            String read = statement.getText(readIndex);
                            // order is read as a long and narrowed to int; modifiable is true for
                            // any nonzero value, so 1 and 2 both read as true.
                            int order = (int) statement.getLong(orderIndex);
                            boolean modifiable = (int) statement.getLong(modifiableIndex) != 0;
                            entries.add(new TextEmojiEntry(id, created, modified, read, order, modifiable));
                        }
                    } finally {
                        statement.close();
                    }

                    return entries;
                }
                case 7:
                    ((Boolean) value).getClass();
                    return unit;
                case 8:
                    return CharUtils.mapChar((Character) value);
                case 9: {
                    String text = (String) value;
                    StringMatcher matcher = StringMatchers.defaultMatcher;
                    // Every string yields Boolean.FALSE.
                    return Boolean.FALSE;
                }
                case 10:
                    ((SQLiteStatement) value).getClass();
                    return unit;
                case 11: {
                    SqlConnection connection = (SqlConnection) value;
                    SQLiteStatement statement = connection.prepare("SELECT COUNT(id) FROM tracking_events");
                    int count;

                    try {
                        // COUNT returns one row even for an empty table, but the step check still
                        // falls back to 0 if no row comes back; the long count is narrowed to int.
                        count = statement.step() ? (int) statement.getLong(0) : 0;
                    } finally {
                        statement.close();
                    }

                    return count;
                }
                case 12: {
                    SqlConnection connection = (SqlConnection) value;
                    SQLiteStatement statement = connection.prepare("DELETE FROM tracking_events");

                    try {
                        statement.step();
                    } finally {
                        statement.close();
                    }

                    return unit;
                }
                case 13: {
                    SqlConnection connection = (SqlConnection) value;
                    SQLiteStatement statement = connection.prepare("SELECT * FROM tracking_events");
                    ArrayList events;

                    try {
                        int idIndex = StatementUtils.columnIndex(statement, "id");
                        int userIdIndex = StatementUtils.columnIndex(statement, "userId");
                        int tsIndex = StatementUtils.columnIndex(statement, "ts");
                        int actionIndex = StatementUtils.columnIndex(statement, "event_action");
                        int eventIndex = StatementUtils.columnIndex(statement, "event");
                        events = new ArrayList();

                        while (statement.step()) {
                            long id = statement.getLong(idIndex);
                            long userId = statement.getLong(userIdIndex);
                            long ts = statement.getLong(tsIndex);
                            // The stored action text is turned into a TrackedAction by the
                            // converter, while the event column is kept as raw bytes.
                            TrackedAction action = TrackedActionConverter.toTrackedAction(statement.getText(actionIndex));
                            byte[] event = statement.getBlob(eventIndex);
                            events.add(new TrackingEventEntry(id, userId, ts, action, event));
                        }
                    } finally {
                        statement.close();
                    }

                    return events;
                }
                case 14: {
                    SQLiteStatement statement = (SQLiteStatement) value;
                    // Advances the caller's statement by one row and returns, boxed, whether a row
                    // was available.
                    return statement.step();
                }
                case 15: {
                    SQLiteStatement statement = (SQLiteStatement) value;
                    SetBuilder builder = new SetBuilder<>();

                    // Reads column 0 of every remaining row as an int; duplicate values collapse
                    // in the set, so rows 3, 5, 3 give {3, 5}. The statement is not closed in this
                    // branch.
                    while (statement.step()) {
                        builder.add((int) statement.getLong(0));
                    }

                    return SetUtils.build(builder);
                }
                case 16: {
                    TypeProjection projection = (TypeProjection) value;
                    KVariance variance = projection.variance;
                    String text;
                    // A null variance marks a star projection, which renders as "*".
                    if (variance == null) {
                        text = "*";
                    } else {
                        TypeDescriptor type = projection.type;
                        RenderableType renderable;
                        // A RenderableType renders itself with the flag true; any other type goes
                        // through String.valueOf, so a null type becomes "null".
                        if (type instanceof RenderableType) {
                            renderable = (RenderableType) type;
                        } else {
                            renderable = null;
                        }
                        if (renderable != null) {
                            text = renderable.render(true);
                        } else {
                            text = String.valueOf(type);
                        }
                        // INVARIANT keeps the bare text, while IN and OUT prefix a keyword, so a
                        // type rendered as "T" becomes "out T" under OUT.
                        switch (variance) {
                            case INVARIANT:
                                break;
                            case IN:
                                text = "in ".concat(text);
                                break;
                            case OUT:
                                text = "out ".concat(text);
                                break;
                            default:
                                WhenErrors.noBranchMatched();
                                text = null;
                                break;
                        }
                    }
                    return text;
                }
                case 17: {
                    LocalImageView view = (LocalImageView) value;
                    // Cases 17 and 19 both return the image alias.
                    return view.getLocalImage().getAlias();
                }
                case 18: {
                    LocalImageView view = (LocalImageView) value;
                    // The published timestamp string is parsed by TimestampUtils.parse.
                    return TimestampUtils.parse(view.getLocalImage().getPublished());
                }
                case 19: {
                    LocalImageView view = (LocalImageView) value;
                    return view.getLocalImage().getAlias();
                }
                case 20: {
                    SqlConnection connection = (SqlConnection) value;
                    UserCommunitiesDao_Impl.Companion companion = UserCommunitiesDao_Impl.Companion;
                    // Same counting pattern as the tracking_events count: 0 when no row is
                    // returned, and the long result is narrowed to int.
                    SQLiteStatement statement = connection.prepare("SELECT COUNT(*) FROM user_communities");
                    int count;

                    try {
                        count = statement.step() ? (int) statement.getLong(0) : 0;
                    } finally {
                        statement.close();
                    }

                    return count;
                }
                case 21: {
                    SqlConnection connection = (SqlConnection) value;
                    UserCommunitiesDao_Impl.Companion companion = UserCommunitiesDao_Impl.Companion;
                    SQLiteStatement statement = connection.prepare("DELETE FROM user_communities");

                    try {
                        statement.step();
                    } finally {
                        statement.close();
                    }

                    return unit;
                }
                case 22: {
                    SqlConnection connection = (SqlConnection) value;
                    SQLiteStatement statement = connection.prepare("DELETE FROM user_tags");

                    try {
                        statement.step();
                    } finally {
                        statement.close();
                    }

                    return unit;
                }
                case 23: {
                    VoteView view = (VoteView) value;
                    // Cases 23 and 25 both return the vote creator's name; case 24 returns the
                    // score.
                    return view.getCreator().getName();
                }
                case 24: {
                    VoteView view = (VoteView) value;
                    return view.getScore();
                }
                case 25: {
                    VoteView view = (VoteView) value;
                    return view.getCreator().getName();
                }
                case 26: {
                    PassThroughValue passThrough = (PassThroughValue) value;
                    // The argument is returned unchanged once the cast succeeds.
                    return passThrough;
                }
                case 27: {
                    NamedElement element = (NamedElement) value;
                    // getSimpleName gives the runtime class's short name, and an empty string for
                    // an anonymous class.
                    return element.getClass().getSimpleName();
                }
                case 28: {
                    SqlConnection connection = (SqlConnection) value;
                    SQLiteStatement statement = connection.prepare("DELETE FROM WorkProgress");

                    try {
                        statement.step();
                    } finally {
                        statement.close();
                    }

                    return unit;
                }
                default: {
                    SqlConnection connection = (SqlConnection) value;
                    // Rows whose state is 2, 3 or 5 are left alone, and every other row gets
                    // schedule_requested_at = -1. The result is the value
                    // ConnectionUtils.getTotalChanges reports for the connection after the step,
                    // read before the statement closes.
                    SQLiteStatement statement = connection.prepare("UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)");
                    int changes;

                    try {
                        statement.step();
                        changes = ConnectionUtils.getTotalChanges(connection);
                    } finally {
                        statement.close();
                    }

                    return changes;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions from the statement calls and runtime errors alike leave apply
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    public DaoQueryFunction(int kind, Object capture) {
        this.kind = kind;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(...), so the compiler
        // treats that path as ending.
        throw (T) thrown;
    }
}

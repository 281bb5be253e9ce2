/*
 * Runs one fixed database statement or string test, chosen by queryId, with the stored argument as
 * its only input. For the SQL branches, apply2 receives a FilterHolder; it prepares a statement,
 * binds the argument as parameter 1, steps it and closes it in a finally block. Branches 5, 9, 11
 * and 12 instead receive a Pair or a String and touch no database. Plain writes return
 * EmptyResult.INSTANCE, multi-row reads return a list, one-row reads return a single value or
 * null, and some updates return ScopeVisitor.changes. Anything thrown inside is rethrown unchanged
 * through sneakyRethrow.
 */
package unnamed;

import androidx.work.Data;

import androidx.sqlite.SQLiteStatement;

import androidx.work.BackoffPolicy;
import androidx.work.NetworkType;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import kotlin.Pair;

/**
 * Each instance is bound to one statement and one argument, so a different argument needs a new
 * instance.
 */
public final class WorkDatabaseQuery
    implements Prefetcher {
    /**
     * queryId selects the switch branch in apply2. Any value outside 0 to 25 falls to the default
     * branch.
     */
    public WorkDatabaseQuery(String str, int i) {
        this.queryId = i;
        this.argument = str;
    }

    /**
     * The expected type of obj depends on queryId: a FilterHolder for database branches, a Pair
     * for 5, and a String for 9, 11 and 12. A mismatch throws ClassCastException, which leaves
     * through the catch below unchanged.
     */
    @Override
    public final Object apply2(Object obj) {
        try {
            int queryId = this.queryId;
            // Returned by branches that run a statement yielding neither rows nor a change count.
            EmptyResult unit = EmptyResult.INSTANCE;

            String argument = this.argument;

            switch (queryId) {
                case 0: {
                    FilterHolder filter = (FilterHolder) obj;
                    // getClass() is called only so that a null obj throws NullPointerException
                    // before any statement is prepared. Every branch below uses the same idiom.
                    filter.getClass();
                    // Removes every conversation entry for the account name in argument. Only unit
                    // is returned, so callers cannot tell how many rows went.
                    SQLiteStatement statementprepare = filter.prepare("DELETE FROM conversation_entries WHERE account_full_name = ?");
                    try {
                        // SQLite parameters are numbered from 1, so the single ? takes index 1.
                        int idx = 1;
                        statementprepare.bindString(idx,
                                argument);
                        // One step executes the DELETE. The finally block closes the statement
                        // whether or not the step throws.
                        statementprepare.step();
                    } finally {
                        statementprepare.close();
                    }
                    return unit;
                }
                case 1: {
                    FilterHolder filter = (FilterHolder) obj;
                    filter.getClass();
                    // Reads every conversation entry stored for the account name in argument.
                    SQLiteStatement statementprepare = filter.prepare("SELECT * FROM conversation_entries WHERE account_full_name = ?");
                    try {
                        int idx = 1;
                        statementprepare.bindString(idx,
                                argument);
                        // Each column position is looked up by name once, before the row loop. The
                        // order of SELECT * columns therefore does not matter, and each row reads
                        // by position.
                        int _columnIndexOfId = DrawingUtils.getColumnIndex(statementprepare,
                                "id");
                        int _columnIndexOfTs = DrawingUtils.getColumnIndex(statementprepare,
                                "ts");
                        int _columnIndexOfAccountFullName = DrawingUtils.getColumnIndex(statementprepare,
                                "account_full_name");
                        int _columnIndexOfPersonId = DrawingUtils.getColumnIndex(statementprepare,
                                "person_id");
                        int _columnIndexOfPersonInstance = DrawingUtils.getColumnIndex(statementprepare,
                                "person_instance");
                        int _columnIndexOfPersonName = DrawingUtils.getColumnIndex(statementprepare,
                                "person_name");
                        int _columnIndexOfTitle = DrawingUtils.getColumnIndex(statementprepare,
                                "title");
                        int _columnIndexOfIconUrl = DrawingUtils.getColumnIndex(statementprepare,
                                "icon_url");
                        int _columnIndexOfContent = DrawingUtils.getColumnIndex(statementprepare,
                                "content");
                        int _columnIndexOfIsRead = DrawingUtils.getColumnIndex(statementprepare,
                                "is_read");
                        int _columnIndexOfMostRecentMessageId = DrawingUtils.getColumnIndex(statementprepare,
                                "most_recent_message_id");
                        ArrayList _result = new ArrayList();
                        // Each step advances one row. An account with no entries yields an empty
                        // list, never null.
                        while (statementprepare.step()) {
                            final ConversationEntry _item;
                            final long _tmpId;
                            _tmpId = statementprepare.getLong(_columnIndexOfId);
                            final long _tmpTs;
                            _tmpTs = statementprepare.getLong(_columnIndexOfTs);
                            final String _tmpAccountFullName;
                            _tmpAccountFullName = statementprepare.getString(_columnIndexOfAccountFullName);
                            final long _tmpPersonId;
                            _tmpPersonId = statementprepare.getLong(_columnIndexOfPersonId);
                            final String _tmpPersonInstance;
                            _tmpPersonInstance = statementprepare.getString(_columnIndexOfPersonInstance);
                            final String _tmpPersonName;
                            // person_name, icon_url, content and most_recent_message_id are
                            // checked with isNull first because they map to nullable fields. The
                            // remaining columns are read directly.
                            if (statementprepare.isNull(_columnIndexOfPersonName)) {
                                _tmpPersonName = null;
                            } else {
                                _tmpPersonName = statementprepare.getString(_columnIndexOfPersonName);
                            }
                            final String _tmpTitle;
                            _tmpTitle = statementprepare.getString(_columnIndexOfTitle);
                            final String _tmpIconUrl;
                            if (statementprepare.isNull(_columnIndexOfIconUrl)) {
                                _tmpIconUrl = null;
                            } else {
                                _tmpIconUrl = statementprepare.getString(_columnIndexOfIconUrl);
                            }
                            final String _tmpContent;
                            if (statementprepare.isNull(_columnIndexOfContent)) {
                                _tmpContent = null;
                            } else {
                                _tmpContent = statementprepare.getString(_columnIndexOfContent);
                            }
                            final boolean _tmpIsRead;
                            final int _tmp;
                            // is_read is stored as an integer: 0 becomes false and any other
                            // value, e.g. 1, becomes true.
                            _tmp = (int) (statementprepare.getLong(_columnIndexOfIsRead));
                            _tmpIsRead = _tmp != 0;
                            final Long _tmpMostRecentMessageId;
                            if (statementprepare.isNull(_columnIndexOfMostRecentMessageId)) {
                                _tmpMostRecentMessageId = null;
                            } else {
                                // Boxed into Long so that a SQL NULL stays null instead of
                                // becoming 0.
                                _tmpMostRecentMessageId = statementprepare.getLong(_columnIndexOfMostRecentMessageId);
                            }
                            // ConversationEntry is positional, so its arguments follow its own
                            // signature, here matching the column order.
                            _item = new ConversationEntry(_tmpId, _tmpTs, _tmpAccountFullName, _tmpPersonId, _tmpPersonInstance, _tmpPersonName, _tmpTitle, _tmpIconUrl, _tmpContent, _tmpIsRead, _tmpMostRecentMessageId);
                            _result.add(_item);
                        }
                        // Returning inside try still runs the finally block, so the statement
                        // closes after the list is complete.
                        return _result;
                    } finally {
                        statementprepare.close();
                    }
                }
                case 2: {
                    FilterHolder filter = (FilterHolder) obj;
                    filter.getClass();
                    // COUNT(*)>0 yields 1 when at least one dependency row names argument as its
                    // prerequisite, and 0 otherwise. The Boolean tells whether any work depends on
                    // it.
                    SQLiteStatement statementprepare = filter.prepare("SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?");
                    try {
                        int idx = 1;
                        statementprepare.bindString(idx,
                                argument);
                        final Boolean _result;
                        if (statementprepare.step()) {
                            final Integer _tmp;
                            // The 0 or 1 arrives as a long and is narrowed before the comparison
                            // with 0.
                            _tmp = (int) (statementprepare.getLong(0));
                            _result = _tmp != 0;
                        } else {
                            // If no row comes back, the answer defaults to false.
                            _result = false;
                        }
                        return _result;
                    } finally {
                        statementprepare.close();
                    }
                }
                case 3: {
                    FilterHolder filter = (FilterHolder) obj;
                    filter.getClass();
                    // Lists the work_spec_id of each dependency row whose prerequisite is
                    // argument. The single selected column is read by position 0 without a name
                    // lookup.
                    SQLiteStatement statementprepare = filter.prepare("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
                    try {
                        int idx = 1;
                        statementprepare.bindString(idx,
                                argument);
                        ArrayList _result = new ArrayList();
                        while (statementprepare.step()) {
                            String _item;
                            _item = statementprepare.getString(0);
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        statementprepare.close();
                    }
                }
                case 4: {
                    FilterHolder filter = (FilterHolder) obj;
                    filter.getClass();
                    // True when no prerequisite of work spec argument has a state other than 2. A
                    // spec with no dependency rows also yields true. Example: prerequisites in
                    // states 2 and 1 give a count of 1, hence false.
                    SQLiteStatement statementprepare = filter.prepare("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
                    try {
                        int idx = 1;
                        statementprepare.bindString(idx,
                                argument);
                        final Boolean _result;
                        if (statementprepare.step()) {
                            final Integer _tmp;
                            _tmp = (int) (statementprepare.getLong(0));
                            _result = _tmp != 0;
                        } else {
                            _result = false;
                        }
                        return _result;
                    } finally {
                        statementprepare.close();
                    }
                }

                case 5: {
                    Pair it = (Pair) obj;
                    it.getClass();
                    // Tests whether the pair's first element equals argument through
                    // Equality.areEqual. It serves as a predicate over pairs and never touches the
                    // database.
                    return Equality.areEqual(it.getFirst(), argument);
                }
                case 6: {
                    FilterHolder filter = (FilterHolder) obj;
                    filter.getClass();
                    // Loads the hidden posts whose instance column equals argument.
                    SQLiteStatement statementprepare = filter.prepare("SELECT * FROM hidden_posts WHERE instance = ?");
                    try {
                        int idx = 1;
                        statementprepare.bindString(idx,
                                argument);
                        int _columnIndexOfId = DrawingUtils.getColumnIndex(statementprepare,
                                "id");
                        int _columnIndexOfTs = DrawingUtils.getColumnIndex(statementprepare,
                                "ts");
                        int _columnIndexOfInstance = DrawingUtils.getColumnIndex(statementprepare,
                                "instance");
                        int _columnIndexOfPostId = DrawingUtils.getColumnIndex(statementprepare,
                                "postId");
                        // Rows are gathered in the order SQLite returns them. An instance with no
                        // hidden posts gives an empty list.
                        ArrayList _result = new ArrayList();
                        while (statementprepare.step()) {
                            final HiddenPost _item;
                            final long _tmpId;
                            _tmpId = statementprepare.getLong(_columnIndexOfId);
                            final long _tmpTs;
                            _tmpTs = statementprepare.getLong(_columnIndexOfTs);
                            final String _tmpInstance;
                            _tmpInstance = statementprepare.getString(_columnIndexOfInstance);
                            final int _tmpPostId;
                            // postId is read as a long and narrowed to int by cast, keeping its
                            // low 32 bits.
                            _tmpPostId = (int) (statementprepare.getLong(_columnIndexOfPostId));
                            // HiddenPost takes the post id first, unlike the column order, so the
                            // argument order here follows its signature rather than the SELECT.
                            _item = new HiddenPost(_tmpPostId, _tmpId, _tmpTs, _tmpInstance);
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        statementprepare.close();
                    }
                }
                case 7: {
                    FilterHolder filter = (FilterHolder) obj;
                    filter.getClass();
                    // Deletes the read-post record whose key equals argument. A key with no
                    // matching row removes nothing and still returns unit.
                    SQLiteStatement statementprepare = filter.prepare("DELETE FROM read_posts WHERE post_key = ?");
                    try {

                        int idx = 1;
                        statementprepare.bindString(idx,
                                argument);
                        statementprepare.step();
                    } finally {
                        statementprepare.close();
                    }
                    return unit;
                }
                case 8: {
                    FilterHolder filter = (FilterHolder) obj;
                    filter.getClass();
                    // Reads the long_value stored under preference key argument.
                    SQLiteStatement statementprepare = filter.prepare("SELECT long_value FROM Preference where `key`=?");
                    try {
                        int idx = 1;
                        statementprepare.bindString(idx, argument
                        );
                        final Long _result;
                        if (statementprepare.step()) {
                            // Returns null both when no row has that key and when its long_value
                            // is NULL, so the two cases look the same to callers.
                            if (statementprepare.isNull(0)) {
                                _result = null;
                            } else {
                                _result = statementprepare.getLong(0);
                            }
                        } else {
                            _result = null;
                        }
                        return _result;
                    } finally {
                        statementprepare.close();
                    }
                }
                case 9: {
                    String it = (String) obj;
                    it.getClass();
                    // When Strings2.isBlank(it) is false, argument is prefixed to it, e.g.
                    // argument "ab" and it "cd" give "abcd".
                    if (!Strings2.isBlank(it)) {
                        return argument.concat(
                                it);
                    }
                    // Otherwise the longer of it and argument is returned, with ties going to it.
                    // With argument "ab", an it of length 2 or more comes back as is, while an
                    // empty it yields "ab".
                    if (it.length() >= argument.length()) {
                        return it;
                    }
                    return argument;
                }
                case 10: {
                    FilterHolder filter = (FilterHolder) obj;
                    filter.getClass();
                    // Removes the SystemIdInfo row for work spec argument.
                    SQLiteStatement statementprepare = filter.prepare("DELETE FROM SystemIdInfo where work_spec_id=?");
                    try {
                        int idx = 1;
                        statementprepare.bindString(idx,
                                argument);
                        statementprepare.step();
                    } finally {
                        statementprepare.close();
                    }
                    return unit;
                }

                case 11: {
                    String it = (String) obj;
                    it.getClass();

                    // Returns what Strings2.endsWith reports for it and argument, as a predicate
                    // over strings.
                    return Strings2.endsWith(it, argument);
                }
                case 12: {
                    String it = (String) obj;
                    it.getClass();
                    // Prefixes argument unless it already starts with it, so applying this twice
                    // adds the prefix once. Argument "pre" turns "fix" into "prefix" and leaves
                    // "prefix" unchanged.
                    if (!Strings.startsWith(it, argument, false)) {
                        return argument.concat(it);
                    }
                    return it;
                }
                case 13: {
                    FilterHolder filter = (FilterHolder) obj;
                    filter.getClass();
                    // Collects every name attached to work spec argument. A spec with no names
                    // gives an empty list.
                    SQLiteStatement statementprepare = filter.prepare("SELECT name FROM workname WHERE work_spec_id=?");
                    try {
                        int idx = 1;
                        statementprepare.bindString(idx,
                                argument);
                        ArrayList _result = new ArrayList();
                        while (statementprepare.step()) {
                            String _item;
                            _item = statementprepare.getString(0);
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        statementprepare.close();
                    }
                }
                case 14: {
                    FilterHolder filter = (FilterHolder) obj;
                    filter.getClass();
                    // Clears the progress rows stored for work spec argument.
                    SQLiteStatement statementprepare = filter.prepare("DELETE from WorkProgress where work_spec_id=?");
                    try {
                        int idx = 1;
                        statementprepare.bindString(idx,
                                argument);
                        statementprepare.step();
                    } finally {
                        statementprepare.close();
                    }
                    return unit;
                }
                case 15: {
                    FilterHolder filter = (FilterHolder) obj;
                    filter.getClass();
                    // Finds every work spec carrying the name in argument and reports each id with
                    // its state. A name shared by several specs gives one entry per spec.
                    SQLiteStatement statementprepare = filter.prepare("SELECT id, state FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)");
                    try {
                        int idx = 1;
                        statementprepare.bindString(idx,
                                argument);
                        ArrayList _result = new ArrayList();
                        while (statementprepare.step()) {
                            WorkIdAndState _item;
                            String _tmpId;
                            _tmpId = statementprepare.getString(0);
                            final WorkInfo.State _tmpState;
                            // The stored state integer is mapped to WorkInfo.State by
                            // PathNodeUtils.toWorkInfoState.
                            _tmpState = PathNodeUtils.toWorkInfoState((int) (statementprepare.getLong(1)));
                            // WorkIdAndState is filled through its fields after construction, not
                            // through constructor arguments.
                            _item = new WorkIdAndState();
                            _item.id = _tmpId;
                            _item.state = _tmpState;
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        statementprepare.close();
                    }
                }
                case 16: {
                    FilterHolder filter = (FilterHolder) obj;
                    filter.getClass();
                    // Reads the state of the one work spec whose id is argument.
                    SQLiteStatement statementprepare = filter.prepare("SELECT state FROM workspec WHERE id=?");
                    try {
                        int idx = 1;
                        statementprepare.bindString(idx,
                                argument);
                        final WorkInfo.State _result;
                        if (statementprepare.step()) {
                            final Integer _tmp;

                            // Null results when no spec has that id or when its state column is
                            // NULL. Otherwise the integer goes through
                            // PathNodeUtils.toWorkInfoState.
                            _tmp = (statementprepare.isNull(0)) ? null : (int) (statementprepare.getLong(0));
                            if (_tmp != null) {
                                _result = PathNodeUtils.toWorkInfoState(_tmp);
                            } else {
                                _result = null;
                            }
                        } else {
                            _result = null;
                        }
                        return _result;
                    } finally {
                        statementprepare.close();
                    }
                }
                case 17: {
                    FilterHolder filter = (FilterHolder) obj;
                    filter.getClass();
                    // Lists the ids of work specs named argument whose state is anything but 2, 3
                    // or 5.
                    SQLiteStatement statementprepare = filter.prepare("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)");
                    try {
                        int idx = 1;

                        statementprepare.bindString(idx, argument
                        );
                        ArrayList _result = new ArrayList();
                        while (statementprepare.step()) {
                            String _item;
                            _item = statementprepare.getString(0);
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        statementprepare.close();
                    }
                }
                case 18: {
                    FilterHolder filter = (FilterHolder) obj;
                    filter.getClass();
                    // Sets state to 5 and records a stop_reason in the same statement. The CASE
                    // sees the state as it was before this update, so a spec in state 1 gets
                    // stop_reason 1 and any other gets -256.
                    SQLiteStatement statementprepare = filter.prepare("UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?");
                    try {
                        int idx = 1;
                        statementprepare.bindString(idx,
                                argument);
                        statementprepare.step();
                        // ScopeVisitor.changes(filter) is read after step() and before the
                        // statement closes, and that value is the result of the branch.
                        return ScopeVisitor.changes(filter);
                    } finally {
                        statementprepare.close();
                    }
                }
                case 19: {
                    FilterHolder filter = (FilterHolder) obj;
                    filter.getClass();
                    // Resets the attempt counter of work spec argument to 0 and, like branches 18
                    // and 22, returns ScopeVisitor.changes instead of unit.
                    SQLiteStatement statementprepare = filter.prepare("UPDATE workspec SET run_attempt_count=0 WHERE id=?");
                    try {
                        int idx = 1;
                        statementprepare.bindString(idx,
                                argument);
                        statementprepare.step();
                        return ScopeVisitor.changes(filter);
                    } finally {
                        statementprepare.close();
                    }
                }
                case 20: {
                    FilterHolder filter = (FilterHolder) obj;
                    filter.getClass();
                    // Adds one to period_count inside the SQL, so no value is read into Java
                    // first. Unlike the attempt-count updates, it returns unit.
                    SQLiteStatement statementprepare = filter.prepare("UPDATE workspec SET period_count=period_count+1 WHERE id=?");
                    try {
                        int idx = 1;
                        statementprepare.bindString(idx,
                                argument);
                        statementprepare.step();
                    } finally {
                        statementprepare.close();
                    }
                    return unit;
                }
                case 21: {
                    FilterHolder filter = (FilterHolder) obj;

                    filter.getClass();
                    // Collects the output blob of every work spec that argument depends on, found
                    // through the dependency table. The embedded newline and spaces are plain
                    // whitespace to SQLite.
                    SQLiteStatement statementprepare = filter.prepare("SELECT output FROM workspec WHERE id IN\n             (SELECT prerequisite_id FROM dependency WHERE work_spec_id=?)");
                    try {
                        int idx = 1;
                        statementprepare.bindString(idx,
                                argument);
                        ArrayList _result = new ArrayList();
                        // With no ORDER BY in the query, the list follows whatever row order
                        // SQLite produces. A spec with no prerequisites yields an empty list.
                        while (statementprepare.step()) {
                            Data _item;
                            final byte[] _tmp;
                            _tmp = statementprepare.getBlob(0);
                            Data it = Data.EMPTY;
                            // Each blob is turned into Data by Models.fromByteArray.
                            _item = Models.fromByteArray(_tmp);
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        statementprepare.close();
                    }
                }
                case 22: {
                    FilterHolder filter = (FilterHolder) obj;
                    filter.getClass();
                    // Increments run_attempt_count in SQL and returns
                    // ScopeVisitor.changes(filter), as branch 18 does.
                    SQLiteStatement statementprepare = filter.prepare("UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?");
                    try {
                        int idx = 1;
                        statementprepare.bindString(idx,
                                argument);
                        statementprepare.step();

                        return ScopeVisitor.changes(filter);
                    } finally {
                        statementprepare.close();
                    }
                }
                case 23: {
                    FilterHolder filter = (FilterHolder) obj;
                    filter.getClass();
                    // Loads the full work spec row whose id is argument, or null when none exists.
                    SQLiteStatement statementprepare = filter.prepare("SELECT * FROM workspec WHERE id=?");
                    try {
                        int idx = 1;
                        statementprepare.bindString(idx,
                                argument);
                        // Every column position is resolved before stepping. The reads below
                        // depend on these names matching the workspec columns.
                        int _columnIndexOfId = DrawingUtils.getColumnIndex(statementprepare,
                                "id");
                        int _columnIndexOfState = DrawingUtils.getColumnIndex(statementprepare,
                                "state");
                        int _columnIndexOfWorkerClassName = DrawingUtils.getColumnIndex(statementprepare,
                                "worker_class_name");
                        int _columnIndexOfInputMergerClassName = DrawingUtils.getColumnIndex(statementprepare,
                                "input_merger_class_name");
                        int _columnIndexOfInput = DrawingUtils.getColumnIndex(statementprepare,
                                "input");
                        int _columnIndexOfOutput = DrawingUtils.getColumnIndex(statementprepare,
                                "output");
                        int _columnIndexOfInitialDelay = DrawingUtils.getColumnIndex(statementprepare,
                                "initial_delay");
                        int _columnIndexOfIntervalDuration = DrawingUtils.getColumnIndex(statementprepare,
                                "interval_duration");
                        int _columnIndexOfFlexDuration = DrawingUtils.getColumnIndex(statementprepare,
                                "flex_duration");
                        int _columnIndexOfRunAttemptCount = DrawingUtils.getColumnIndex(statementprepare,
                                "run_attempt_count");
                        int _columnIndexOfBackoffPolicy = DrawingUtils.getColumnIndex(statementprepare,
                                "backoff_policy");
                        int _columnIndexOfBackoffDelayDuration = DrawingUtils.getColumnIndex(statementprepare,
                                "backoff_delay_duration");
                        int _columnIndexOfLastEnqueueTime = DrawingUtils.getColumnIndex(statementprepare,
                                "last_enqueue_time");
                        int _columnIndexOfMinimumRetentionDuration = DrawingUtils.getColumnIndex(statementprepare,
                                "minimum_retention_duration");
                        int _columnIndexOfScheduleRequestedAt = DrawingUtils.getColumnIndex(statementprepare,
                                "schedule_requested_at");
                        int _columnIndexOfRunInForeground = DrawingUtils.getColumnIndex(statementprepare,
                                "run_in_foreground");
                        int _columnIndexOfOutOfQuotaPolicy = DrawingUtils.getColumnIndex(statementprepare,
                                "out_of_quota_policy");
                        int _columnIndexOfPeriodCount = DrawingUtils.getColumnIndex(statementprepare,
                                "period_count");
                        int _columnIndexOfGeneration = DrawingUtils.getColumnIndex(statementprepare,
                                "generation");
                        int _columnIndexOfNextScheduleTimeOverride = DrawingUtils.getColumnIndex(statementprepare,
                                "next_schedule_time_override");
                        int _columnIndexOfNextScheduleTimeOverrideGeneration = DrawingUtils.getColumnIndex(statementprepare,
                                "next_schedule_time_override_generation");
                        int _columnIndexOfStopReason = DrawingUtils.getColumnIndex(statementprepare,
                                "stop_reason");
                        int _columnIndexOfTraceTag = DrawingUtils.getColumnIndex(statementprepare,
                                "trace_tag");
                        int _columnIndexOfBackoffOnSystemInterruptions = DrawingUtils.getColumnIndex(statementprepare,
                                "backoff_on_system_interruptions");
                        int _columnIndexOfRequiredNetworkType = DrawingUtils.getColumnIndex(statementprepare,
                                "required_network_type");
                        int _columnIndexOfRequiredNetworkRequest = DrawingUtils.getColumnIndex(statementprepare,
                                "required_network_request");
                        int _columnIndexOfRequiresCharging = DrawingUtils.getColumnIndex(statementprepare,
                                "requires_charging");
                        int _columnIndexOfRequiresDeviceIdle = DrawingUtils.getColumnIndex(statementprepare,
                                "requires_device_idle");
                        int _columnIndexOfRequiresBatteryNotLow = DrawingUtils.getColumnIndex(statementprepare,
                                "requires_battery_not_low");
                        int _columnIndexOfRequiresStorageNotLow = DrawingUtils.getColumnIndex(statementprepare,
                                "requires_storage_not_low");
                        int _columnIndexOfTriggerContentUpdateDelay = DrawingUtils.getColumnIndex(statementprepare,
                                "trigger_content_update_delay");
                        int _columnIndexOfTriggerMaxContentDelay = DrawingUtils.getColumnIndex(statementprepare,
                                "trigger_max_content_delay");
                        int _columnIndexOfContentUriTriggers = DrawingUtils.getColumnIndex(statementprepare,
                                "content_uri_triggers");
                        final WorkSpecRecord _result;
                        // Only the first row, if any, is read. No row leaves the result null.
                        if (statementprepare.step()) {
                            final String _tmpId;
                            _tmpId = statementprepare.getString(_columnIndexOfId);
                            final WorkInfo.State _tmpState;
                            // The integer-coded columns state, backoff_policy, out_of_quota_policy
                            // and required_network_type are converted to enums through
                            // PathNodeUtils.
                            _tmpState = PathNodeUtils.toWorkInfoState((int) (statementprepare.getLong(_columnIndexOfState)));
                            final String _tmpWorkerClassName;
                            _tmpWorkerClassName = statementprepare.getString(_columnIndexOfWorkerClassName);
                            final String _tmpInputMergerClassName;
                            _tmpInputMergerClassName = statementprepare.getString(_columnIndexOfInputMergerClassName);
                            final Data _tmpInput;
                            final byte[] _tmp;
                            _tmp = statementprepare.getBlob(_columnIndexOfInput);
                            Data it = Data.EMPTY;
                            // input and output are blobs, each decoded by Models.fromByteArray as
                            // in branch 21.
                            _tmpInput = Models.fromByteArray(_tmp);
                            final Data _tmpOutput;
                            final byte[] _tmp_1;
                            _tmp_1 = statementprepare.getBlob(_columnIndexOfOutput);
                            _tmpOutput = Models.fromByteArray(_tmp_1);
                            final long _tmpInitialDelay;
                            _tmpInitialDelay = statementprepare.getLong(_columnIndexOfInitialDelay);
                            final long _tmpIntervalDuration;
                            _tmpIntervalDuration = statementprepare.getLong(_columnIndexOfIntervalDuration);
                            final long _tmpFlexDuration;
                            _tmpFlexDuration = statementprepare.getLong(_columnIndexOfFlexDuration);
                            final int _tmpRunAttemptCount;
                            _tmpRunAttemptCount = (int) (statementprepare.getLong(_columnIndexOfRunAttemptCount));
                            final BackoffPolicy _tmpBackoffPolicy;
                            _tmpBackoffPolicy = PathNodeUtils.toBackoffPolicy((int) (statementprepare.getLong(_columnIndexOfBackoffPolicy)));
                            final long _tmpBackoffDelayDuration;
                            _tmpBackoffDelayDuration = statementprepare.getLong(_columnIndexOfBackoffDelayDuration);
                            final long _tmpLastEnqueueTime;
                            _tmpLastEnqueueTime = statementprepare.getLong(_columnIndexOfLastEnqueueTime);
                            final long _tmpMinimumRetentionDuration;
                            _tmpMinimumRetentionDuration = statementprepare.getLong(_columnIndexOfMinimumRetentionDuration);
                            final long _tmpScheduleRequestedAt;
                            _tmpScheduleRequestedAt = statementprepare.getLong(_columnIndexOfScheduleRequestedAt);
                            final boolean _tmpRunInForeground;
                            final int _tmp_2;
                            _tmp_2 = (int) (statementprepare.getLong(_columnIndexOfRunInForeground));
                            // This flag, like the requires_* flags below, reads 0 as false and any
                            // other value as true.
                            _tmpRunInForeground = _tmp_2 != 0;
                            final OutOfQuotaPolicy _tmpOutOfQuotaPolicy;
                            _tmpOutOfQuotaPolicy = PathNodeUtils.toOutOfQuotaPolicy((int) (statementprepare.getLong(_columnIndexOfOutOfQuotaPolicy)));
                            final int _tmpPeriodCount;
                            _tmpPeriodCount = (int) (statementprepare.getLong(_columnIndexOfPeriodCount));
                            final int _tmpGeneration;
                            _tmpGeneration = (int) (statementprepare.getLong(_columnIndexOfGeneration));
                            final long _tmpNextScheduleTimeOverride;
                            _tmpNextScheduleTimeOverride = statementprepare.getLong(_columnIndexOfNextScheduleTimeOverride);
                            final int _tmpNextScheduleTimeOverrideGeneration;
                            _tmpNextScheduleTimeOverrideGeneration = (int) (statementprepare.getLong(_columnIndexOfNextScheduleTimeOverrideGeneration));
                            final int _tmpStopReason;
                            // stop_reason is narrowed from long to int like the other int fields.
                            _tmpStopReason = (int) (statementprepare.getLong(_columnIndexOfStopReason));
                            final String _tmpTraceTag;
                            // trace_tag is nullable, so a NULL column stays null.
                            if (statementprepare.isNull(_columnIndexOfTraceTag)) {
                                _tmpTraceTag = null;
                            } else {
                                _tmpTraceTag = statementprepare.getString(_columnIndexOfTraceTag);
                            }
                            final Boolean _tmpBackoffOnSystemInterruptions;
                            final Integer _tmp_3;
                            // backoff_on_system_interruptions keeps three states: NULL stays null,
                            // 0 becomes false and anything else becomes true.
                            _tmp_3 = (statementprepare.isNull(_columnIndexOfBackoffOnSystemInterruptions)) ? null : (int) (statementprepare.getLong(_columnIndexOfBackoffOnSystemInterruptions));
                            if (_tmp_3 != null) {
                                _tmpBackoffOnSystemInterruptions = _tmp_3 != 0;
                            } else {
                                _tmpBackoffOnSystemInterruptions = null;
                            }
                            final NetworkType _tmpRequiredNetworkType;
                            _tmpRequiredNetworkType = PathNodeUtils.toNetworkType((int) (statementprepare.getLong(_columnIndexOfRequiredNetworkType)));
                            final NetworkRequestInfo _tmpRequiredNetworkRequest;
                            final byte[] _tmp_4;
                            _tmp_4 = statementprepare.getBlob(_columnIndexOfRequiredNetworkRequest);
                            // The network request blob and, below, the content URI trigger blob
                            // are decoded by PathNodeUtils converters rather than read as plain
                            // values.
                            _tmpRequiredNetworkRequest = PathNodeUtils.toNetworkRequest(_tmp_4);
                            final boolean _tmpRequiresCharging;
                            final int _tmp_5;
                            _tmp_5 = (int) (statementprepare.getLong(_columnIndexOfRequiresCharging));
                            _tmpRequiresCharging = _tmp_5 != 0;
                            final boolean _tmpRequiresDeviceIdle;
                            final int _tmp_6;
                            _tmp_6 = (int) (statementprepare.getLong(_columnIndexOfRequiresDeviceIdle));
                            _tmpRequiresDeviceIdle = _tmp_6 != 0;
                            final boolean _tmpRequiresBatteryNotLow;
                            final int _tmp_7;
                            _tmp_7 = (int) (statementprepare.getLong(_columnIndexOfRequiresBatteryNotLow));
                            _tmpRequiresBatteryNotLow = _tmp_7 != 0;
                            final boolean _tmpRequiresStorageNotLow;
                            final int _tmp_8;
                            _tmp_8 = (int) (statementprepare.getLong(_columnIndexOfRequiresStorageNotLow));
                            _tmpRequiresStorageNotLow = _tmp_8 != 0;
                            final long _tmpTriggerContentUpdateDelay;
                            _tmpTriggerContentUpdateDelay = statementprepare.getLong(_columnIndexOfTriggerContentUpdateDelay);
                            final long _tmpTriggerMaxContentDelay;
                            _tmpTriggerMaxContentDelay = statementprepare.getLong(_columnIndexOfTriggerMaxContentDelay);
                            final LinkedHashSet _tmpContentUriTriggers;

                            final byte[] _tmp_10;
                            _tmp_10 = statementprepare.getBlob(_columnIndexOfContentUriTriggers);
                            _tmpContentUriTriggers = PathNodeUtils.toContentUriTriggers(_tmp_10);

                            WorkConstraints _tmpConstraints;
                            // The nine constraint values are grouped into one WorkConstraints,
                            // which WorkSpecRecord takes in place of separate fields. Both
                            // constructors are positional, so argument order must match their
                            // signatures.
                            _tmpConstraints = new WorkConstraints(_tmpRequiredNetworkRequest, _tmpRequiredNetworkType, _tmpRequiresCharging, _tmpRequiresDeviceIdle, _tmpRequiresBatteryNotLow, _tmpRequiresStorageNotLow, _tmpTriggerContentUpdateDelay, _tmpTriggerMaxContentDelay, _tmpContentUriTriggers);
                            _result = new WorkSpecRecord(_tmpId, _tmpState, _tmpWorkerClassName, _tmpInputMergerClassName, _tmpInput, _tmpOutput, _tmpInitialDelay, _tmpIntervalDuration, _tmpFlexDuration, _tmpConstraints, _tmpRunAttemptCount, _tmpBackoffPolicy, _tmpBackoffDelayDuration, _tmpLastEnqueueTime, _tmpMinimumRetentionDuration, _tmpScheduleRequestedAt, _tmpRunInForeground, _tmpOutOfQuotaPolicy, _tmpPeriodCount, _tmpGeneration, _tmpNextScheduleTimeOverride, _tmpNextScheduleTimeOverrideGeneration, _tmpStopReason, _tmpTraceTag, _tmpBackoffOnSystemInterruptions);
                        } else {
                            _result = null;
                        }
                        return _result;
                    } finally {
                        statementprepare.close();
                    }
                }
                case 24: {
                    FilterHolder filter = (FilterHolder) obj;
                    filter.getClass();
                    // Deletes the work spec whose id is argument.
                    SQLiteStatement statementprepare = filter.prepare("DELETE FROM workspec WHERE id=?");
                    try {
                        int idx = 1;
                        statementprepare.bindString(idx,
                                argument);
                        statementprepare.step();
                    } finally {
                        statementprepare.close();
                    }
                    return unit;
                }
                case 25: {
                    FilterHolder filter = (FilterHolder) obj;
                    filter.getClass();
                    // DISTINCT collapses repeated tags, so each tag of work spec argument appears
                    // once.
                    SQLiteStatement statementprepare = filter.prepare("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
                    try {
                        int idx = 1;
                        statementprepare.bindString(idx,
                                argument);
                        ArrayList _result = new ArrayList();
                        while (statementprepare.step()) {
                            String _item;
                            _item = statementprepare.getString(0);
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        statementprepare.close();
                    }
                }
                // Any queryId outside 0 to 25, negative values included, lands here and deletes
                // all tags of work spec argument.
                default: {
                    FilterHolder filter = (FilterHolder) obj;
                    filter.getClass();
                    SQLiteStatement statementprepare = filter.prepare("DELETE FROM worktag WHERE work_spec_id=?");
                    try {
                        int idx = 1;
                        statementprepare.bindString(idx,
                                argument);
                        statementprepare.step();
                    } finally {
                        statementprepare.close();
                    }
                    return unit;
                }
            }
        } catch (
                Throwable throwable) {
            // sneakyRethrow throws instead of returning. The throw keyword here only tells the
            // compiler that this path ends.
            throw sneakyRethrow(throwable);
        }
    }

    /**
     * The cast to T is erased at runtime, so the original throwable is thrown unwrapped even when
     * it is a checked exception. The RuntimeException return type exists only so callers can write
     * throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable exception) throws T {
        throw (T) exception;
    }

    /**
     * Both are fixed at construction. queryId picks the branch, and argument is the single value
     * every branch binds or compares against.
     */
    public final int queryId;
    public final String argument;

}

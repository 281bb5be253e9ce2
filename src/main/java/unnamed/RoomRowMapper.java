/*
 * Runs one of four database reads chosen by kind against the connection given to apply2, binding
 * the stored id as the only parameter. Kind 0 maps at most one account_info row to AccountInfo or
 * null, kind 1 hands off to HistoryDao_Impl.loadById, kind 2 collects lemmy_actions rows into
 * LemmyAction objects, and any other kind collects templates rows into TemplateEntry objects. The
 * source object must be of the type its kind casts to, or apply2 throws ClassCastException.
 * JSON-like text columns are parsed through converters reached from the source, and a NULL column
 * gives a null field without calling a converter.
 */
package unnamed;

import kotlinx.serialization.json.Json;

import androidx.sqlite.SQLiteStatement;

import kotlinx.serialization.KSerializer;

import android.util.Log;

import com.quarerix.summit.history.HistoryDao_Impl;
import com.quarerix.summit.lemmy.actions.ActionInfo;
import com.quarerix.summit.lemmy.actions.ActionStatus;
import com.quarerix.summit.lemmy.actions.LemmyActionFailureReason;
import com.quarerix.summit.lemmy.actions.LemmyActionsDao_Impl;
import com.quarerix.summit.templates.db.TemplateData;
import com.quarerix.summit.templates.db.TemplateEntry;

import java.util.ArrayList;
import java.util.List;

public final class RoomRowMapper implements Transform {
    /**
     * Selects the query; values other than 0, 1 and 2 all read templates.
     */
    public final int kind;
    /**
     * Bound as the single query parameter in every branch.
     */
    public final long id;
    /**
     * DAO or holder that supplies converters; its expected type depends on kind.
     */
    public final Object source;

    public RoomRowMapper(int kind, long id, Object source) {
        this.kind = kind;
        this.id = id;
        this.source = source;
    }

    @Override
    public final Object apply2(Object connection) {
        int i = kind;
        Object source = this.source;
        long accountId = id;
        switch (i) {
            case 0: {
                DatabaseHolder dao = (DatabaseHolder) source;
                ValueHolder converters = dao.lazyDao;
                FilterHolder conn = (FilterHolder) connection;
                // getClass throws NullPointerException here if no connection was passed.
                conn.getClass();
                String sql = "SELECT * FROM account_info WHERE account_id = ?";
                SQLiteStatement stmt = conn.prepare(sql);
                // The finally block closes the statement even when binding, stepping or mapping
                // throws.
                try {
                    int paramIndex = 1;
                    // SQLite parameters are numbered from 1.
                    stmt.bindLong(paramIndex, accountId);
                    // Column positions are looked up by name once, before any row is read, and
                    // reused for every row.
                    int accountIdCol = DrawingUtils.getColumnIndex(stmt, "account_id");
                    int subscriptionsCol = DrawingUtils.getColumnIndex(stmt, "subscriptions");
                    int miscAccountInfoCol = DrawingUtils.getColumnIndex(stmt, "misc_account_info");
                    // Only the first row is read; no row gives null and further rows are ignored.
                    if (stmt.step()) {
                        long accountId_ = stmt.getLong(accountIdCol);
                        String subscriptionsJson = stmt.isNull(subscriptionsCol) ? null : stmt.getText(subscriptionsCol);
                        List subscriptions;
                        if (subscriptionsJson == null) {
                            subscriptions = null;
                        } else {
                            // The converter is fetched through the holder only when a non-null
                            // column needs parsing.
                            AccountInfoConverters converters2 = (AccountInfoConverters) converters.getValue();
                            subscriptions = converters2.parseSubscriptions(subscriptionsJson);
                        }
                        String miscJson = stmt.isNull(miscAccountInfoCol) ? null : stmt.getText(miscAccountInfoCol);
                        AccountMisc misc = null;
                        if (miscJson != null) {
                            AccountInfoConverters converters2 = (AccountInfoConverters) converters.getValue();
                            // A misc value that fails to decode is logged and left null, and the
                            // row is still returned with its other fields.
                            try {
                                Json json = converters2.json;
                                json.getClass();
                                KSerializer nullableSer = Drawable2.nullable(AccountMisc.Companion.serializer());
                                misc = (AccountMisc) json.decode(nullableSer, miscJson);
                            } catch (Exception e) {
                                Log.e("AccountInfoConverters", "", e);
                                // The exception is passed to the Sentry call only when
                                // SentryAccess.getHub() returns non-null.
                                if (SentryAccess.getHub() != null) {
                                    io.sentry.f4.a(e);
                                }
                            }
                        }
                        return new AccountInfo(accountId_, subscriptions, misc);
                    } else {
                        return null;
                    }
                } finally {
                    stmt.close();
                }
            }
            case 1:
                // Kind 1 delegates all query and mapping work, passing the id, DAO and connection.
                return HistoryDao_Impl.loadById(accountId, (HistoryDao_Impl) source, (FilterHolder) connection);
            case 2: {
                LemmyActionsDao_Impl dao = (LemmyActionsDao_Impl) source;
                FilterHolder conn = (FilterHolder) connection;
                conn.getClass();
                String sql = "SELECT * FROM lemmy_actions WHERE id = ?";
                SQLiteStatement stmt = conn.prepare(sql);
                try {
                    int paramIndex = 1;
                    stmt.bindLong(paramIndex, accountId);
                    int idCol = DrawingUtils.getColumnIndex(stmt, "id");
                    int tsCol = DrawingUtils.getColumnIndex(stmt, "ts");
                    int ctsCol = DrawingUtils.getColumnIndex(stmt, "cts");
                    int infoCol = DrawingUtils.getColumnIndex(stmt, "info");
                    int ftsCol = DrawingUtils.getColumnIndex(stmt, "fts");
                    int errorCol = DrawingUtils.getColumnIndex(stmt, "error");
                    int seenCol = DrawingUtils.getColumnIndex(stmt, "seen");
                    int cotsCol = DrawingUtils.getColumnIndex(stmt, "cots");
                    int statusCol = DrawingUtils.getColumnIndex(stmt, "status");
                    ArrayList list = new ArrayList();
                    // Every matching row is mapped, so the result is an empty list rather than
                    // null when nothing matches.
                    while (stmt.step()) {
                        // This local id shadows the field; the parameter was already bound from
                        // accountId.
                        long id = stmt.getLong(idCol);
                        long ts = stmt.getLong(tsCol);
                        long cts = stmt.getLong(ctsCol);
                        String infoJson = stmt.isNull(infoCol) ? null : stmt.getText(infoCol);
                        ActionInfo info;
                        if (infoJson == null) {
                            info = null;
                        } else {
                            info = dao.getConverters().toActionInfo(infoJson);
                        }
                        // fts and cots are nullable columns and come back as boxed Long or null.
                        Long fts = stmt.isNull(ftsCol) ? null : stmt.getLong(ftsCol);
                        String errorStr = stmt.isNull(errorCol) ? null : stmt.getText(errorCol);
                        LemmyActionFailureReason error = null;
                        if (errorStr != null) {
                            error = dao.getConverters().toFailureReason(errorStr);
                        }
                        // seen is stored as an integer: NULL gives null, 0 gives false and any
                        // other value, such as 2, gives true.
                        Integer seenInt = stmt.isNull(seenCol) ? null : (int) stmt.getLong(seenCol);
                        Boolean seen = seenInt == null ? null : (seenInt.intValue() != 0);
                        Long cots = stmt.isNull(cotsCol) ? null : stmt.getLong(cotsCol);
                        ActionStatus status = null;
                        // The status text is converted only when the column is not NULL; otherwise
                        // status stays null.
                        if (stmt.isNull(statusCol) == false) {
                            status = LemmyActionsDao_Impl.stringToActionStatus(stmt.getText(statusCol));
                        }
                        list.add(new LemmyAction(id, ts, cts, info, fts, error, seen, cots, status));
                    }
                    return list;
                } finally {
                    stmt.close();
                }
            }
            default: {
                TemplateHolder holder = (TemplateHolder) source;
                FilterHolder conn = (FilterHolder) connection;
                conn.getClass();
                String sql = "SELECT * FROM templates WHERE id = ?";
                SQLiteStatement stmt = conn.prepare(sql);
                try {
                    int paramIndex = 1;
                    stmt.bindLong(paramIndex, accountId);
                    int idCol = DrawingUtils.getColumnIndex(stmt, "id");
                    int ctsCol = DrawingUtils.getColumnIndex(stmt, "cts");
                    int utsCol = DrawingUtils.getColumnIndex(stmt, "uts");
                    int accountIdCol = DrawingUtils.getColumnIndex(stmt, "account_id");
                    int accountInstanceCol = DrawingUtils.getColumnIndex(stmt, "account_instance");
                    int templateTypeCol = DrawingUtils.getColumnIndex(stmt, "template_type");
                    int dataCol = DrawingUtils.getColumnIndex(stmt, "data");
                    ArrayList list = new ArrayList();

                    while (stmt.step()) {
                        long id = stmt.getLong(idCol);
                        long cts = stmt.getLong(ctsCol);
                        long uts = stmt.getLong(utsCol);
                        long accountId_ = stmt.getLong(accountIdCol);
                        String instance = stmt.getText(accountInstanceCol);
                        // The stored type is narrowed to int.
                        int type = (int) stmt.getLong(templateTypeCol);
                        String dataStr = stmt.isNull(dataCol) ? null : stmt.getText(dataCol);
                        TemplateData data = null;
                        if (dataStr == null) {
                            data = null;
                        } else {
                            // The converter is fetched through the holder for each row with
                            // non-null data.
                            TemplateDataConverter converter = (TemplateDataConverter) holder.lazyConverter.getValue();
                            data = converter.parse(dataStr);
                        }
                        list.add(new TemplateEntry(id, cts, uts, accountId_, instance, type, data));
                    }
                    return list;
                } finally {
                    stmt.close();
                }
            }
        }
    }
}

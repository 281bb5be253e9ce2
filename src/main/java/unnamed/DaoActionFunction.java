/*
 * Runs one of several small callbacks chosen by a kind byte. Each callback uses two captured
 * objects plus the single argument passed to invoke. Most kinds cast that argument to
 * androidx.sqlite.SQLiteConnection and either insert an entity through a DAO's insert adapter, run a
 * SELECT that maps rows to entries, or run an UPDATE on workspec. The other kinds fill in a
 * LiveValue, a dialog spec, an image view or a fragment action. The creator must pair each kind
 * with the object and argument types its branch casts to, because a mismatch throws
 * ClassCastException only when invoke runs.
 */
package unnamed;

import androidx.work.Data;

import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.work.WorkInfo;

import com.quarerix.summit.emoji.db.TextEmojiEntry;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.lemmy.userTags.UserTag;
import com.quarerix.summit.lemmy.userTags.UserTagConfig;
import com.quarerix.summit.lemmy.userTags.UserTagEntry;
import com.quarerix.summit.lemmy.userTags.UserTagsFragment;
import com.quarerix.summit.localTracking.TrackedAction;
import com.quarerix.summit.preview.VideoViewerFragment;
import com.quarerix.summit.settings.importAndExport.ViewCurrentSettingsFragment;
import com.quarerix.summit.templates.db.TemplateEntry;
import com.quarerix.summit.user.UserCommunitiesDao_Impl;
import com.quarerix.summit.user.UserCommunityEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** One callback class for several actions; {@code kind} picks the action and how the captured pair is used. */
public final class DaoActionFunction implements Invokable {

    /**
     * Selects the branch in invoke. Values 0 to 14 each have their own case, and every other
     * value, including negatives, falls to the default RowDao insert.
     */
    public final byte kind;
    /**
     * First captured object, whose type depends on kind: for example a TemplateEntryDao for kind
     * 0, or a SQL string for kind 2.
     */
    public final Object first;
    /**
     * Second captured object, cast per kind: for example the TemplateEntry to insert for kind 0,
     * or the list of TrackedAction values to bind for kind 2.
     */
    public final Object second;

    /**
     * Builds the kind 2 query callback. Each TrackedAction in actions is bound in list order into
     * sql, so sql needs one placeholder per list element.
     */
    public DaoActionFunction(String sql, List actions, TrackedActionDao dao) {
        this.kind = 2;
        this.first = sql;
        this.second = actions;
    }

    /**
     * General constructor. The caller chooses b and must pass obj and obj2 of the types that
     * branch casts first and second to.
     */
    public DaoActionFunction(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                TemplateEntryDao templateEntryDao = (TemplateEntryDao) this.first;
                TemplateEntry templateEntry = (TemplateEntry) this.second;
                androidx.sqlite.SQLiteConnection it = (androidx.sqlite.SQLiteConnection) obj;
                // Kind 0 is the only insert that passes back the adapter's result, here from
                // insertAndReturnId, instead of Unit.
                return templateEntryDao.insertAdapter.insertAndReturnId(it, templateEntry);
            case 1:
                Unit unit2 = Unit.INSTANCE;
                EmojiEntryInserter emojiEntryInserter = (EmojiEntryInserter) this.first;
                TextEmojiEntry textEmojiEntry = (TextEmojiEntry) this.second;
                androidx.sqlite.SQLiteConnection it2 = (androidx.sqlite.SQLiteConnection) obj;
                // Insert kinds 1, 3, 11, 12 and the default ignore any adapter result and return
                // Unit.INSTANCE, so callers always get the same non-null result.
                emojiEntryInserter.helper.insert(it2, textEmojiEntry);
                return unit2;
            case 2:
                String sql = (String) this.first;
                List<TrackedAction> list = (List<TrackedAction>) this.second;
                androidx.sqlite.SQLiteConnection __connection = (androidx.sqlite.SQLiteConnection) obj;
                // The SQLiteStatement is obtained from the argument for the caller-supplied sql. It is
                // closed in the finally block even if binding, mapping or action conversion
                // throws.
                SQLiteStatement statement = __connection.prepare(sql);
                try {
                    // Bind indexes start at 1. For a list of two actions, the first goes to index
                    // 1 and the second to index 2; an empty list binds nothing.
                    int i = 1;
                    for (TrackedAction trackedAction : list) {
                        // Each action is bound as text through TrackedActionDao.fromAction, and
                        // the event_action column is read back with toAction.
                        statement.bindText(i, TrackedActionDao.fromAction(trackedAction));
                        i++;
                    }
                    // Column positions are looked up by name once, before stepping, so the per-row
                    // loop reads each column by its position.
                    int s = CursorHelpers.getColumnIndexOrThrow(statement, "id");
                    int s2 = CursorHelpers.getColumnIndexOrThrow(statement, "userId");
                    int s3 = CursorHelpers.getColumnIndexOrThrow(statement, "ts");
                    int s4 = CursorHelpers.getColumnIndexOrThrow(statement, "event_action");
                    int s5 = CursorHelpers.getColumnIndexOrThrow(statement, "event");
                    ArrayList arrayList = new ArrayList();
                    // Each step yields one row. A query with no rows returns an empty list, never
                    // null.
                    while (statement.step()) {
                        arrayList.add(new TrackedEventEntry(statement.getLong(s), statement.getLong(s2), statement.getLong(s3), TrackedActionDao.toAction(statement.getText(s4)), statement.getBlob(s5)));
                    }
                    return arrayList;
                } finally {
                    statement.close();
                }
            case 3:
                Unit unit3 = Unit.INSTANCE;
                TrackedActionDao trackedActionDao = (TrackedActionDao) this.first;
                TrackedEventEntry trackedEventEntry = (TrackedEventEntry) this.second;
                androidx.sqlite.SQLiteConnection it3 = (androidx.sqlite.SQLiteConnection) obj;
                trackedActionDao.insertAdapter.insert(it3, trackedEventEntry);
                return unit3;
            case 4:
                DbTaskDispatcher dbTaskDispatcher = (DbTaskDispatcher) this.second;
                ((LiveValue) this.first).setValue(dbTaskDispatcher.run(obj));
                return Unit.INSTANCE;
            case 5:
                UploadImageHolder uploadImageHolder = (UploadImageHolder) this.first;
                LoadableImageView imageView = uploadImageHolder.imageView;
                // Kind 5 first disposes whatever request is tied to the image view. It then shows
                // a broken-image placeholder tinted with the theme's colorControlNormal.
                CursorHelpers.requestManager(imageView).dispose();
                Context context = ((com.quarerix.summit.uploads.UploadsAdapter) this.second).context;
                Drawable drawable = Drawables.getDrawable(context, R.drawable.broken_image_with_padding);
                // If the drawable lookup returns null, the tint is skipped and the view is given a
                // null drawable.
                if (drawable != null) {
                    drawable.setTint(ContextUtils.getColorFromAttribute(context, R.attr.colorControlNormal));
                }
                imageView.setImageDrawable(drawable);
                return Unit.INSTANCE;
            case 6:
                // Kind 6 hands the whole insert to UserCommunitiesDao_Impl.insertEntry and returns
                // its result unchanged.
                return UserCommunitiesDao_Impl.insertEntry((UserCommunitiesDao_Impl) this.first, (UserCommunityEntry) this.second, (androidx.sqlite.SQLiteConnection) obj);
            case 7:
                String actorId = (String) this.first;
                UserTagDao userTagDao = (UserTagDao) this.second;
                androidx.sqlite.SQLiteConnection __connection2 = (androidx.sqlite.SQLiteConnection) obj;
                // COLLATE NOCASE makes the actor_id match ignore letter case, so rows whose actor
                // ids differ only in case are all returned.
                SQLiteStatement statement2 = __connection2.prepare("SELECT * FROM user_tags WHERE actor_id = ? COLLATE NOCASE");
                try {
                    statement2.bindText(1, actorId);
                    int s6 = CursorHelpers.getColumnIndexOrThrow(statement2, "id");
                    int s7 = CursorHelpers.getColumnIndexOrThrow(statement2, "actor_id");
                    int s8 = CursorHelpers.getColumnIndexOrThrow(statement2, "tag");
                    int s9 = CursorHelpers.getColumnIndexOrThrow(statement2, "create_ts");
                    int s10 = CursorHelpers.getColumnIndexOrThrow(statement2, "update_ts");
                    int s11 = CursorHelpers.getColumnIndexOrThrow(statement2, "used_ts");
                    ArrayList arrayList2 = new ArrayList();
                    while (statement2.step()) {
                        long j = statement2.getLong(s6);
                        String actor = statement2.getText(s7);
                        String tagText = statement2.getText(s8);
                        // The tag column text is decoded to a UserTagConfig by the converters held
                        // in userTagDao. A null result aborts the whole read with
                        // IllegalStateException instead of skipping the row, and the finally block
                        // still closes the cursor.
                        UserTagConfig config = ((UserTagConverters) userTagDao.converters.getValue()).toConfig(tagText);
                        if (config != null) {
                            arrayList2.add(new UserTagEntry(j, actor, config, statement2.getLong(s9), statement2.getLong(s10), statement2.getLong(s11)));
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'com.quarerix.summit.lemmy.userTags.UserTagConfig', but it was NULL.");
                        }
                    }
                    return arrayList2;
                } finally {
                    statement2.close();
                }
            case 8:
                Unit unit4 = Unit.INSTANCE;
                UserTag userTag = (UserTag) this.first;
                androidx.fragment.app.Fragment fragment = (UserTagsFragment) this.second;
                DialogSpec showAlertDialog = (DialogSpec) obj;
                // Kind 8 only fills in the dialog spec. The tag name goes into extras under key
                // "tag" and into the formatted warning message, with delete as the positive button
                // and cancel as the negative button.
                showAlertDialog.extras.putString("tag", userTag.name);
                String message = fragment.E(R.string.warn_delete_user_tag, userTag.name);
                showAlertDialog.message = message;
                showAlertDialog.positiveButtonRes = R.string.delete;
                showAlertDialog.negativeButtonRes = R.string.cancel;
                return unit4;
            case 9:
                Unit unit5 = Unit.INSTANCE;
                VideoViewerFragment videoViewerFragment = (VideoViewerFragment) this.first;
                String str = (String) this.second;
                String url = videoViewerFragment.getArgs().url;
                com.quarerix.summit.lemmy.utils.actions.MoreActionsHelper moreActionsHelper = videoViewerFragment.moreActionsHelper;
                // Kind 9 takes the URL and video type from the fragment args and passes the
                // captured string to MediaActions.showMoreOptions. A null moreActionsHelper goes
                // to KtChecks.throwUninitialized instead.
                if (moreActionsHelper != null) {
                    androidx.fragment.app.FragmentManager t = videoViewerFragment.getChildFragmentManager();
                    Objects.requireNonNull(t);
                    MediaActions.showMoreOptions(videoViewerFragment, str, url, moreActionsHelper, t, videoViewerFragment.getArgs().videoType);
                    return unit5;
                }
                KtChecks.throwUninitialized("moreActionsHelper");
                throw null;
            case 10:
                Unit unit6 = Unit.INSTANCE;
                ViewCurrentSettingsFragment viewCurrentSettingsFragment = (ViewCurrentSettingsFragment) this.first;
                Context context2 = (Context) this.second;
                String fileName = (String) obj;
                androidx.fragment.app.FragmentManager manager = viewCurrentSettingsFragment.getChildFragmentManager();
                Objects.requireNonNull(manager);
                // Kind 10 treats the invoke argument as a file name. The dialog always gets the
                // app's main.db database path, converted to a file Uri.
                File databasePath = context2.getDatabasePath("main.db");
                Uri uri = Uri.fromFile(databasePath);
                TableDetailsDialogs.show(manager, uri, fileName);
                return unit6;
            case 11:
                Unit unit7 = Unit.INSTANCE;
                RecordDao recordDao = (RecordDao) this.first;
                RecordEntity recordEntity = (RecordEntity) this.second;
                androidx.sqlite.SQLiteConnection it5 = (androidx.sqlite.SQLiteConnection) obj;
                recordDao.insertAdapter.insert(it5, recordEntity);
                return unit7;
            case 12:
                Unit unit8 = Unit.INSTANCE;
                ItemDao itemDao = (ItemDao) this.first;
                ItemEntity itemEntity = (ItemEntity) this.second;
                androidx.sqlite.SQLiteConnection it6 = (androidx.sqlite.SQLiteConnection) obj;
                itemDao.insertAdapter.insert(it6, itemEntity);
                return unit8;
            case 13:
                WorkInfo.State workInfo$State = (WorkInfo.State) this.first;
                String id = (String) this.second;
                androidx.sqlite.SQLiteConnection connection = (androidx.sqlite.SQLiteConnection) obj;
                SQLiteStatement statement3 = connection.prepare("UPDATE workspec SET state=? WHERE id=?");
                try {
                    // The WorkInfo$State is stored as the integer that CursorHelpers.stateToInt
                    // yields for it.
                    statement3.bindLong(1, CursorHelpers.stateToInt(workInfo$State));
                    statement3.bindText(2, id);
                    // One step executes the UPDATE. The returned Integer comes from
                    // CursorUtils.getTotalChangedRows on the argument, and it is computed before
                    // the finally block closes the statement.
                    statement3.step();
                    return Integer.valueOf(CursorUtils.getTotalChangedRows(connection));
                } finally {
                    statement3.close();
                }
            case 14:
                Data value2 = (Data) this.first;
                String id2 = (String) this.second;
                androidx.sqlite.SQLiteConnection connection2 = (androidx.sqlite.SQLiteConnection) obj;
                SQLiteStatement statement4 = connection2.prepare("UPDATE workspec SET output=? WHERE id=?");
                try {
                    // Kind 14 writes the serialized bytes of the Data into output for the
                    // given id. It returns Unit without reporting how many rows changed.
                    statement4.bindBlob(1, WorkDataSerializer.toByteArray(value2));
                    statement4.bindText(2, id2);
                    statement4.step();
                } finally {
                    statement4.close();
                }
                return Unit.INSTANCE;
            default:
                // Every kind not listed above, such as 15, lands here and inserts a RowEntity. A
                // wrong kind therefore takes this path and fails only if the captured objects do
                // not cast.
                Unit unit9 = Unit.INSTANCE;
                RowDao rowDao = (RowDao) this.first;
                RowEntity rowEntity = (RowEntity) this.second;
                androidx.sqlite.SQLiteConnection it7 = (androidx.sqlite.SQLiteConnection) obj;
                rowDao.insertAdapter.insert(it7, rowEntity);
                return unit9;
        }
    }
}

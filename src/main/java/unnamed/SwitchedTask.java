/*
 * One Transform that does one of many unrelated jobs, picked by kind. Cases 0 to 18 and a default
 * each cast first and second to the types their job expects and use input as the argument. Most
 * database cases take an SQLiteConnection as input and insert an entry, run an update or read rows
 * into a list; the others toggle notification settings, fill a dialog builder, set an image or
 * open a screen. Results are Unit unless a case returns a row id, a list, a change count or a
 * delegate's value, and any throwable is rethrown unchanged.
 */
package unnamed;

import androidx.work.Data;

import androidx.sqlite.SQLiteStatement;

import androidx.sqlite.SQLiteConnection;

import kotlin.Unit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;

import androidx.work.WorkInfo;

import com.quarerix.summit.account.Account;
import com.quarerix.summit.db.preview.TableDetailsDialogFragment;
import com.quarerix.summit.emoji.db.TextEmojiEntry;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.lemmy.CommunityRef;
import com.quarerix.summit.lemmy.userTags.UserTag;
import com.quarerix.summit.lemmy.userTags.UserTagConfig;
import com.quarerix.summit.lemmy.userTags.UserTagEntry;
import com.quarerix.summit.lemmy.userTags.UserTagsFragment;
import com.quarerix.summit.lemmy.utils.actions.CommunityActions;
import com.quarerix.summit.localTracking.TrackedAction;
import com.quarerix.summit.notifications.NotificationsManager;
import com.quarerix.summit.preview.VideoViewerFragment;
import com.quarerix.summit.settings.importAndExport.ViewCurrentSettingsFragment;
import com.quarerix.summit.settings.notifications.SettingsNotificationsFragment;
import com.quarerix.summit.signUp.SignUpFragment;
import com.quarerix.summit.signUp.SignUpModel;
import com.quarerix.summit.templates.db.TemplateEntry;
import com.quarerix.summit.uploads.UploadsHelper;
import com.quarerix.summit.user.UserCommunitiesDao_Impl;
import com.quarerix.summit.user.UserCommunityEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class SwitchedTask implements Transform {
    /**
     * kind selects the branch in apply; the casts there assume first and second were given with
     * that branch's types, and a mismatch fails with ClassCastException only when apply runs.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * This constructor fixes kind 6, so first is the query text and second the list of tracked
     * actions bound into it.
     */
    public SwitchedTask(String sql, List actions, TrackedActionStore trackedActionStore) {
        this.kind = 6;
        this.first = sql;
        this.second = actions;
    }

    @Override
    public final Object apply(Object input) {
        try {
            int kind = this.kind;
            // drawable stays null unless case 9 loads the error drawable.
            Drawable drawable = null;
            // i starts at 1 because SQLite parameter indices are one-based; only case 6 advances
            // it.
            int i = 1;
            Unit unit = Unit.INSTANCE;
            Object obj = this.second;
            Object obj2 = this.first;
            switch (kind) {
                case 0:
                    {
                        SettingsNotificationsFragment fragment = (SettingsNotificationsFragment) obj2;
                        Context context = (Context) obj;
                        boolean enabled = fragment.getPreferences().isNotificationsOn();
                        boolean newValue = !enabled;
                        // Only turning notifications on from off on API 33 or later needs the
                        // POST_NOTIFICATIONS runtime permission; turning them off, or on below API
                        // 33, just stores the flipped value.
                        if (!enabled && Build.VERSION.SDK_INT >= 33) {
                            new NotificationAccess(context);
                            // A result other than 0 (PERMISSION_GRANTED) launches the permission
                            // request instead of enabling now.
                            if (ContextHelpers.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0) {
                                fragment.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS", null);
                            } else {
                                fragment.setNotificationsEnabled(true);
                            }
                        } else {
                            fragment.setNotificationsEnabled(newValue);
                        }
                        return unit;
                    }
                case 1:
                    {
                        SettingsNotificationsFragment fragment = (SettingsNotificationsFragment) obj2;
                        AccountSettingItem item = (AccountSettingItem) obj;
                        boolean booleanValue = (Boolean) input;
                        NotificationsManager notificationsManager = fragment.getViewModel().notificationsManager;
                        Account account = item.account;
                        // The boolean input is stored per account under the account key followed
                        // by _isOn, so a key abc writes abc_isOn.
                        notificationsManager.preferences.edit().putBoolean(AccountKeys.keyOf(account).concat("_isOn"), booleanValue).apply();
                        return unit;
                    }
                case 2:
                    {
                        SignUpFragment signUpFragment = (SignUpFragment) obj2;
                        SignUpViews views = (SignUpViews) obj;
                        SignUpModel model = (SignUpModel) input;
                        SignUpFragment.onModelChanged(signUpFragment, views, model);
                        return unit;
                    }
                case 3:
                    {
                        // Cases 3, 5, 7, 15, 16 and the default all insert second through first's
                        // insert adapter or helper on the given connection and return Unit.
                        EntryStore store = (EntryStore) obj2;
                        StoreEntry entry = (StoreEntry) obj;
                        SQLiteConnection db = (SQLiteConnection) input;
                        store.insertAdapter.insert(db, entry);
                        return unit;
                    }
                case 4:
                    {
                        TemplatesDao dao = (TemplatesDao) obj2;
                        TemplateEntry entry = (TemplateEntry) obj;
                        SQLiteConnection db = (SQLiteConnection) input;
                        // Unlike the other insert cases, this one returns the value from
                        // insertAndGetId instead of Unit.
                        return dao.insertAdapter.insertAndGetId(db, entry);
                    }
                case 5:
                    {
                        TextEmojiDao dao = (TextEmojiDao) obj2;
                        TextEmojiEntry entry = (TextEmojiEntry) obj;
                        SQLiteConnection db = (SQLiteConnection) input;
                        dao.insertAdapter.insert(db, entry);
                        return unit;
                    }
                case 6:
                    {
                        String str = (String) obj2;
                        List list = (List) obj;
                        SQLiteConnection db = (SQLiteConnection) input;
                        // Placeholders are filled in list order with each action's string form, so
                        // three actions bind parameters 1, 2 and 3.
                        SQLiteStatement statement = db.prepare(str);
                        ArrayList arrayList;
                        try {
                            for (TrackedAction action : (List<TrackedAction>) list) {
                                statement.bindText(i, TrackedActionStore.actionToString(action));
                                i++;
                            }
                            // Column positions are found by name once before stepping, so each row
                            // reads id, userId, ts, event_action and event by index; event_action
                            // is parsed back into a TrackedAction and event stays a raw blob.
                            int p = CommonUtils.columnIndexOrThrow(statement, "id");
                            int p2 = CommonUtils.columnIndexOrThrow(statement, "userId");
                            int p3 = CommonUtils.columnIndexOrThrow(statement, "ts");
                            int p4 = CommonUtils.columnIndexOrThrow(statement, "event_action");
                            int p5 = CommonUtils.columnIndexOrThrow(statement, "event");
                            arrayList = new ArrayList<>();
                            while (statement.step()) {
                                long j = statement.getLong(p);
                                long j2 = statement.getLong(p2);
                                long j3 = statement.getLong(p3);
                                TrackedAction action = TrackedActionStore.parseAction(statement.getText(p4));
                                byte[] blob = statement.getBlob(p5);
                                arrayList.add(new TrackedActionEntry(j, j2, j3, action, blob));
                            }
                        } finally {
                            statement.close();
                        }
                        // A query with no rows returns a new, empty list.
                        return arrayList;
                    }
                case 7:
                    {
                        TrackedActionStore store = (TrackedActionStore) obj2;
                        TrackedActionEntry entry = (TrackedActionEntry) obj;
                        SQLiteConnection db = (SQLiteConnection) input;
                        store.helper.insert(db, entry);
                        return unit;
                    }
                case 8:
                    ((ks3ValueHolder) obj2).setValue(((TransformLambda) obj).apply(input));
                    return unit;
                case 9:
                    {
                        UploadImageHolder holder = (UploadImageHolder) obj2;
                        UploadsHelper uploadsHelper = (UploadsHelper) obj;
                        ImageRequests.forView(holder.imageView).clear();
                        AppImageView imageView = holder.imageView;
                        Context context = uploadsHelper.context;
                        CommunityRef.CommunityRefByName communityRef = SummitCommunityLinks.summitCommunityRef;
                        Drawable errorDrawable = ThemeResources.getDrawable(context, R.drawable.broken_image_with_padding);
                        // The broken-image drawable is tinted with the theme's colorControlNormal;
                        // if it cannot be loaded, the view's image is set to null.
                        if (errorDrawable != null) {
                            errorDrawable.setTint(ThemeResources.getColorFromAttr(context, R.attr.colorControlNormal));
                            drawable = errorDrawable;
                        }
                        imageView.setImageDrawable(drawable);
                        return unit;
                    }
                case 10:
                    return UserCommunitiesDao_Impl.insertEntry((UserCommunitiesDao_Impl) obj2, (UserCommunityEntry) obj, (SQLiteConnection) input);
                case 11:
                    {
                        String str2 = (String) obj2;
                        UserTagsDao dao = (UserTagsDao) obj;
                        SQLiteConnection db = (SQLiteConnection) input;
                        // Here first is the actor id and second the DAO; COLLATE NOCASE makes the
                        // id match ignore ASCII case, so differently cased ids return the same
                        // tags.
                        SQLiteStatement statement = db.prepare("SELECT * FROM user_tags WHERE actor_id = ? COLLATE NOCASE");
                        ArrayList arrayList2;
                        try {
                            statement.bindText(1, str2);
                            int p6 = CommonUtils.columnIndexOrThrow(statement, "id");
                            int p7 = CommonUtils.columnIndexOrThrow(statement, "actor_id");
                            int p8 = CommonUtils.columnIndexOrThrow(statement, "tag");
                            int p9 = CommonUtils.columnIndexOrThrow(statement, "create_ts");
                            int p10 = CommonUtils.columnIndexOrThrow(statement, "update_ts");
                            int p11 = CommonUtils.columnIndexOrThrow(statement, "used_ts");
                            arrayList2 = new ArrayList<>();
                            while (statement.step()) {
                                long j4 = statement.getLong(p6);
                                String actorId = statement.getText(p7);
                                String tagText = statement.getText(p8);
                                // Each tag column is parsed through the current tagsConfig
                                // preference; one row it cannot parse ends the whole read with
                                // IllegalStateException, and the finally still closes the
                                // statement.
                                UserTagConfig userTagConfig = ((TagsConfigPreference) dao.tagsConfig.getValue()).parse(tagText);
                                if (userTagConfig == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'com.quarerix.summit.lemmy.userTags.UserTagConfig', but it was NULL.");
                                }
                                long createTs = statement.getLong(p9);
                                long updateTs = statement.getLong(p10);
                                long usedTs = statement.getLong(p11);
                                arrayList2.add(new UserTagEntry(j4, actorId, userTagConfig, createTs, updateTs, usedTs));
                            }
                        } finally {
                            statement.close();
                        }
                        return arrayList2;
                    }
                case 12:
                    {
                        UserTag userTag = (UserTag) obj2;
                        androidx.fragment.app.Fragment userTagsFragment = (UserTagsFragment) obj;
                        AlertBuilder alertBuilder = (AlertBuilder) input;
                        // The actor id is also put in the builder's extras under "tag", together
                        // with the warning message and the delete and cancel buttons.
                        alertBuilder.extras.putString("tag", userTag.actorId);
                        String message = userTagsFragment.E(R.string.warn_delete_user_tag, userTag.actorId);
                        alertBuilder.message = message;
                        alertBuilder.positiveButtonRes = R.string.delete;
                        alertBuilder.negativeButtonRes = R.string.cancel;
                        return unit;
                    }
                case 13:
                    {
                        VideoViewerFragment videoViewerFragment = (VideoViewerFragment) obj2;
                        String str3 = (String) obj;
                        String url = videoViewerFragment.getArgs().url;
                        CommunityActions communityActions = videoViewerFragment.moreActionsHelper;
                        // moreActionsHelper must be set before this case runs; if it is null,
                        // Equality.throwUninitialized is called with its name and the throw ends
                        // the case.
                        if (communityActions == null) {
                            Equality.throwUninitialized("moreActionsHelper");
                            throw null;
                        }
                        androidx.fragment.app.FragmentManager activity = videoViewerFragment.getChildFragmentManager();
                        // second supplies the text passed to showMoreOptions, while the URL and
                        // the options come from the fragment's arguments.
                        Architecture.showMoreOptions(videoViewerFragment, str3, url, communityActions, activity, videoViewerFragment.getArgs().options);
                        return unit;
                    }
                case 14:
                    {
                        androidx.fragment.app.Fragment viewCurrentSettingsFragment = (ViewCurrentSettingsFragment) obj2;
                        Context context3 = (Context) obj;
                        String table = (String) input;
                        int companionId = TableDetailsDialogFragment.COMPANION_ID;
                        androidx.fragment.app.FragmentManager activity = viewCurrentSettingsFragment.getChildFragmentManager();
                        // The table named by input is shown from the app's main.db file, which is
                        // passed as a file Uri together with the child fragment manager.
                        File databasePath = context3.getDatabasePath("main.db");
                        Uri fromFile = Uri.fromFile(databasePath);
                        ViewBindings.showTableDetails(activity, fromFile, table);
                        return unit;
                    }
                case 15:
                    {
                        RecordStore store = (RecordStore) obj2;
                        StoredRecord record = (StoredRecord) obj;
                        SQLiteConnection db = (SQLiteConnection) input;
                        store.insertAdapter.insert(db, record);
                        return unit;
                    }
                case 16:
                    {
                        RowStore store = (RowStore) obj2;
                        StoredRow row = (StoredRow) obj;
                        SQLiteConnection db = (SQLiteConnection) input;
                        store.insertAdapter.insert(db, row);
                        return unit;
                    }
                case 17:
                    {
                        WorkInfo.State workInfo$State = (WorkInfo.State) obj2;
                        String str4 = (String) obj;
                        SQLiteConnection db = (SQLiteConnection) input;
                        // The state converted by WorkTypeConverters is bound as parameter 1 and
                        // the id from second as parameter 2.
                        SQLiteStatement statement = db.prepare("UPDATE workspec SET state=? WHERE id=?");
                        int changes;
                        try {
                            statement.bindLong(1, WorkTypeConverters.stateToInt(workInfo$State));
                            statement.bindText(2, str4);
                            statement.step();
                            // The change count is read from the connection before the statement is
                            // closed, and it becomes this case's result instead of Unit.
                            changes = ScopeVisitor.getTotalChanges(db);
                        } finally {
                            statement.close();
                        }
                        return changes;
                    }
                case 18:
                    {
                        Data workData = (Data) obj2;
                        String str5 = (String) obj;
                        SQLiteConnection db = (SQLiteConnection) input;
                        SQLiteStatement statement = db.prepare("UPDATE workspec SET output=? WHERE id=?");
                        try {
                            Data empty = Data.EMPTY;
                            // The Data in first is serialized to bytes for the output column of
                            // the row whose id is second.
                            statement.bindBlob(1, WorkDataSerializer.toByteArray(workData));
                            statement.bindText(2, str5);
                            statement.step();
                        } finally {
                            statement.close();
                        }
                        return unit;
                    }
                default:
                    {
                        ItemStore store = (ItemStore) obj2;
                        StoredItem item = (StoredItem) obj;
                        SQLiteConnection db = (SQLiteConnection) input;
                        store.insertAdapter.insert(db, item);
                        return unit;
                    }
            }
        } catch (Throwable thrown) {
            // sneakyThrow's type parameter is inferred as RuntimeException here, so checked
            // exceptions pass through apply without a throws clause; the leading throw tells the
            // compiler the branch never returns.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * kind should be one that apply handles; any value outside 0 to 18 goes to the default insert
     * case.
     */
    public SwitchedTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

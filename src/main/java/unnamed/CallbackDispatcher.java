/*
 * Runs one of many unrelated callbacks through a single Transform: apply switches on the immutable
 * kind and casts both the captured target and the argument p to the types that branch expects.
 * Most branches act on a UI component, view model or controller and return Unit. Kinds 13, 14 and
 * 21 read a table through an SQLiteConnection and return a list of rows. Kind 26 returns a new
 * object, and any kind outside 0–28 returns the target itself. A creator must pair each kind with
 * a target of the matching type, or apply fails with ClassCastException, which is rethrown
 * unchanged like every other throwable.
 */
package unnamed;

import kotlin.Unit;

import androidx.sqlite.SQLiteStatement;

import androidx.sqlite.SQLiteConnection;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.FragmentNavigator;

import com.canhub.cropper.CropImageActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.quarerix.summit.account.Account;
import com.quarerix.summit.account.AccountSettings;
import com.quarerix.summit.accountUi.AccountsAndSettingsDialogFragment;
import com.quarerix.summit.actions.ui.ActionHandler;
import com.quarerix.summit.aiDetector.AiDetectorDialogFragment;
import com.quarerix.summit.alert.AlertDialogFragment;
import com.quarerix.summit.api.dto.lemmy.CommentView;
import com.quarerix.summit.api.dto.lemmy.GetCommentsResponse;
import com.quarerix.summit.api.dto.lemmy.GetPersonDetailsResponse;
import com.quarerix.summit.api.dto.lemmy.SearchResponse;
import com.quarerix.summit.db.preview.DbDetailsDialogFragment;
import com.quarerix.summit.db.preview.TableDetailsDialogFragment;
import com.quarerix.summit.db.raw.TableInfo;
import com.quarerix.summit.drafts.DraftData;
import com.quarerix.summit.drafts.DraftEntry;
import com.quarerix.summit.editTextToolbar.EditTextToolbarSettingsDialogFragment;
import com.quarerix.summit.emoji.EmojiPicker;
import com.quarerix.summit.filterLists.FilterEntry;
import com.quarerix.summit.filterLists.FilterEntryOptions;
import com.quarerix.summit.image.ImageInfoDialogFragment;
import com.quarerix.summit.image.ImageInfoViewModel;
import com.quarerix.summit.inbox.conversation.ConversationFragment;
import com.quarerix.summit.lemmy.CommunityRef;
import com.quarerix.summit.lemmy.PageRef;
import com.quarerix.summit.lemmy.communityInfo.CommunityInfoViewModel;
import com.quarerix.summit.lemmy.fastAccountSwitcher.FastAccountSwitcherDialogFragment;
import com.quarerix.summit.main.MainActivity;
import com.quarerix.summit.models.PostView;
import com.quarerix.summit.presets.AdminPresetsFragment;
import com.quarerix.summit.presets.AdminPresetsViewModel;
import com.quarerix.summit.preferences.AppPreferences;
import com.quarerix.summit.preferences.ThemeManager;
import com.quarerix.summit.preview.VideoType;
import com.quarerix.summit.settings.hiddenPosts.HiddenPostsFragment;
import com.quarerix.summit.settings.theme.ColorSchemePickerDialogFragment;
import com.quarerix.summit.settings.theme.FontPickerDialogFragment;
import com.quarerix.summit.settings.webSettings.changePassword.ChangePasswordDialogFragment;
import com.quarerix.summit.user.UserCommunityItem;
import com.quarerix.summit.util.BaseFragment;
import com.quarerix.summit.util.SummitActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import kotlin.Pair;
import kotlin.Result;

/**
 * Single-argument callback whose behaviour is selected by {@code kind}.
 */
public final class CallbackDispatcher implements Transform {
    /**
     * Selects the branch in apply; values 0–28 have their own case and any other value takes the
     * default branch.
     */
    public final int kind;
    /**
     * Receiver for the chosen branch; its runtime type must match what that kind casts it to.
     */
    public final Object target;

    /**
     * Stores the pair unchanged; nothing checks here that kind and target agree, so a mismatch
     * only shows when apply runs.
     */
    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Returns Unit.INSTANCE for side-effect branches, a list for the query branches, a
     * NavigationCallback for kind 26 and the target for the default.
     */
    @Override
    public final Object apply(Object p) {
        // Everything thrown inside, checked or not, reaches the catch below and is rethrown as-is.
        try {
            Unit unit = Unit.INSTANCE;
            Object target = this.target;
            // Stays null unless kind 24 sees an Account, so that branch puts a null result in the
            // bundle for any other BaseAccount.
            Object selectedAccount = null;
            switch (this.kind) {
                case 0:
                    // Renders one element for a collection's text form; the element that is the
                    // collection itself prints as "(this Collection)" so a self-containing
                    // collection does not recurse.
                    return p == ((CollectionBase) target) ? "(this Collection)" : String.valueOf(p);
                case 1: {
                    AccountSettings accountSettings = (AccountSettings) target;
                    // p wraps a kotlin Result; a Result.Failure value skips all the work and
                    // returns Unit.
                    Object value = ((Result) p).value;
                    if (!(value instanceof Result.Failure)) {
                        if (value instanceof Result.Failure) {
                            value = null;
                        }
                        if (value != null) {
                            // For a plain list only the first element is inspected to choose the
                            // type; an empty list or a null first element adds nothing.
                            if (value instanceof List) {
                                List<?> list = (List) value;
                                if (!list.isEmpty()) {
                                    Object first = CollectionHelpers.first(list);
                                    if (first != null) {
                                        if (first instanceof CommentView) {
                                            Iterator<?> commentIterator = list.iterator();
                                            while (commentIterator.hasNext()) {
                                                AccountSettings.addItem(accountSettings, commentIterator.next());
                                            }
                                        } else if (first instanceof PostView) {
                                            Iterator<?> postIterator = list.iterator();
                                            while (postIterator.hasNext()) {
                                                AccountSettings.addItem(accountSettings, postIterator.next());
                                            }
                                        }
                                    }
                                }
                            } else if (value instanceof GetPostResponse) {
                                AccountSettings.addItem(accountSettings, ((GetPostResponse) value).postView);
                            } else if (value instanceof PostListResponse) {
                                Iterator<PostView> postIterator = ((PostListResponse) value).posts.iterator();
                                while (postIterator.hasNext()) {
                                    AccountSettings.addItem(accountSettings, postIterator.next());
                                }
                            } else if (value instanceof GetCommentsResponse) {
                                Iterator<CommentView> commentIterator = ((GetCommentsResponse) value).getComments().iterator();
                                while (commentIterator.hasNext()) {
                                    AccountSettings.addItem(accountSettings, commentIterator.next());
                                }
                            } else if (value instanceof GetPersonDetailsResponse) {
                                // Comments are added before posts, so items reach
                                // AccountSettings.addItem in that order.
                                GetPersonDetailsResponse getPersonDetailsResponse = (GetPersonDetailsResponse) value;
                                Iterator<CommentView> commentIterator = getPersonDetailsResponse.getComments().iterator();
                                while (commentIterator.hasNext()) {
                                    AccountSettings.addItem(accountSettings, commentIterator.next());
                                }
                                Iterator<com.quarerix.summit.api.dto.lemmy.PostView> postIterator = getPersonDetailsResponse.getPosts().iterator();
                                while (postIterator.hasNext()) {
                                    AccountSettings.addItem(accountSettings, postIterator.next());
                                }
                            } else if (value instanceof SearchResponse) {
                                SearchResponse searchResponse = (SearchResponse) value;
                                Iterator<CommentView> commentIterator = searchResponse.getComments().iterator();
                                while (commentIterator.hasNext()) {
                                    AccountSettings.addItem(accountSettings, commentIterator.next());
                                }
                                Iterator<com.quarerix.summit.api.dto.lemmy.PostView> postIterator = searchResponse.getPosts().iterator();
                                while (postIterator.hasNext()) {
                                    AccountSettings.addItem(accountSettings, postIterator.next());
                                }
                            }
                        }
                        // Values of any type not tested above are ignored without error.
                        return unit;
                    }
                    return unit;
                }
                case 2: {
                    AccountsAndSettingsDialogFragment accountsAndSettingsDialogFragment = (AccountsAndSettingsDialogFragment) this.target;
                    AccountSelection accountSelection = (AccountSelection) p;
                    int requestId = AccountsAndSettingsDialogFragment.REQUEST_ID;
                    // Builds the page reference from the selected account id and navigates the
                    // MainActivity obtained from z0() to it.
                    SummitActivity.navigateTo((MainActivity) accountsAndSettingsDialogFragment.z0(), NavigationUtils.toPageRef(accountSelection.accountId), false, false, null, 14);
                    accountsAndSettingsDialogFragment.O0(false, false);
                    return unit;
                }
                case 3:
                    ActionHandler actionHandler = (ActionHandler) target;
                    String url = (String) p;
                    // getClass() throws NullPointerException for a null url before any link is
                    // opened.
                    url.getClass();
                    actionHandler.navigator.openLink(url, VideoType.Unknown, null);
                    return unit;
                case 4: {
                    AdminPresetsFragment adminPresetsFragment = (AdminPresetsFragment) target;
                    ((View) p).getClass();
                    ((AdminPresetsViewModel) adminPresetsFragment.viewModel.getValue()).refresh(true);
                    return unit;
                }
                case 5: {
                    AiDetectorDialogFragment aiDetectorDialogFragment = (AiDetectorDialogFragment) target;
                    View view = (View) p;
                    int requestId = AiDetectorDialogFragment.REQUEST_ID;
                    ((AiDetectorController) aiDetectorDialogFragment.controller.getValue()).setEnabled(((AiDetectorArgs) aiDetectorDialogFragment.args.getValue()).id, true);
                    return unit;
                }
                case 6: {
                    AiDetectorController aiDetectorController = (AiDetectorController) target;
                    Throwable error = (Throwable) p;
                    // A null error throws NullPointerException here, before pending is touched.
                    error.getClass();
                    // Clears the pending value before reporting, so the controller no longer holds
                    // it when the error handler runs.
                    aiDetectorController.pending = null;
                    aiDetectorController.errorHandler.onError(error);
                    return unit;
                }
                case 7: {
                    DialogFragment changePasswordDialogFragment = (ChangePasswordDialogFragment) target;
                    AlertDialogFragment.Result result = (AlertDialogFragment.Result) p;
                    int requestId = ChangePasswordDialogFragment.REQUEST_ID;
                    // The result is only null-checked; any result, positive or not, leads to
                    // O0(false, false).
                    result.getClass();
                    changePasswordDialogFragment.O0(false, false);
                    return unit;
                }
                case 8:
                    FeedFragment feedFragment = (FeedFragment) target;
                    int intValue = ((Integer) p).intValue();
                    SelectionListener listener = feedFragment.selectionListener;
                    // With no listener attached the selected index is dropped and Unit is still
                    // returned.
                    if (listener != null) {
                        listener.onSelected(feedFragment, intValue);
                    }
                    return unit;
                case 9: {
                    ColorSchemePickerDialogFragment colorSchemePickerDialogFragment = (ColorSchemePickerDialogFragment) target;
                    int colorScheme = ((Integer) p).intValue();
                    AppPreferences appPreferences = colorSchemePickerDialogFragment.preferences;
                    if (appPreferences != null) {
                        // Writes the chosen scheme through the delegate stored at slot 39 of
                        // delegatedProperties, then writes false through slot 2 before the theme
                        // is applied.
                        appPreferences.colorSchemePref.set(appPreferences, AppPreferences.delegatedProperties[39], colorScheme);
                        AppPreferences currentPreferences = colorSchemePickerDialogFragment.preferences;
                        if (currentPreferences != null) {
                            currentPreferences.themeFlag.set(currentPreferences, AppPreferences.delegatedProperties[2], false);
                            ThemeManager themeManager = colorSchemePickerDialogFragment.themeManager;
                            if (themeManager != null) {
                                themeManager.applyTheme();
                                colorSchemePickerDialogFragment.N0();
                                return unit;
                            }
                            // A null preferences or themeManager ends in throwUninitialized naming
                            // that field; the throw null that follows is never reached if that
                            // call throws.
                            Equality.throwUninitialized("themeManager");
                            throw null;
                        }
                        Equality.throwUninitialized("preferences");
                        throw null;
                    }
                    Equality.throwUninitialized("preferences");
                    throw null;
                }
                case 10:
                    PlaybackController playbackController = (PlaybackController) target;
                    UserCommunityItem userCommunityItem = (UserCommunityItem) p;
                    // Rejects a null item, then hands it to the click listener after casting that
                    // listener to CommunityClickListener.
                    userCommunityItem.getClass();
                    ((CommunityClickListener) playbackController.clickListener).onCommunityClick(userCommunityItem);
                    return unit;
                case 11:
                    ImageHolder imageHolder = (ImageHolder) target;
                    File file = (File) p;
                    file.getClass();
                    ImageView imageView = imageHolder.imageView;
                    // Uses the loader for the image view's context and a request whose data is the
                    // file and whose target is the same view, configured before build.
                    coil3.ImageLoader imageLoader = ImageLoaders.get(imageView.getContext());
                    LoadRequestBuilder requestBuilder = new LoadRequestBuilder(imageView.getContext());
                    requestBuilder.data = file;
                    LoadRequestBuilders.setTarget(requestBuilder, imageView);
                    LoadRequestBuilders.configure(requestBuilder);
                    imageLoader.a(requestBuilder.build());
                    return unit;
                case 12:
                    CommunityInfoViewModel communityInfoViewModel = (CommunityInfoViewModel) target;
                    String link = (String) p;
                    // A null link throws NullPointerException before the navigator is reached.
                    link.getClass();
                    communityInfoViewModel.navigator.openLink(link, VideoType.Unknown, null);
                    return unit;
                case 13: {
                    LocalTrackingDao localTrackingDao = (LocalTrackingDao) target;
                    SQLiteConnection connection = (SQLiteConnection) p;
                    connection.getClass();
                    // Returns at most 1000 rows, highest hits first; with 1500 tracked rows the
                    // 500 with the fewest hits are left out.
                    SQLiteStatement statement = connection.prepare("SELECT * FROM community_tracker ORDER BY hits DESC LIMIT 1000");
                    try {
                        // Column positions are looked up once by name, so the row loop does not
                        // depend on the table's column order.
                        int idIndex = DrawingUtils.getColumnIndex(statement, "id");
                        int userIdIndex = DrawingUtils.getColumnIndex(statement, "userId");
                        int lastUpdateTsIndex = DrawingUtils.getColumnIndex(statement, "lastUpdateTs");
                        int createdTsIndex = DrawingUtils.getColumnIndex(statement, "createdTs");
                        int communityRefIndex = DrawingUtils.getColumnIndex(statement, "communityRef");
                        int iconIndex = DrawingUtils.getColumnIndex(statement, "icon");
                        int hitsIndex = DrawingUtils.getColumnIndex(statement, "hits");
                        int lastMetadataUpdateTsIndex = DrawingUtils.getColumnIndex(statement, "lastMetadataUpdateTs");
                        int mauIndex = DrawingUtils.getColumnIndex(statement, "mau");
                        ArrayList list = new ArrayList<>();
                        while (statement.step()) {
                            long id = statement.getLong(idIndex);
                            long userId = statement.getLong(userIdIndex);
                            long lastUpdateTs = statement.getLong(lastUpdateTsIndex);
                            long createdTs = statement.getLong(createdTsIndex);
                            String text = statement.getText(communityRefIndex);
                            // The stored text goes through the lazily created converter; a null
                            // result aborts the whole read with IllegalStateException instead of
                            // skipping the row.
                            CommunityRef communityRef = ((CommunityRefConverter) localTrackingDao.communityRefConverter.getValue()).fromString(text);
                            if (communityRef != null) {
                                String icon = statement.isNull(iconIndex) ? null : statement.getText(iconIndex);
                                // hits and mau are stored as longs and narrowed to int, so values
                                // beyond the int range wrap.
                                int hits = (int) statement.getLong(hitsIndex);
                                long lastMetadataUpdateTs = statement.getLong(lastMetadataUpdateTsIndex);
                                // icon and mau keep SQL NULL as Java null; the other columns have
                                // no null check.
                                Integer mau = statement.isNull(mauIndex) ? null : Integer.valueOf((int) statement.getLong(mauIndex));
                                list.add(new TrackedCommunity(id, userId, lastUpdateTs, createdTs, communityRef, icon, hits, lastMetadataUpdateTs, mau));
                            } else {
                                throw new IllegalStateException("Expected NON-NULL 'com.quarerix.summit.lemmy.CommunityRef', but it was NULL.");
                            }
                        }
                        return list;
                    } finally {
                        // The statement is closed whether the loop finishes or throws.
                        statement.close();
                    }
                }
                case 14: {
                    RoomSuspendRunner roomSuspendRunner = (RoomSuspendRunner) target;
                    SQLiteConnection connection = (SQLiteConnection) p;
                    connection.getClass();
                    SQLiteStatement statement = connection.prepare("SELECT * FROM content_filters");
                    try {
                        int idIndex = DrawingUtils.getColumnIndex(statement, "id");
                        int contentTypeIndex = DrawingUtils.getColumnIndex(statement, "contentType");
                        int filterTypeIndex = DrawingUtils.getColumnIndex(statement, "filterType");
                        int filterIndex = DrawingUtils.getColumnIndex(statement, "filter");
                        int isRegexIndex = DrawingUtils.getColumnIndex(statement, "isRegex");
                        int optionsIndex = DrawingUtils.getColumnIndex(statement, "options");
                        ArrayList list = new ArrayList<>();
                        while (statement.step()) {
                            long id = statement.getLong(idIndex);
                            int contentType = (int) statement.getLong(contentTypeIndex);
                            int filterType = (int) statement.getLong(filterTypeIndex);
                            String filter = statement.getText(filterIndex);
                            // Any nonzero stored value counts as true, so 1 and 2 both mean a
                            // regex filter.
                            boolean isRegex = ((int) statement.getLong(isRegexIndex)) != 0;
                            String optionsText = statement.isNull(optionsIndex) ? null : statement.getText(optionsIndex);
                            FilterEntryOptions options;
                            if (optionsText == null) {
                                options = null;
                            } else {
                                FilterJsonHolder converter = (FilterJsonHolder) roomSuspendRunner.lazyHelper.getValue();
                                try {
                                    // Decodes the JSON options with the FilterEntryOptions
                                    // serializer held by the lazily created converter.
                                    options = (FilterEntryOptions) converter.json.decode(
                                            (DecodingStrategy) SerializerUtils.toStrategy(FilterEntryOptions.Companion.serializer()),
                                            optionsText);
                                } catch (Exception e) {
                                    // A decode failure is logged under the FilterEntryConverters
                                    // tag and passed to io.sentry.f4.a only when
                                    // CrashReporting.current() is non-null; the row is still kept
                                    // with null options.
                                    Log.e("FilterEntryConverters", "", e);
                                    if (CrashReporting.current() != null) {
                                        io.sentry.f4.a(e);
                                    }
                                    options = null;
                                }
                            }
                            list.add(new FilterEntry(id, contentType, filterType, filter, isRegex, options));
                        }
                        return list;
                    } finally {
                        statement.close();
                    }
                }
                case 15:
                    BaseFragment conversationFragment = (ConversationFragment) target;
                    String message = (String) p;
                    ((ConversationBinding) conversationFragment.getBinding()).messageEditText.setText(message);
                    return unit;
                case 16: {
                    CropImageActivity cropImageActivity = (CropImageActivity) target;
                    CropEvent cropEvent = (CropEvent) p;
                    int state = CropImageActivity.g0;
                    // The crop event is only null-checked before K() runs; its contents are not
                    // read.
                    cropEvent.getClass();
                    cropImageActivity.K();
                    return unit;
                }
                case 17: {
                    androidx.datastore.core.d dataStore = (androidx.datastore.core.d) target;
                    Throwable error = (Throwable) p;
                    LazyRef lazyRef = dataStore.B;
                    // A non-null error leads to a FinalState carrying Integer.MAX_VALUE being
                    // passed to z.Z; a null error skips that step.
                    if (error != null) {
                        dataStore.z.Z(new FinalState(Integer.MAX_VALUE));
                    }
                    // Only a value the lazy reference already holds is closed, so finishing never
                    // creates one just to close it.
                    if (lazyRef.isInitialized()) {
                        ((androidx.datastore.core.e) lazyRef.getValue()).close();
                    }
                    return unit;
                }
                case 18: {
                    DbDetailsDialogFragment dbDetailsDialogFragment = (DbDetailsDialogFragment) target;
                    TableInfo tableInfo = (TableInfo) p;
                    int requestId = DbDetailsDialogFragment.REQUEST_ID;
                    tableInfo.getClass();
                    int tableRequestId = TableDetailsDialogFragment.REQUEST_ID;
                    // Opens the table view with the database URI from the fragment's args and the
                    // clicked table's name.
                    TableDetailsLauncher.openTable(dbDetailsDialogFragment.B(), ((DbDetailsDialogFragmentArgs) dbDetailsDialogFragment.argsLazy.getValue()).databaseUri, tableInfo.tableName);
                    return unit;
                }
                case 19: {
                    ImportTask importTask = (ImportTask) target;
                    ((IOException) p).getClass();
                    TimeZone timeZone = TimeZones.DEFAULT;
                    // Any IOException marks the import as cancelled; the exception's type and
                    // message are not read.
                    importTask.cancelled = true;
                    return unit;
                }
                case 20: {
                    coil3.disk.a diskCache = (coil3.disk.a) target;
                    IOException exception = (IOException) p;
                    // The exception is not inspected; any IOException sets E to true.
                    diskCache.E = true;
                    return unit;
                }
                case 21: {
                    RoomDatabaseHolder roomDatabaseHolder = (RoomDatabaseHolder) target;
                    SQLiteConnection connection = (SQLiteConnection) p;
                    connection.getClass();
                    // Reads every draft with no ordering, closing the statement in the finally
                    // block even if decoding throws.
                    SQLiteStatement statement = connection.prepare("SELECT * FROM drafts");
                    try {
                        int idIndex = DrawingUtils.getColumnIndex(statement, "id");
                        int ctsIndex = DrawingUtils.getColumnIndex(statement, "cts");
                        int utsIndex = DrawingUtils.getColumnIndex(statement, "uts");
                        int draftTypeIndex = DrawingUtils.getColumnIndex(statement, "draft_type");
                        int dataIndex = DrawingUtils.getColumnIndex(statement, "data");
                        int accountIdIndex = DrawingUtils.getColumnIndex(statement, "account_id");
                        int accountInstanceIndex = DrawingUtils.getColumnIndex(statement, "account_instance");
                        ArrayList list = new ArrayList<>();
                        while (statement.step()) {
                            long id = statement.getLong(idIndex);
                            long cts = statement.getLong(ctsIndex);
                            long uts = statement.getLong(utsIndex);
                            int draftType = (int) statement.getLong(draftTypeIndex);
                            String dataText = statement.isNull(dataIndex) ? null : statement.getText(dataIndex);
                            // A NULL data column gives a null DraftData; otherwise the text goes
                            // through the DAO's decode.
                            DraftData data = dataText == null ? null : roomDatabaseHolder.getDao().decode(dataText);
                            // account_id and account_instance are read without null checks, unlike
                            // data.
                            list.add(new DraftEntry(id, cts, uts, draftType, data, statement.getLong(accountIdIndex), statement.getText(accountInstanceIndex)));
                        }
                        return list;
                    } finally {
                        statement.close();
                    }
                }
                case 22:
                    DialogFragment editTextToolbarSettingsDialogFragment = (EditTextToolbarSettingsDialogFragment) target;
                    AlertDialogFragment.Result result = (AlertDialogFragment.Result) p;
                    int requestId = EditTextToolbarSettingsDialogFragment.REQUEST_ID;
                    result.getClass();
                    // Only a positive result calls O0(false, false); any other result leaves the
                    // dialog as it is and still returns Unit.
                    if (result.isPositive()) {
                        editTextToolbarSettingsDialogFragment.O0(false, false);
                        return unit;
                    }
                    return unit;
                case 23:
                    EmojiPicker emojiPicker = (EmojiPicker) target;
                    String emoji = (String) p;
                    emoji.getClass();
                    // The listener receives the emoji before the picker is dismissed.
                    emojiPicker.listener.onSelected(emoji);
                    emojiPicker.dismiss();
                    return unit;
                case 24:
                    BottomSheetDialogFragment fastAccountSwitcherDialogFragment = (FastAccountSwitcherDialogFragment) target;
                    BaseAccount baseAccount = (BaseAccount) p;
                    baseAccount.getClass();
                    if (baseAccount instanceof Account) {
                        selectedAccount = baseAccount;
                    }
                    // Publishes the account, or null for a non-Account selection, under the key
                    // RESULT_ACCOUNT with request key FastAccountSwitcherDialogFragment_req, then
                    // calls N0().
                    FragmentResults.setResult(CoreUtils.bundleOf(new Pair("RESULT_ACCOUNT", selectedAccount)), fastAccountSwitcherDialogFragment, "FastAccountSwitcherDialogFragment_req");
                    fastAccountSwitcherDialogFragment.N0();
                    return unit;
                case 25: {
                    FontPickerDialogFragment fontPickerDialogFragment = (FontPickerDialogFragment) target;
                    int font = ((Integer) p).intValue();
                    AppPreferences appPreferences = fontPickerDialogFragment.preferences;
                    if (appPreferences != null) {
                        // Stores the font through slot 47 of delegatedProperties and calls N0()
                        // before the theme is applied.
                        appPreferences.fontPref.set(appPreferences, AppPreferences.delegatedProperties[47], font);
                        fontPickerDialogFragment.N0();
                        ThemeManager themeManager = fontPickerDialogFragment.themeManager;
                        if (themeManager != null) {
                            themeManager.applyTheme();
                            Activity activity = fontPickerDialogFragment.a1();
                            // Recreates the activity from a1() only when it is non-null; otherwise
                            // the theme change waits for the next recreation.
                            if (activity != null) {
                                activity.recreate();
                            }
                            return unit;
                        }
                        Equality.throwUninitialized("themeManager");
                        throw null;
                    }
                    Equality.throwUninitialized("preferences");
                    throw null;
                }
                case 26: {
                    FragmentNavigator navigator = (FragmentNavigator) target;
                    NavBackStackEntry navBackStackEntry = (NavBackStackEntry) p;
                    navBackStackEntry.getClass();
                    // Returns a new NavigationCallback of kind 1 that captures the navigator and
                    // back-stack entry.
                    return new NavigationCallback(1, navigator, navBackStackEntry);
                }
                case 27: {
                    BaseFragment hiddenPostsFragment = (HiddenPostsFragment) target;
                    PageRef pageRef = (PageRef) p;
                    pageRef.getClass();
                    MainActivity mainActivity = hiddenPostsFragment.getMainActivity();
                    if (mainActivity != null) {
                        // Without a MainActivity nothing is navigated and Unit is still returned.
                        SummitActivity.navigateTo(mainActivity, pageRef, false, false, null, 14);
                    }
                    return unit;
                }
                case 28: {
                    ImageInfoDialogFragment imageInfoDialogFragment = (ImageInfoDialogFragment) target;
                    View view = (View) p;
                    view.getClass();
                    ((ImageInfoViewModel) imageInfoDialogFragment.controller.getValue()).loadImageInfo(((ImageInfoArgs) imageInfoDialogFragment.args.getValue()).uri, true);
                    return unit;
                }
                default:
                    // Every kind outside 0–28 lands here; p must still be a Payload or the cast
                    // throws, and the target itself is returned.
                    ResultProvider resultProvider = (ResultProvider) target;
                    Payload payload = (Payload) p;
                    return resultProvider;
            }
        } catch (Throwable thrown) {
            // rethrow never returns; writing throw lets this method end without a return value.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic types are erased at run time, so this cast checks nothing and the original
        // throwable, checked or not, propagates unchanged.
        throw (T) thrown;
    }
}

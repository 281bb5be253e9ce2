package unnamed;

import androidx.lifecycle.ViewModelProvider;

import com.quarerix.summit.drafts.templates.PostAndCommentTemplatesFragment;
import com.quarerix.summit.inbox.message.MessageFragment;
import com.quarerix.summit.inbox.report.ReportDetailsFragment;
import com.quarerix.summit.lemmy.mod.ModActionWithReasonDialogFragment;
import com.quarerix.summit.lemmy.modlogs.ModLogsFragment;
import com.quarerix.summit.lemmy.modlogs.filter.ModLogsFilterDialogFragment;
import com.quarerix.summit.lemmy.multicommunity.MultiCommunityEditorDialogFragment;
import com.quarerix.summit.lemmy.person.PersonTabbedFragment;
import com.quarerix.summit.lemmy.personPicker.PersonPickerDialogFragment;
import com.quarerix.summit.lemmy.post.PostFragment;
import com.quarerix.summit.lemmy.post.PostTabbedFragment;
import com.quarerix.summit.lemmy.report.ReportContentDialogFragment;
import com.quarerix.summit.lemmy.screenshotMode.ScreenshotModeDialogFragment;
import com.quarerix.summit.lemmy.screenshotMode.ScreenshotSettingsDialogFragment;
import com.quarerix.summit.lemmy.screenshotMode.record.RecordScreenshotDialogFragment;
import com.quarerix.summit.lemmy.search.SearchHomeFragment;
import com.quarerix.summit.lemmy.search.SearchTabbedFragment;
import com.quarerix.summit.localTracking.screen.list.LocalStatsListFragment;
import com.quarerix.summit.localTracking.screen.person.LocalStatsPersonDialogFragment;
import com.quarerix.summit.login.LoginFragment;
import com.quarerix.summit.presets.PresetsFragment;
import com.quarerix.summit.reason.ReasonDialogFragment;
import com.quarerix.summit.settings.accounts.SettingsAccountsFragment;
import com.quarerix.summit.settings.dialogs.RichTextValueDialogFragment;
import com.quarerix.summit.settings.importAndExport.ManageInternalSettingsBackupsFragment;
import com.quarerix.summit.settings.importAndExport.SettingsBackupAndRestoreFragment;
import com.quarerix.summit.settings.perAccount.ManageSettingsFragment;
import com.quarerix.summit.settings.postQuickActions.PostQuickActionsFragment;
import com.quarerix.summit.settings.postsInFeedQuickActions.PostsInFeedQuickActionsFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

/**
 * Supplies a value on demand, with the case picked by selector. Every call reads state afresh, so
 * nothing is cached between calls.
 */
public final class FragmentStateProvider implements ValueSupplier {
    public final int selector;
    public final Object owner;
    public final Object context;

    /**
     * owner must be the type the chosen case casts to. context must be a ValueHolder in every case
     * but 10, where owner is a ViewModelHolder and context a Proxy. A mismatch fails at the cast
     * on the first get, not here.
     */
    public FragmentStateProvider(int i, Object obj, Object obj2) {
        this.selector = i;
        owner = obj;
        context = obj2;
    }

    @Override
    public final Object get() {
        ViewModelProvider.Factory m;
        int i = selector;
        LoadedState loadedState = null;
        // Prefer the content of the loaded state, otherwise fall back to the owning fragment
        switch (i) {
            // All cases except 10 share one shape and differ only in the fragment type cast for
            // the fallback. Adding a fragment means a new case whose number matches the selector
            // its caller passes.
            case 0:
                // A state that is not LoadedState, or a LoadedState with null content, both fall
                // through to the fragment.
                StateValue text = (StateValue) ((ValueHolder) context).getValue();
                if (text instanceof LoadedState) {
                    loadedState = (LoadedState) text;
                }
                if (loadedState != null && (m = loadedState.getContent()) != null) {
                    return m;
                }
                // The fragment's result is returned as is, without a further null check.
                m = ((LocalStatsListFragment) owner).getContent();
                return m;
            case 1:
                StateValue text2 = (StateValue) ((ValueHolder) context).getValue();
                if (text2 instanceof LoadedState) {
                    loadedState = (LoadedState) text2;
                }
                if (loadedState != null && (m = loadedState.getContent()) != null) {
                    return m;
                }
                m = ((LocalStatsPersonDialogFragment) owner).getContent();
                return m;
            case 2:
                StateValue text3 = (StateValue) ((ValueHolder) context).getValue();
                if (text3 instanceof LoadedState) {
                    loadedState = (LoadedState) text3;
                }
                if (loadedState != null && (m = loadedState.getContent()) != null) {
                    return m;
                }
                m = ((LoginFragment) owner).getContent();
                return m;
            case 3:
                StateValue text4 = (StateValue) ((ValueHolder) context).getValue();
                if (text4 instanceof LoadedState) {
                    loadedState = (LoadedState) text4;
                }
                if (loadedState != null && (m = loadedState.getContent()) != null) {
                    return m;
                }
                m = ((ManageInternalSettingsBackupsFragment) owner).getContent();
                return m;
            case 4:
                StateValue text5 = (StateValue) ((ValueHolder) context).getValue();
                if (text5 instanceof LoadedState) {
                    loadedState = (LoadedState) text5;
                }
                if (loadedState != null && (m = loadedState.getContent()) != null) {
                    return m;
                }
                m = ((ManageSettingsFragment) owner).getContent();
                return m;
            case 5:
                StateValue text6 = (StateValue) ((ValueHolder) context).getValue();
                if (text6 instanceof LoadedState) {
                    loadedState = (LoadedState) text6;
                }
                if (loadedState != null && (m = loadedState.getContent()) != null) {
                    return m;
                }
                m = ((MessageFragment) owner).getContent();
                return m;
            case 6:
                StateValue text7 = (StateValue) ((ValueHolder) context).getValue();
                if (text7 instanceof LoadedState) {
                    loadedState = (LoadedState) text7;
                }
                if (loadedState != null && (m = loadedState.getContent()) != null) {
                    return m;
                }
                m = ((ModActionWithReasonDialogFragment) owner).getContent();
                return m;
            case 7:
                StateValue text8 = (StateValue) ((ValueHolder) context).getValue();
                if (text8 instanceof LoadedState) {
                    loadedState = (LoadedState) text8;
                }
                if (loadedState != null && (m = loadedState.getContent()) != null) {
                    return m;
                }
                m = ((ModLogsFilterDialogFragment) owner).getContent();
                return m;
            case 8:
                StateValue text9 = (StateValue) ((ValueHolder) context).getValue();
                if (text9 instanceof LoadedState) {
                    loadedState = (LoadedState) text9;
                }
                if (loadedState != null && (m = loadedState.getContent()) != null) {
                    return m;
                }
                m = ((ModLogsFragment) owner).getContent();
                return m;
            case 9:
                StateValue text10 = (StateValue) ((ValueHolder) context).getValue();
                if (text10 instanceof LoadedState) {
                    loadedState = (LoadedState) text10;
                }
                if (loadedState != null && (m = loadedState.getContent()) != null) {
                    return m;
                }
                m = ((MultiCommunityEditorDialogFragment) owner).getContent();
                return m;
            // Maps the current items through render with the proxy. A null list counts as empty,
            // giving an empty result.
            case 10:
                ViewModelHolder viewModelHolder = (ViewModelHolder) owner;
                Proxy proxy = (Proxy) context;
                Iterable iterable = (List) viewModelHolder.itemsState.getValue();
                if (iterable == null) {
                    iterable = EmptyList.INSTANCE;
                }
                // The size argument is only a capacity hint; the list still grows as needed.
                ArrayList arrayList = new ArrayList<>(CollectionUtils3.collectionSizeOrDefault(iterable, 10));
                // Results keep item order, and a new list is built on every call, so callers never
                // share one.
                for (Renderable renderable : (Iterable<Renderable>) iterable) {
                    arrayList.add(renderable.render(proxy));
                }
                return arrayList;
            case 11:
                StateValue text11 = (StateValue) ((ValueHolder) context).getValue();
                if (text11 instanceof LoadedState) {
                    loadedState = (LoadedState) text11;
                }
                if (loadedState != null && (m = loadedState.getContent()) != null) {
                    return m;
                }
                m = ((PersonPickerDialogFragment) owner).getContent();
                return m;
            case 12:
                StateValue text12 = (StateValue) ((ValueHolder) context).getValue();
                if (text12 instanceof LoadedState) {
                    loadedState = (LoadedState) text12;
                }
                if (loadedState != null && (m = loadedState.getContent()) != null) {
                    return m;
                }
                m = ((PersonTabbedFragment) owner).getContent();
                return m;
            case 13:
                StateValue text13 = (StateValue) ((ValueHolder) context).getValue();
                if (text13 instanceof LoadedState) {
                    loadedState = (LoadedState) text13;
                }
                if (loadedState != null && (m = loadedState.getContent()) != null) {
                    return m;
                }
                m = ((PostAndCommentTemplatesFragment) owner).getContent();
                return m;
            case 14:
                StateValue text14 = (StateValue) ((ValueHolder) context).getValue();
                if (text14 instanceof LoadedState) {
                    loadedState = (LoadedState) text14;
                }
                if (loadedState != null && (m = loadedState.getContent()) != null) {
                    return m;
                }
                m = ((PostFragment) owner).getContent();
                return m;
            case 15:
                StateValue text15 = (StateValue) ((ValueHolder) context).getValue();
                if (text15 instanceof LoadedState) {
                    loadedState = (LoadedState) text15;
                }
                if (loadedState != null && (m = loadedState.getContent()) != null) {
                    return m;
                }
                m = ((PostQuickActionsFragment) owner).getContent();
                return m;
            case 16:
                StateValue text16 = (StateValue) ((ValueHolder) context).getValue();
                if (text16 instanceof LoadedState) {
                    loadedState = (LoadedState) text16;
                }
                if (loadedState != null && (m = loadedState.getContent()) != null) {
                    return m;
                }
                m = ((PostTabbedFragment) owner).getContent();
                return m;
            case 17:
                StateValue text17 = (StateValue) ((ValueHolder) context).getValue();
                if (text17 instanceof LoadedState) {
                    loadedState = (LoadedState) text17;
                }
                if (loadedState != null && (m = loadedState.getContent()) != null) {
                    return m;
                }
                m = ((PostsInFeedQuickActionsFragment) owner).getContent();
                return m;
            case 18:
                StateValue text18 = (StateValue) ((ValueHolder) context).getValue();
                if (text18 instanceof LoadedState) {
                    loadedState = (LoadedState) text18;
                }
                if (loadedState != null && (m = loadedState.getContent()) != null) {
                    return m;
                }
                m = ((PresetsFragment) owner).getContent();
                return m;
            case 19:
                StateValue text19 = (StateValue) ((ValueHolder) context).getValue();
                if (text19 instanceof LoadedState) {
                    loadedState = (LoadedState) text19;
                }
                if (loadedState != null && (m = loadedState.getContent()) != null) {
                    return m;
                }
                m = ((ReasonDialogFragment) owner).getContent();
                return m;
            case 20:
                StateValue text20 = (StateValue) ((ValueHolder) context).getValue();
                if (text20 instanceof LoadedState) {
                    loadedState = (LoadedState) text20;
                }
                if (loadedState != null && (m = loadedState.getContent()) != null) {
                    return m;
                }
                m = ((RecordScreenshotDialogFragment) owner).getContent();
                return m;
            case 21:
                StateValue text21 = (StateValue) ((ValueHolder) context).getValue();
                if (text21 instanceof LoadedState) {
                    loadedState = (LoadedState) text21;
                }
                if (loadedState != null && (m = loadedState.getContent()) != null) {
                    return m;
                }
                m = ((ReportContentDialogFragment) owner).getContent();
                return m;
            case 22:
                StateValue text22 = (StateValue) ((ValueHolder) context).getValue();
                if (text22 instanceof LoadedState) {
                    loadedState = (LoadedState) text22;
                }
                if (loadedState != null && (m = loadedState.getContent()) != null) {
                    return m;
                }
                m = ((ReportDetailsFragment) owner).getContent();
                return m;
            case 23:
                StateValue text23 = (StateValue) ((ValueHolder) context).getValue();
                if (text23 instanceof LoadedState) {
                    loadedState = (LoadedState) text23;
                }
                if (loadedState != null && (m = loadedState.getContent()) != null) {
                    return m;
                }
                m = ((RichTextValueDialogFragment) owner).getContent();
                return m;
            case 24:
                StateValue text24 = (StateValue) ((ValueHolder) context).getValue();
                if (text24 instanceof LoadedState) {
                    loadedState = (LoadedState) text24;
                }
                if (loadedState != null && (m = loadedState.getContent()) != null) {
                    return m;
                }
                m = ((ScreenshotModeDialogFragment) owner).getContent();
                return m;
            case 25:
                StateValue text25 = (StateValue) ((ValueHolder) context).getValue();
                if (text25 instanceof LoadedState) {
                    loadedState = (LoadedState) text25;
                }
                if (loadedState != null && (m = loadedState.getContent()) != null) {
                    return m;
                }
                m = ((ScreenshotSettingsDialogFragment) owner).getContent();
                return m;
            case 26:
                StateValue text26 = (StateValue) ((ValueHolder) context).getValue();
                if (text26 instanceof LoadedState) {
                    loadedState = (LoadedState) text26;
                }
                if (loadedState != null && (m = loadedState.getContent()) != null) {
                    return m;
                }
                m = ((SearchHomeFragment) owner).getContent();
                return m;
            case 27:
                StateValue text27 = (StateValue) ((ValueHolder) context).getValue();
                if (text27 instanceof LoadedState) {
                    loadedState = (LoadedState) text27;
                }
                if (loadedState != null && (m = loadedState.getContent()) != null) {
                    return m;
                }
                m = ((SearchTabbedFragment) owner).getContent();
                return m;
            case 28:
                StateValue text28 = (StateValue) ((ValueHolder) context).getValue();
                if (text28 instanceof LoadedState) {
                    loadedState = (LoadedState) text28;
                }
                if (loadedState != null && (m = loadedState.getContent()) != null) {
                    return m;
                }
                m = ((SettingsAccountsFragment) owner).getContent();
                return m;
            // Any selector outside 0 to 28 lands here, so owner must then be a
            // SettingsBackupAndRestoreFragment or the cast fails.
            default:
                StateValue text29 = (StateValue) ((ValueHolder) context).getValue();
                if (text29 instanceof LoadedState) {
                    loadedState = (LoadedState) text29;
                }
                if (loadedState != null && (m = loadedState.getContent()) != null) {
                    return m;
                }
                m = ((SettingsBackupAndRestoreFragment) owner).getContent();
                return m;
        }
    }
}

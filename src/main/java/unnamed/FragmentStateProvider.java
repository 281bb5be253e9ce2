/*
 * Supplies one value per get call, picked by selector. Selector 10 renders a list of items, and
 * every other selector returns a ViewModelProvider.Factory for a fragment. Each factory case reads
 * a ViewModelStoreOwner from the ValueHolder in context and returns that object's default factory
 * if it offers a non-null one; otherwise it returns the default factory of owner, cast to the
 * fragment type tied to that selector. The types of owner and context must match the selector
 * chosen at construction, or get throws ClassCastException. The holder is read again on every
 * call, and nothing is stored between calls.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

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

public final class FragmentStateProvider implements ValueSupplier {
    /**
     * Set once at construction and never changed; it picks the branch in get and fixes what owner
     * and context must be.
     */
    public final int selector;
    /**
     * The fragment whose own factory is the fallback, or a ViewModelHolder for selector 10.
     */
    public final Object owner;
    /**
     * A ValueHolder yielding a ViewModelStoreOwner for the factory selectors, or a Proxy for
     * selector 10.
     */
    public final Object context;

    /**
     * No types are checked here, so a wrong pairing of selector and objects shows up only when get
     * is called.
     */
    public FragmentStateProvider(int i, Object obj, Object obj2) {
        this.selector = i;
        owner = obj;
        context = obj2;
    }

    /**
     * Builds its result fresh on each call and returns it as Object through the ValueSupplier
     * interface.
     */
    @Override
    public final Object get() {
        ViewModelProvider.Factory m;
        int i = selector;
        // loadedState stays null unless the holder's value implements
        // HasDefaultViewModelProviderFactory. Only one case runs per call, so this single variable
        // is never carried from one case to another.
        HasDefaultViewModelProviderFactory loadedState = null;
        // Prefer the content of the loaded state, otherwise fall back to the owning fragment
        switch (i) {
            // Selector 0 needs context to be a ValueHolder whose value is a ViewModelStoreOwner,
            // and owner to be a LocalStatsListFragment; a mismatch throws ClassCastException at
            // the first cast that meets it.
            case 0:
                ViewModelStoreOwner text = (ViewModelStoreOwner) ((ValueHolder) context).getValue();
                if (text instanceof HasDefaultViewModelProviderFactory) {
                    loadedState = (HasDefaultViewModelProviderFactory) text;
                }
                // Assigning m inside the condition lets one read serve both the null check and the
                // return; a holder value without a default factory, or one whose factory is null,
                // falls through to the fragment.
                if (loadedState != null && (m = loadedState.getDefaultViewModelProviderFactory()) != null) {
                    return m;
                }
                // Fallback example: if the holder's value is null, instanceof is false,
                // loadedState stays null, and the LocalStatsListFragment's own factory is
                // returned.
                m = ((LocalStatsListFragment) owner).getDefaultViewModelProviderFactory();
                return m;
            // Selector 1 mirrors selector 0 with a LocalStatsPersonDialogFragment as owner; the
            // fragment's factory is used only when the holder's value offers no non-null factory.
            case 1:
                ViewModelStoreOwner text2 = (ViewModelStoreOwner) ((ValueHolder) context).getValue();
                if (text2 instanceof HasDefaultViewModelProviderFactory) {
                    loadedState = (HasDefaultViewModelProviderFactory) text2;
                }
                if (loadedState != null && (m = loadedState.getDefaultViewModelProviderFactory()) != null) {
                    return m;
                }
                m = ((LocalStatsPersonDialogFragment) owner).getDefaultViewModelProviderFactory();
                return m;
            // Selector 2 expects a LoginFragment owner. As in every factory case, the holder is
            // read afresh on each get, so a value that changes between calls can change which
            // factory is returned.
            case 2:
                ViewModelStoreOwner text3 = (ViewModelStoreOwner) ((ValueHolder) context).getValue();
                if (text3 instanceof HasDefaultViewModelProviderFactory) {
                    loadedState = (HasDefaultViewModelProviderFactory) text3;
                }
                if (loadedState != null && (m = loadedState.getDefaultViewModelProviderFactory()) != null) {
                    return m;
                }
                m = ((LoginFragment) owner).getDefaultViewModelProviderFactory();
                return m;
            // Selector 3 expects a ManageInternalSettingsBackupsFragment owner. The holder's value
            // is consulted first even though the fragment has a factory of its own.
            case 3:
                ViewModelStoreOwner text4 = (ViewModelStoreOwner) ((ValueHolder) context).getValue();
                if (text4 instanceof HasDefaultViewModelProviderFactory) {
                    loadedState = (HasDefaultViewModelProviderFactory) text4;
                }
                if (loadedState != null && (m = loadedState.getDefaultViewModelProviderFactory()) != null) {
                    return m;
                }
                m = ((ManageInternalSettingsBackupsFragment) owner).getDefaultViewModelProviderFactory();
                return m;
            // Selector 4 expects a ManageSettingsFragment. A holder value that is a
            // ViewModelStoreOwner but not a HasDefaultViewModelProviderFactory goes straight to
            // that fragment's factory.
            case 4:
                ViewModelStoreOwner text5 = (ViewModelStoreOwner) ((ValueHolder) context).getValue();
                if (text5 instanceof HasDefaultViewModelProviderFactory) {
                    loadedState = (HasDefaultViewModelProviderFactory) text5;
                }
                if (loadedState != null && (m = loadedState.getDefaultViewModelProviderFactory()) != null) {
                    return m;
                }
                m = ((ManageSettingsFragment) owner).getDefaultViewModelProviderFactory();
                return m;
            // Selector 5 expects a MessageFragment owner; the factory chosen is handed back as a
            // plain Object.
            case 5:
                ViewModelStoreOwner text6 = (ViewModelStoreOwner) ((ValueHolder) context).getValue();
                if (text6 instanceof HasDefaultViewModelProviderFactory) {
                    loadedState = (HasDefaultViewModelProviderFactory) text6;
                }
                if (loadedState != null && (m = loadedState.getDefaultViewModelProviderFactory()) != null) {
                    return m;
                }
                m = ((MessageFragment) owner).getDefaultViewModelProviderFactory();
                return m;
            // Selector 6 expects a ModActionWithReasonDialogFragment. Only the owner cast differs
            // between the factory cases, so any change to the lookup order must be made in each of
            // them.
            case 6:
                ViewModelStoreOwner text7 = (ViewModelStoreOwner) ((ValueHolder) context).getValue();
                if (text7 instanceof HasDefaultViewModelProviderFactory) {
                    loadedState = (HasDefaultViewModelProviderFactory) text7;
                }
                if (loadedState != null && (m = loadedState.getDefaultViewModelProviderFactory()) != null) {
                    return m;
                }
                m = ((ModActionWithReasonDialogFragment) owner).getDefaultViewModelProviderFactory();
                return m;
            // Selector 7 expects a ModLogsFilterDialogFragment. If the holder yields something
            // that is not a ViewModelStoreOwner, ClassCastException is thrown before the
            // instanceof check runs.
            case 7:
                ViewModelStoreOwner text8 = (ViewModelStoreOwner) ((ValueHolder) context).getValue();
                if (text8 instanceof HasDefaultViewModelProviderFactory) {
                    loadedState = (HasDefaultViewModelProviderFactory) text8;
                }
                if (loadedState != null && (m = loadedState.getDefaultViewModelProviderFactory()) != null) {
                    return m;
                }
                m = ((ModLogsFilterDialogFragment) owner).getDefaultViewModelProviderFactory();
                return m;
            // Selector 8 expects a ModLogsFragment and uses the same holder-first order.
            case 8:
                ViewModelStoreOwner text9 = (ViewModelStoreOwner) ((ValueHolder) context).getValue();
                if (text9 instanceof HasDefaultViewModelProviderFactory) {
                    loadedState = (HasDefaultViewModelProviderFactory) text9;
                }
                if (loadedState != null && (m = loadedState.getDefaultViewModelProviderFactory()) != null) {
                    return m;
                }
                m = ((ModLogsFragment) owner).getDefaultViewModelProviderFactory();
                return m;
            // Selector 9 expects a MultiCommunityEditorDialogFragment; it is the last factory case
            // before selector 10, the only case that builds a list instead.
            case 9:
                ViewModelStoreOwner text10 = (ViewModelStoreOwner) ((ValueHolder) context).getValue();
                if (text10 instanceof HasDefaultViewModelProviderFactory) {
                    loadedState = (HasDefaultViewModelProviderFactory) text10;
                }
                if (loadedState != null && (m = loadedState.getDefaultViewModelProviderFactory()) != null) {
                    return m;
                }
                m = ((MultiCommunityEditorDialogFragment) owner).getDefaultViewModelProviderFactory();
                return m;
            // Selector 10 needs owner to be a ViewModelHolder and context to be a Proxy; here
            // context is not a ValueHolder.
            case 10:
                ViewModelHolder viewModelHolder = (ViewModelHolder) owner;
                Proxy proxy = (Proxy) context;
                // The raw Iterable lets a null state value be replaced by Kotlin's EmptyList, so
                // an unset state gives an empty ArrayList rather than an exception.
                Iterable iterable = (List) viewModelHolder.itemsState.getValue();
                if (iterable == null) {
                    iterable = EmptyList.INSTANCE;
                }
                // The size helper only presizes the list, with 10 as its fallback argument;
                // capacity does not affect the contents.
                ArrayList arrayList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(iterable, 10));
                // Each element is cast to Renderable and rendered with the same proxy, in
                // iteration order, so the output matches the state list index for index. A state
                // of three items gives a new three-element list on every call.
                for (Renderable renderable : (Iterable<Renderable>) iterable) {
                    arrayList.add(renderable.render(proxy));
                }
                return arrayList;
            // Selector 11 expects a PersonPickerDialogFragment and returns to the holder-first
            // factory lookup.
            case 11:
                ViewModelStoreOwner text11 = (ViewModelStoreOwner) ((ValueHolder) context).getValue();
                if (text11 instanceof HasDefaultViewModelProviderFactory) {
                    loadedState = (HasDefaultViewModelProviderFactory) text11;
                }
                if (loadedState != null && (m = loadedState.getDefaultViewModelProviderFactory()) != null) {
                    return m;
                }
                m = ((PersonPickerDialogFragment) owner).getDefaultViewModelProviderFactory();
                return m;
            // Selector 12 expects a PersonTabbedFragment; a non-null factory from the holder's
            // value takes precedence over it.
            case 12:
                ViewModelStoreOwner text12 = (ViewModelStoreOwner) ((ValueHolder) context).getValue();
                if (text12 instanceof HasDefaultViewModelProviderFactory) {
                    loadedState = (HasDefaultViewModelProviderFactory) text12;
                }
                if (loadedState != null && (m = loadedState.getDefaultViewModelProviderFactory()) != null) {
                    return m;
                }
                m = ((PersonTabbedFragment) owner).getDefaultViewModelProviderFactory();
                return m;
            // Selector 13 expects a PostAndCommentTemplatesFragment, which is reached only if the
            // holder's value gives no factory.
            case 13:
                ViewModelStoreOwner text13 = (ViewModelStoreOwner) ((ValueHolder) context).getValue();
                if (text13 instanceof HasDefaultViewModelProviderFactory) {
                    loadedState = (HasDefaultViewModelProviderFactory) text13;
                }
                if (loadedState != null && (m = loadedState.getDefaultViewModelProviderFactory()) != null) {
                    return m;
                }
                m = ((PostAndCommentTemplatesFragment) owner).getDefaultViewModelProviderFactory();
                return m;
            // Selector 14 expects a PostFragment owner, with the same two-step lookup.
            case 14:
                ViewModelStoreOwner text14 = (ViewModelStoreOwner) ((ValueHolder) context).getValue();
                if (text14 instanceof HasDefaultViewModelProviderFactory) {
                    loadedState = (HasDefaultViewModelProviderFactory) text14;
                }
                if (loadedState != null && (m = loadedState.getDefaultViewModelProviderFactory()) != null) {
                    return m;
                }
                m = ((PostFragment) owner).getDefaultViewModelProviderFactory();
                return m;
            // Selector 15 expects a PostQuickActionsFragment; if the holder's value is null, that
            // fragment's factory is used.
            case 15:
                ViewModelStoreOwner text15 = (ViewModelStoreOwner) ((ValueHolder) context).getValue();
                if (text15 instanceof HasDefaultViewModelProviderFactory) {
                    loadedState = (HasDefaultViewModelProviderFactory) text15;
                }
                if (loadedState != null && (m = loadedState.getDefaultViewModelProviderFactory()) != null) {
                    return m;
                }
                m = ((PostQuickActionsFragment) owner).getDefaultViewModelProviderFactory();
                return m;
            // Selector 16 expects a PostTabbedFragment owner.
            case 16:
                ViewModelStoreOwner text16 = (ViewModelStoreOwner) ((ValueHolder) context).getValue();
                if (text16 instanceof HasDefaultViewModelProviderFactory) {
                    loadedState = (HasDefaultViewModelProviderFactory) text16;
                }
                if (loadedState != null && (m = loadedState.getDefaultViewModelProviderFactory()) != null) {
                    return m;
                }
                m = ((PostTabbedFragment) owner).getDefaultViewModelProviderFactory();
                return m;
            // Selector 17 expects a PostsInFeedQuickActionsFragment owner.
            case 17:
                ViewModelStoreOwner text17 = (ViewModelStoreOwner) ((ValueHolder) context).getValue();
                if (text17 instanceof HasDefaultViewModelProviderFactory) {
                    loadedState = (HasDefaultViewModelProviderFactory) text17;
                }
                if (loadedState != null && (m = loadedState.getDefaultViewModelProviderFactory()) != null) {
                    return m;
                }
                m = ((PostsInFeedQuickActionsFragment) owner).getDefaultViewModelProviderFactory();
                return m;
            // Selector 18 expects a PresetsFragment; a wrong owner type fails only when the holder
            // offers no factory, because the cast on owner is reached only then.
            case 18:
                ViewModelStoreOwner text18 = (ViewModelStoreOwner) ((ValueHolder) context).getValue();
                if (text18 instanceof HasDefaultViewModelProviderFactory) {
                    loadedState = (HasDefaultViewModelProviderFactory) text18;
                }
                if (loadedState != null && (m = loadedState.getDefaultViewModelProviderFactory()) != null) {
                    return m;
                }
                m = ((PresetsFragment) owner).getDefaultViewModelProviderFactory();
                return m;
            // Selector 19 expects a ReasonDialogFragment owner.
            case 19:
                ViewModelStoreOwner text19 = (ViewModelStoreOwner) ((ValueHolder) context).getValue();
                if (text19 instanceof HasDefaultViewModelProviderFactory) {
                    loadedState = (HasDefaultViewModelProviderFactory) text19;
                }
                if (loadedState != null && (m = loadedState.getDefaultViewModelProviderFactory()) != null) {
                    return m;
                }
                m = ((ReasonDialogFragment) owner).getDefaultViewModelProviderFactory();
                return m;
            // Selector 20 expects a RecordScreenshotDialogFragment owner.
            case 20:
                ViewModelStoreOwner text20 = (ViewModelStoreOwner) ((ValueHolder) context).getValue();
                if (text20 instanceof HasDefaultViewModelProviderFactory) {
                    loadedState = (HasDefaultViewModelProviderFactory) text20;
                }
                if (loadedState != null && (m = loadedState.getDefaultViewModelProviderFactory()) != null) {
                    return m;
                }
                m = ((RecordScreenshotDialogFragment) owner).getDefaultViewModelProviderFactory();
                return m;
            // Selector 21 expects a ReportContentDialogFragment owner.
            case 21:
                ViewModelStoreOwner text21 = (ViewModelStoreOwner) ((ValueHolder) context).getValue();
                if (text21 instanceof HasDefaultViewModelProviderFactory) {
                    loadedState = (HasDefaultViewModelProviderFactory) text21;
                }
                if (loadedState != null && (m = loadedState.getDefaultViewModelProviderFactory()) != null) {
                    return m;
                }
                m = ((ReportContentDialogFragment) owner).getDefaultViewModelProviderFactory();
                return m;
            // Selector 22 expects a ReportDetailsFragment owner.
            case 22:
                ViewModelStoreOwner text22 = (ViewModelStoreOwner) ((ValueHolder) context).getValue();
                if (text22 instanceof HasDefaultViewModelProviderFactory) {
                    loadedState = (HasDefaultViewModelProviderFactory) text22;
                }
                if (loadedState != null && (m = loadedState.getDefaultViewModelProviderFactory()) != null) {
                    return m;
                }
                m = ((ReportDetailsFragment) owner).getDefaultViewModelProviderFactory();
                return m;
            // Selector 23 expects a RichTextValueDialogFragment owner.
            case 23:
                ViewModelStoreOwner text23 = (ViewModelStoreOwner) ((ValueHolder) context).getValue();
                if (text23 instanceof HasDefaultViewModelProviderFactory) {
                    loadedState = (HasDefaultViewModelProviderFactory) text23;
                }
                if (loadedState != null && (m = loadedState.getDefaultViewModelProviderFactory()) != null) {
                    return m;
                }
                m = ((RichTextValueDialogFragment) owner).getDefaultViewModelProviderFactory();
                return m;
            // Selector 24 expects a ScreenshotModeDialogFragment owner.
            case 24:
                ViewModelStoreOwner text24 = (ViewModelStoreOwner) ((ValueHolder) context).getValue();
                if (text24 instanceof HasDefaultViewModelProviderFactory) {
                    loadedState = (HasDefaultViewModelProviderFactory) text24;
                }
                if (loadedState != null && (m = loadedState.getDefaultViewModelProviderFactory()) != null) {
                    return m;
                }
                m = ((ScreenshotModeDialogFragment) owner).getDefaultViewModelProviderFactory();
                return m;
            // Selector 25 expects a ScreenshotSettingsDialogFragment owner.
            case 25:
                ViewModelStoreOwner text25 = (ViewModelStoreOwner) ((ValueHolder) context).getValue();
                if (text25 instanceof HasDefaultViewModelProviderFactory) {
                    loadedState = (HasDefaultViewModelProviderFactory) text25;
                }
                if (loadedState != null && (m = loadedState.getDefaultViewModelProviderFactory()) != null) {
                    return m;
                }
                m = ((ScreenshotSettingsDialogFragment) owner).getDefaultViewModelProviderFactory();
                return m;
            // Selector 26 expects a SearchHomeFragment owner.
            case 26:
                ViewModelStoreOwner text26 = (ViewModelStoreOwner) ((ValueHolder) context).getValue();
                if (text26 instanceof HasDefaultViewModelProviderFactory) {
                    loadedState = (HasDefaultViewModelProviderFactory) text26;
                }
                if (loadedState != null && (m = loadedState.getDefaultViewModelProviderFactory()) != null) {
                    return m;
                }
                m = ((SearchHomeFragment) owner).getDefaultViewModelProviderFactory();
                return m;
            // Selector 27 expects a SearchTabbedFragment owner.
            case 27:
                ViewModelStoreOwner text27 = (ViewModelStoreOwner) ((ValueHolder) context).getValue();
                if (text27 instanceof HasDefaultViewModelProviderFactory) {
                    loadedState = (HasDefaultViewModelProviderFactory) text27;
                }
                if (loadedState != null && (m = loadedState.getDefaultViewModelProviderFactory()) != null) {
                    return m;
                }
                m = ((SearchTabbedFragment) owner).getDefaultViewModelProviderFactory();
                return m;
            // Selector 28 expects a SettingsAccountsFragment, the last numbered case.
            case 28:
                ViewModelStoreOwner text28 = (ViewModelStoreOwner) ((ValueHolder) context).getValue();
                if (text28 instanceof HasDefaultViewModelProviderFactory) {
                    loadedState = (HasDefaultViewModelProviderFactory) text28;
                }
                if (loadedState != null && (m = loadedState.getDefaultViewModelProviderFactory()) != null) {
                    return m;
                }
                m = ((SettingsAccountsFragment) owner).getDefaultViewModelProviderFactory();
                return m;
            // Any selector not matched above, including negatives and values above 28, lands here
            // and expects a SettingsBackupAndRestoreFragment owner, so an out-of-range selector is
            // not rejected as such.
            default:
                ViewModelStoreOwner text29 = (ViewModelStoreOwner) ((ValueHolder) context).getValue();
                if (text29 instanceof HasDefaultViewModelProviderFactory) {
                    loadedState = (HasDefaultViewModelProviderFactory) text29;
                }
                if (loadedState != null && (m = loadedState.getDefaultViewModelProviderFactory()) != null) {
                    return m;
                }
                m = ((SettingsBackupAndRestoreFragment) owner).getDefaultViewModelProviderFactory();
                return m;
        }
    }
}

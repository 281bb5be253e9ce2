/*
 * Supplies a value chosen by the kind byte. For most kinds it forces a lazily held state and
 * returns that state's sort type when the state is a ListingSettings that carries one. Otherwise
 * it asks the owning fragment for its route. Kind 9 instead maps a SiteHolder's entry list through
 * a ContextHolder into a new list. All three fields are fixed at construction, so an instance
 * always answers the same kind, and owner and state must have the types that kind casts them to.
 */
package unnamed;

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
import com.quarerix.summit.localTracking.screen.person.LocalStatsPersonDialogFragment;
import com.quarerix.summit.login.LoginFragment;
import com.quarerix.summit.presets.PresetsFragment;
import com.quarerix.summit.reason.ReasonDialogFragment;
import com.quarerix.summit.settings.accounts.SettingsAccountsFragment;
import com.quarerix.summit.settings.cache.SettingsCacheFragment;
import com.quarerix.summit.settings.dialogs.RichTextValueDialogFragment;
import com.quarerix.summit.settings.importAndExport.ManageInternalSettingsBackupsFragment;
import com.quarerix.summit.settings.importAndExport.SettingsBackupAndRestoreFragment;
import com.quarerix.summit.settings.perAccount.ManageSettingsFragment;
import com.quarerix.summit.settings.postQuickActions.PostQuickActionsFragment;
import com.quarerix.summit.settings.postsInFeedQuickActions.PostsInFeedQuickActionsFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

public final class RouteStateResolver implements Supplier {
    /**
     * Selects the branch in get(). Kinds 0 to 8 and 10 to 28 each name one owner type and 9
     * selects the list mapping. Every other value, negative ones included, lands on the default
     * branch.
     */
    public final byte kind;
    /**
     * The object whose getRoute() is the fallback, or a SiteHolder for kind 9. Its concrete type
     * must match kind or the cast in get() throws ClassCastException.
     */
    public final Object owner;
    /**
     * A LazyHolder whose value is read again on every get(), except for kind 9, where it is a
     * ContextHolder passed to each entry.
     */
    public final Object state;

    /**
     * Arguments arrive as owner, state, kind, in a different order from the field declarations, so
     * callers must pass them in this order.
     */
    public RouteStateResolver(Object owner, Object state, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
    }

    // Prefers the value offered by the lazily resolved state, falling back to the owning fragment's own.
    @Override
    public final Object get() {
        // Fields are copied to locals once before the switch, so every branch works from the same
        // three values.
        byte kind = this.kind;
        Object state = this.state;
        Object owner = this.owner;
        // A new kind needs its own case placed before default, because default claims every
        // unmatched value and casts owner to SettingsCacheFragment.
        switch (kind) {
            case 0: {
                // getValue() runs on every call, and nothing in this class caches it. The value
                // must be a StateValue or null, since any other object fails this cast.
                StateValue current = (StateValue) ((LazyHolder) state).getValue();
                ListingSettings listingSettings = null;
                // A null value, or a StateValue of another type, leaves listingSettings null and
                // sends control to the owner fallback.
                if (current instanceof ListingSettings) {
                    listingSettings = (ListingSettings) current;
                }
                RouteExtras extras;
                // getSortType() is called once and kept in extras. A ListingSettings whose sort
                // type is null also falls back, so only a non-null sort type short-circuits.
                if (listingSettings != null && (extras = listingSettings.getSortType()) != null) {
                    return extras;
                }
                // Example: the state resolves to a ListingSettings with a null sort type, so the
                // result is LocalStatsPersonDialogFragment.getRoute(). With a non-null sort type
                // the owner is never touched.
                return ((LocalStatsPersonDialogFragment) owner).getRoute();
            }
            // The owner is cast only on the fallback path. A wrong owner type for this
            // LoginFragment kind goes unnoticed while the state supplies a sort type, and it
            // throws once the state stops doing so.
            case 1: {
                StateValue current = (StateValue) ((LazyHolder) state).getValue();
                ListingSettings listingSettings = null;
                if (current instanceof ListingSettings) {
                    listingSettings = (ListingSettings) current;
                }
                RouteExtras extras;
                if (listingSettings != null && (extras = listingSettings.getSortType()) != null) {
                    return extras;
                }
                return ((LoginFragment) owner).getRoute();
            }
            // Kind 2 falls back to a ManageInternalSettingsBackupsFragment. The returned Object is
            // either the sort type or that route, so callers must accept both.
            case 2: {
                StateValue current = (StateValue) ((LazyHolder) state).getValue();
                ListingSettings listingSettings = null;
                if (current instanceof ListingSettings) {
                    listingSettings = (ListingSettings) current;
                }
                RouteExtras extras;
                if (listingSettings != null && (extras = listingSettings.getSortType()) != null) {
                    return extras;
                }
                return ((ManageInternalSettingsBackupsFragment) owner).getRoute();
            }
            // Kind 3 reads its fallback route from a ManageSettingsFragment owner.
            case 3: {
                StateValue current = (StateValue) ((LazyHolder) state).getValue();
                ListingSettings listingSettings = null;
                if (current instanceof ListingSettings) {
                    listingSettings = (ListingSettings) current;
                }
                RouteExtras extras;
                if (listingSettings != null && (extras = listingSettings.getSortType()) != null) {
                    return extras;
                }
                return ((ManageSettingsFragment) owner).getRoute();
            }
            // For kind 4 the owner is a MessageFragment. A state that is not a LazyHolder fails
            // its cast before either value is produced.
            case 4: {
                StateValue current = (StateValue) ((LazyHolder) state).getValue();
                ListingSettings listingSettings = null;
                if (current instanceof ListingSettings) {
                    listingSettings = (ListingSettings) current;
                }
                RouteExtras extras;
                if (listingSettings != null && (extras = listingSettings.getSortType()) != null) {
                    return extras;
                }
                return ((MessageFragment) owner).getRoute();
            }
            // Kind 5 serves a ModActionWithReasonDialogFragment owner, so dialog fragments and
            // full fragments go through the same lookup.
            case 5: {
                StateValue current = (StateValue) ((LazyHolder) state).getValue();
                ListingSettings listingSettings = null;
                if (current instanceof ListingSettings) {
                    listingSettings = (ListingSettings) current;
                }
                RouteExtras extras;
                if (listingSettings != null && (extras = listingSettings.getSortType()) != null) {
                    return extras;
                }
                return ((ModActionWithReasonDialogFragment) owner).getRoute();
            }
            // Kind 6 is the ModLogsFilterDialogFragment counterpart of kind 7, which serves
            // ModLogsFragment. Each needs its own kind because the owner cast differs.
            case 6: {
                StateValue current = (StateValue) ((LazyHolder) state).getValue();
                ListingSettings listingSettings = null;
                if (current instanceof ListingSettings) {
                    listingSettings = (ListingSettings) current;
                }
                RouteExtras extras;
                if (listingSettings != null && (extras = listingSettings.getSortType()) != null) {
                    return extras;
                }
                return ((ModLogsFilterDialogFragment) owner).getRoute();
            }
            case 7: {
                StateValue current = (StateValue) ((LazyHolder) state).getValue();
                ListingSettings listingSettings = null;
                if (current instanceof ListingSettings) {
                    listingSettings = (ListingSettings) current;
                }
                RouteExtras extras;
                if (listingSettings != null && (extras = listingSettings.getSortType()) != null) {
                    return extras;
                }
                return ((ModLogsFragment) owner).getRoute();
            }
            // Kind 8 falls back to MultiCommunityEditorDialogFragment.getRoute().
            case 8: {
                StateValue current = (StateValue) ((LazyHolder) state).getValue();
                ListingSettings listingSettings = null;
                if (current instanceof ListingSettings) {
                    listingSettings = (ListingSettings) current;
                }
                RouteExtras extras;
                if (listingSettings != null && (extras = listingSettings.getSortType()) != null) {
                    return extras;
                }
                return ((MultiCommunityEditorDialogFragment) owner).getRoute();
            }
            // Kind 9 does not use the lazy state. Here state is a ContextHolder, and the result is
            // a freshly built list rather than a single value.
            case 9: {
                SiteHolder holder = (SiteHolder) owner;
                ContextHolder context = (ContextHolder) state;
                // A null entries value is treated as an empty list, which gives an empty result
                // instead of an exception.
                List fallback = (List) holder.entries.getValue();
                if (fallback == null) {
                    fallback = EmptyList.INSTANCE;
                }
                // Initial capacity comes from CollectionUtils.collectionSizeOrDefault, with 10 as
                // the default.
                ArrayList converted = new ArrayList(CollectionUtils.collectionSizeOrDefault(fallback, 10));
                Iterator iterator = fallback.iterator();
                while (iterator.hasNext()) {
                    Entry entry = (Entry) iterator.next();
                    // Each entry is resolved against the same context and appended in iteration
                    // order. Example: entries [a, b, c] yield [a.resolve(context),
                    // b.resolve(context), c.resolve(context)].
                    converted.add(entry.resolve(context));
                }
                // A new list is built on every call, so no two calls return the same list object.
                return converted;
            }
            // Kind 10 returns to the state-first lookup, falling back to a
            // PersonPickerDialogFragment route.
            case 10: {
                StateValue current = (StateValue) ((LazyHolder) state).getValue();
                ListingSettings listingSettings = null;
                if (current instanceof ListingSettings) {
                    listingSettings = (ListingSettings) current;
                }
                RouteExtras extras;
                if (listingSettings != null && (extras = listingSettings.getSortType()) != null) {
                    return extras;
                }
                return ((PersonPickerDialogFragment) owner).getRoute();
            }
            // Kind 11 uses a PersonTabbedFragment owner.
            case 11: {
                StateValue current = (StateValue) ((LazyHolder) state).getValue();
                ListingSettings listingSettings = null;
                if (current instanceof ListingSettings) {
                    listingSettings = (ListingSettings) current;
                }
                RouteExtras extras;
                if (listingSettings != null && (extras = listingSettings.getSortType()) != null) {
                    return extras;
                }
                return ((PersonTabbedFragment) owner).getRoute();
            }
            // Kind 12 uses a PostAndCommentTemplatesFragment owner.
            case 12: {
                StateValue current = (StateValue) ((LazyHolder) state).getValue();
                ListingSettings listingSettings = null;
                if (current instanceof ListingSettings) {
                    listingSettings = (ListingSettings) current;
                }
                RouteExtras extras;
                if (listingSettings != null && (extras = listingSettings.getSortType()) != null) {
                    return extras;
                }
                return ((PostAndCommentTemplatesFragment) owner).getRoute();
            }
            // Kinds 13 and 15 serve PostFragment and PostTabbedFragment respectively. They must
            // not be swapped, since each casts owner to its own type.
            case 13: {
                StateValue current = (StateValue) ((LazyHolder) state).getValue();
                ListingSettings listingSettings = null;
                if (current instanceof ListingSettings) {
                    listingSettings = (ListingSettings) current;
                }
                RouteExtras extras;
                if (listingSettings != null && (extras = listingSettings.getSortType()) != null) {
                    return extras;
                }
                return ((PostFragment) owner).getRoute();
            }
            // Kind 14 falls back to PostQuickActionsFragment, and kind 16 is its
            // PostsInFeedQuickActionsFragment counterpart.
            case 14: {
                StateValue current = (StateValue) ((LazyHolder) state).getValue();
                ListingSettings listingSettings = null;
                if (current instanceof ListingSettings) {
                    listingSettings = (ListingSettings) current;
                }
                RouteExtras extras;
                if (listingSettings != null && (extras = listingSettings.getSortType()) != null) {
                    return extras;
                }
                return ((PostQuickActionsFragment) owner).getRoute();
            }
            case 15: {
                StateValue current = (StateValue) ((LazyHolder) state).getValue();
                ListingSettings listingSettings = null;
                if (current instanceof ListingSettings) {
                    listingSettings = (ListingSettings) current;
                }
                RouteExtras extras;
                if (listingSettings != null && (extras = listingSettings.getSortType()) != null) {
                    return extras;
                }
                return ((PostTabbedFragment) owner).getRoute();
            }
            case 16: {
                StateValue current = (StateValue) ((LazyHolder) state).getValue();
                ListingSettings listingSettings = null;
                if (current instanceof ListingSettings) {
                    listingSettings = (ListingSettings) current;
                }
                RouteExtras extras;
                if (listingSettings != null && (extras = listingSettings.getSortType()) != null) {
                    return extras;
                }
                return ((PostsInFeedQuickActionsFragment) owner).getRoute();
            }
            // Kind 17 reads the route of a PresetsFragment when the state offers no sort type.
            case 17: {
                StateValue current = (StateValue) ((LazyHolder) state).getValue();
                ListingSettings listingSettings = null;
                if (current instanceof ListingSettings) {
                    listingSettings = (ListingSettings) current;
                }
                RouteExtras extras;
                if (listingSettings != null && (extras = listingSettings.getSortType()) != null) {
                    return extras;
                }
                return ((PresetsFragment) owner).getRoute();
            }
            // Kind 18 uses a ReasonDialogFragment owner.
            case 18: {
                StateValue current = (StateValue) ((LazyHolder) state).getValue();
                ListingSettings listingSettings = null;
                if (current instanceof ListingSettings) {
                    listingSettings = (ListingSettings) current;
                }
                RouteExtras extras;
                if (listingSettings != null && (extras = listingSettings.getSortType()) != null) {
                    return extras;
                }
                return ((ReasonDialogFragment) owner).getRoute();
            }
            // Kind 19 uses a RecordScreenshotDialogFragment owner.
            case 19: {
                StateValue current = (StateValue) ((LazyHolder) state).getValue();
                ListingSettings listingSettings = null;
                if (current instanceof ListingSettings) {
                    listingSettings = (ListingSettings) current;
                }
                RouteExtras extras;
                if (listingSettings != null && (extras = listingSettings.getSortType()) != null) {
                    return extras;
                }
                return ((RecordScreenshotDialogFragment) owner).getRoute();
            }
            // Kinds 20 and 21 use ReportContentDialogFragment here and ReportDetailsFragment in
            // the next case.
            case 20: {
                StateValue current = (StateValue) ((LazyHolder) state).getValue();
                ListingSettings listingSettings = null;
                if (current instanceof ListingSettings) {
                    listingSettings = (ListingSettings) current;
                }
                RouteExtras extras;
                if (listingSettings != null && (extras = listingSettings.getSortType()) != null) {
                    return extras;
                }
                return ((ReportContentDialogFragment) owner).getRoute();
            }
            case 21: {
                StateValue current = (StateValue) ((LazyHolder) state).getValue();
                ListingSettings listingSettings = null;
                if (current instanceof ListingSettings) {
                    listingSettings = (ListingSettings) current;
                }
                RouteExtras extras;
                if (listingSettings != null && (extras = listingSettings.getSortType()) != null) {
                    return extras;
                }
                return ((ReportDetailsFragment) owner).getRoute();
            }
            // Kind 22 uses a RichTextValueDialogFragment owner.
            case 22: {
                StateValue current = (StateValue) ((LazyHolder) state).getValue();
                ListingSettings listingSettings = null;
                if (current instanceof ListingSettings) {
                    listingSettings = (ListingSettings) current;
                }
                RouteExtras extras;
                if (listingSettings != null && (extras = listingSettings.getSortType()) != null) {
                    return extras;
                }
                return ((RichTextValueDialogFragment) owner).getRoute();
            }
            // Kinds 23 and 24 cover ScreenshotModeDialogFragment and
            // ScreenshotSettingsDialogFragment.
            case 23: {
                StateValue current = (StateValue) ((LazyHolder) state).getValue();
                ListingSettings listingSettings = null;
                if (current instanceof ListingSettings) {
                    listingSettings = (ListingSettings) current;
                }
                RouteExtras extras;
                if (listingSettings != null && (extras = listingSettings.getSortType()) != null) {
                    return extras;
                }
                return ((ScreenshotModeDialogFragment) owner).getRoute();
            }
            case 24: {
                StateValue current = (StateValue) ((LazyHolder) state).getValue();
                ListingSettings listingSettings = null;
                if (current instanceof ListingSettings) {
                    listingSettings = (ListingSettings) current;
                }
                RouteExtras extras;
                if (listingSettings != null && (extras = listingSettings.getSortType()) != null) {
                    return extras;
                }
                return ((ScreenshotSettingsDialogFragment) owner).getRoute();
            }
            // Kinds 25 and 26 cover SearchHomeFragment and SearchTabbedFragment.
            case 25: {
                StateValue current = (StateValue) ((LazyHolder) state).getValue();
                ListingSettings listingSettings = null;
                if (current instanceof ListingSettings) {
                    listingSettings = (ListingSettings) current;
                }
                RouteExtras extras;
                if (listingSettings != null && (extras = listingSettings.getSortType()) != null) {
                    return extras;
                }
                return ((SearchHomeFragment) owner).getRoute();
            }
            case 26: {
                StateValue current = (StateValue) ((LazyHolder) state).getValue();
                ListingSettings listingSettings = null;
                if (current instanceof ListingSettings) {
                    listingSettings = (ListingSettings) current;
                }
                RouteExtras extras;
                if (listingSettings != null && (extras = listingSettings.getSortType()) != null) {
                    return extras;
                }
                return ((SearchTabbedFragment) owner).getRoute();
            }
            // Kind 27 uses a SettingsAccountsFragment owner, and kind 28 uses a
            // SettingsBackupAndRestoreFragment.
            case 27: {
                StateValue current = (StateValue) ((LazyHolder) state).getValue();
                ListingSettings listingSettings = null;
                if (current instanceof ListingSettings) {
                    listingSettings = (ListingSettings) current;
                }
                RouteExtras extras;
                if (listingSettings != null && (extras = listingSettings.getSortType()) != null) {
                    return extras;
                }
                return ((SettingsAccountsFragment) owner).getRoute();
            }
            case 28: {
                StateValue current = (StateValue) ((LazyHolder) state).getValue();
                ListingSettings listingSettings = null;
                if (current instanceof ListingSettings) {
                    listingSettings = (ListingSettings) current;
                }
                RouteExtras extras;
                if (listingSettings != null && (extras = listingSettings.getSortType()) != null) {
                    return extras;
                }
                return ((SettingsBackupAndRestoreFragment) owner).getRoute();
            }
            // Default serves SettingsCacheFragment and also catches any kind outside 0 to 28. An
            // unlisted kind therefore throws ClassCastException here unless owner happens to be a
            // SettingsCacheFragment.
            default: {
                StateValue current = (StateValue) ((LazyHolder) state).getValue();
                ListingSettings listingSettings = null;
                if (current instanceof ListingSettings) {
                    listingSettings = (ListingSettings) current;
                }
                RouteExtras extras;
                if (listingSettings != null && (extras = listingSettings.getSortType()) != null) {
                    return extras;
                }
                return ((SettingsCacheFragment) owner).getRoute();
            }
        }
    }
}

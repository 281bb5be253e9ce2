/*
 * Builds the rows of a cache settings page from localized strings in the given activity: a cache
 * info row, a clear-media-cache row, and a radio group that selects one of four cache policies.
 * All three items are built once in the constructor and kept in final fields. getItems hands back
 * the types list.
 */
package unnamed;

import com.quarerix.summit.cache.CachePolicy;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.settings.BasicSettingItem;
import com.quarerix.summit.settings.RadioGroupSettingItem;
import com.quarerix.summit.settings.SettingOptions;
import com.quarerix.summit.util.BaseActivity;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class CacheSettingsSection implements SettingsPage {
    public final BasicSettingItem clearCacheItem;
    public final BasicSettingItem cacheInfoItem;
    public final RadioGroupSettingItem cachePolicyItem;

    /**
     * This is a single-entry list holding the Kotlin class of the page this page is reached from
     * (the main settings list), and getItems returns it.
     */
    public final List types = CollectionsKt.listOf(Reflection.factory.getOrCreateKotlinClass(SettingsItemList.class));

    public CacheSettingsSection(BaseActivity context) {
        String string = context.getString(R.string.cache_info);
        // Both basic items get only a title string; their first and third constructor arguments
        // are null.
        cacheInfoItem = new BasicSettingItem(null, string, null);

        String string2 = context.getString(R.string.clear_media_cache);
        clearCacheItem = new BasicSettingItem(null, string2, null);

        // The options pair each CachePolicy value with its label, in the order Aggressive,
        // Moderate, Lite, Minimum. Moderate's value is passed to fromPairs as a separate second
        // argument. The item is bound through the single key KEY_CACHE_POLICY.
        cachePolicyItem = new RadioGroupSettingItem(
                null,
                context.getString(R.string.cache_policy),
                context.getString(R.string.cache_policy_desc),
                SettingOptions.fromPairs(CollectionsKt.listOf(new Pair<>(CachePolicy.Aggressive.getValue(), context.getString(R.string.aggressive)), new Pair<>(CachePolicy.Moderate.getValue(), context.getString(R.string.moderate)), new Pair<>(CachePolicy.Lite.getValue(), context.getString(R.string.lite)), new Pair<>(CachePolicy.Minimum.getValue(), context.getString(R.string.minimum))), CachePolicy.Moderate.getValue()),
                CollectionsKt.listOf("KEY_CACHE_POLICY")
        );
    }

    @Override
    public final List getItems() {
        return types;
    }
}

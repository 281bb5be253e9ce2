package unnamed;

import com.quarerix.summit.cache.CachePolicy;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.settings.BasicSettingItem;
import com.quarerix.summit.settings.RadioGroupSettingItem;
import com.quarerix.summit.settings.SettingOptions;
import com.quarerix.summit.util.BaseActivity;

import java.util.List;

import kotlin.Pair;

public final class CacheSettingsSection implements SettingsPage {
    public final BasicSettingItem clearCacheItem;
    public final BasicSettingItem cacheInfoItem;
    public final RadioGroupSettingItem cachePolicyItem;

    /**
     * This is a single-entry list holding the Kotlin class of SettingsParentPage, and getItems
     * returns it.
     */
    public final List types = CollectionUtils.listOf(KotlinReflection.factory.getOrCreateKotlinClass(SettingsParentPage.class));

    public CacheSettingsSection(BaseActivity context) {
        // Labels are resolved once from the activity, so a locale change needs a new instance.
        String string = context.getString(R.string.cache_info);
        cacheInfoItem = new BasicSettingItem(null, string, null, null, 0, 24);

        String string2 = context.getString(R.string.clear_media_cache);
        clearCacheItem = new BasicSettingItem(null, string2, null, null, 0, 24);

        // The four cache policies are shown in this order. The selection is stored under
        // "KEY_CACHE_POLICY" and defaults to Moderate.
        cachePolicyItem = new RadioGroupSettingItem(
                null,
                context.getString(R.string.cache_policy),
                context.getString(R.string.cache_policy_desc),
                SettingOptions.fromPairs(kotlin.collections.MapsKt.mapOf(new Pair<>(CachePolicy.Aggressive.getValue(), context.getString(R.string.aggressive)), new Pair<>(CachePolicy.Moderate.getValue(), context.getString(R.string.moderate)), new Pair<>(CachePolicy.Lite.getValue(), context.getString(R.string.lite)), new Pair<>(CachePolicy.Minimum.getValue(), context.getString(R.string.minimum))), CachePolicy.Moderate.getValue()),
                CollectionUtils.listOf("KEY_CACHE_POLICY"),
                80
        );
    }

    @Override
    public final List getItems() {
        return types;
    }
}

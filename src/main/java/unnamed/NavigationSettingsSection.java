/*
 * Builds the two on/off items of the navigation settings page from string resources, each tied to
 * a single key, and returns a fixed item list.
 */
package unnamed;

import android.content.Context;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.settings.OnOffSettingItem;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The settings of the navigation screen.
 */
public final class NavigationSettingsSection implements SettingsPage {
    public final OnOffSettingItem navigationFlag;
    public final OnOffSettingItem navigationOptionEnabled;
    public final List items;

    /**
     * Each item gets null for its first and third arguments, a title from a string resource, and a
     * one-element list holding the same name as its field.
     */
    public NavigationSettingsSection(Context context) {
        this.navigationFlag = new OnOffSettingItem(null, context.getString(R.string.navigation_flag), null, CollectionsKt.listOf("navigationFlag"));
        this.navigationOptionEnabled = new OnOffSettingItem(null, context.getString(R.string.navigation_option_enabled), null, CollectionsKt.listOf("navigationOptionEnabled"));
        this.items = CollectionsKt.listOf(Reflection.factory.getOrCreateKotlinClass(SettingsItemList.class));
    }

    /**
     * Returns the list built in the constructor, the same instance on every call.
     */
    @Override
    public final List getItems() {
        return this.items;
    }
}

/*
 * Builds the two on/off settings of the haptics screen, each with a title and description from
 * string resources and tied to one preference key. getItems hands out a list that holds only the
 * Kotlin class of GeneralSettingsSection.
 */
package unnamed;

import android.content.Context;

import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.settings.OnOffSettingItem;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** The settings of the haptics screen: vibration on taps, and on the actions run from gestures. */
public final class HapticsSettingsSection implements SettingsPage {
    public final OnOffSettingItem hapticsEnabled;
    public final OnOffSettingItem hapticsOnActions;
    public final List items;

    public HapticsSettingsSection(Context context) {
        this.hapticsEnabled = new OnOffSettingItem(null, context.getString(R.string.haptics), context.getString(R.string.haptics_desc), CollectionsKt.listOf("isHapticsEnabled"));
        this.hapticsOnActions = new OnOffSettingItem(null, context.getString(R.string.haptics_on_actions), context.getString(R.string.haptics_on_actions_desc), CollectionsKt.listOf("isHapticsOnActionsEnabled"));
        // The Java class is turned into its KClass, so getItems returns a one-element list of that
        // class and not the two items above.
        this.items = CollectionsKt.listOf(Reflection.factory.getOrCreateKotlinClass(GeneralSettingsSection.class));
    }

    @Override
    public final List getItems() {
        return this.items;
    }
}

/*
 * Binds rows of the quick-actions settings list, chosen by mode. Mode 0 fills the master on/off
 * row from QuickActionsState; any other mode fills an action row from a QuickActionItem with icon,
 * title and a handle touch listener. It is a three-argument Kotlin function taking the data, the
 * row's binding or view holder, and the RecyclerView holder, and returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.Unit;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.settings.postsInFeedQuickActions.QuickActionsAdapter;

public final class QuickActionBinder implements Function3 {
    public final int mode;
    public final QuickActionsAdapter owner;

    public QuickActionBinder(QuickActionsAdapter owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        final QuickActionsAdapter owner = this.owner;
        switch (i) {
            case 0: {
                QuickActionsState state = (QuickActionsState) first;
                SettingItemOnOffMasterBinding binding = (SettingItemOnOffMasterBinding) second;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) third;
                // Each getClass() throws NullPointerException for a null argument before any view
                // is touched.
                state.getClass();
                binding.getClass();
                holder.getClass();
                binding.title.setText(owner.context.getString(R.string.custom_post_in_feed_quick_actions));
                // 8 is View.GONE, so the description is hidden and takes no layout space.
                binding.desc.setVisibility(8);
                MaterialSwitch switchView = binding.switchView;
                // The old listener is removed before setChecked so setting the bound state does
                // not fire it as if the user toggled.
                switchView.setOnCheckedChangeListener(null);
                switchView.setChecked(state.enabled);
                // A fresh listener is attached only after the checked state matches state.enabled.
                switchView.setOnCheckedChangeListener(new CheckedChangeListener(4, owner));
                return unit;
            }
            default: {
                final QuickActionItem item = (QuickActionItem) first;
                QuickActionViewHolder viewHolder = (QuickActionViewHolder) second;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) third;
                item.getClass();
                viewHolder.getClass();
                holder.getClass();
                viewHolder.iconView.setImageResource(item.iconRes);
                viewHolder.textView.setText(item.title);
                // The touch listener gets both the adapter and the RecyclerView holder, so it is
                // recreated on each bind for the holder now showing this item.
                viewHolder.handleView.setOnTouchListener(new QuickActionTouchListener(4, owner, holder));
                return unit;
            }
        }
    }
}

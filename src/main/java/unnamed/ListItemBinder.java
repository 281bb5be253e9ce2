/*
 * Binds one bottom-menu row as a three-argument function that takes the entry and its view
 * binding, ignores the third argument and returns Unit. When viewType is 0 it binds a plain item
 * row, and any other value binds a row with a switch. Both branches take colors, the selected id,
 * the avatar helper and the click listener from the shared adapter config. Most visibilities,
 * colors and typefaces are set on both sides of each condition, so a bound view keeps little state
 * from an earlier bind.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.quarerix.summit.avatar.AvatarHelper;
import com.quarerix.summit.fdroid.R;

import java.util.Objects;

public final class ListItemBinder implements Function3 {

    /**
     * 0 selects the plain item layout; every other value is treated as the switch layout.
     */
    public final int viewType;
    public final com.quarerix.summit.util.BottomMenuAdapter config;

    public ListItemBinder(com.quarerix.summit.util.BottomMenuAdapter config, int viewType) {
        this.viewType = viewType;
        this.config = config;
    }

    @Override
    public final Object invoke(Object t, Object u, Object v) {
        Unit unit = Unit.INSTANCE;

        com.quarerix.summit.util.BottomMenuAdapter adapterHelper = config;
        switch (viewType) {
            case 0: {
                MenuItemEntry item = (MenuItemEntry) t;
                MenuItemBinding viewHolder = (MenuItemBinding) u;

                Context c = adapterHelper.context;
                MenuItemData value = item.item;
                viewHolder.title.setText(value.title);
                // A non-zero iconRes shows that icon in the check slot, tinted colorControlNormal.
                // With no icon, the slot shows a primary-tinted done mark only for the selected
                // item and is hidden (8 is GONE) otherwise.
                if (value.iconRes != 0) {
                    viewHolder.checkIcon.setColorFilter(ContextUtils.getColorFromAttribute(c, R.attr.colorControlNormal));
                    viewHolder.checkIcon.setImageResource(value.iconRes);
                    viewHolder.checkIcon.setVisibility(0);
                } else {
                    if (adapterHelper.selectedId == null || value.id != adapterHelper.selectedId) {
                        viewHolder.checkIcon.setVisibility(8);
                    } else {
                        viewHolder.checkIcon.setColorFilter(ContextUtils.getColorFromAttribute(c, R.attr.colorPrimary));
                        viewHolder.checkIcon.setImageResource(R.drawable.baseline_done_24);
                        viewHolder.checkIcon.setVisibility(0);
                    }
                }

                // The selected item gets checkedTextColor in bold (style 1). Other items get
                // highlightTextColor for style 1 or textColor otherwise, with typeface style 0 so
                // an earlier bold is cleared.
                if (adapterHelper.selectedId == null || value.id != adapterHelper.selectedId) {
                    if (value.style == 1) {
                        viewHolder.title.setTextColor(adapterHelper.highlightTextColor);
                        TextView textView = viewHolder.title;
                        textView.setTypeface(textView.getTypeface(), 0);
                    } else {
                        viewHolder.title.setTextColor(adapterHelper.textColor);
                        TextView textView2 = viewHolder.title;
                        textView2.setTypeface(textView2.getTypeface(), 0);
                    }
                } else {
                    viewHolder.title.setTextColor(adapterHelper.checkedTextColor);
                    TextView textView3 = viewHolder.title;
                    textView3.setTypeface(textView3.getTypeface(), 1);
                }

                // Style 1 tints the leading icon with the highlight color; otherwise the tint
                // stored under the R.id.icon_tint tag is restored, or the tint is cleared if that
                // tag holds no ColorStateList.
                if (value.style == 1) {
                    viewHolder.icon.setImageTintList(ColorStateList.valueOf(adapterHelper.highlightTextColor));
                } else {
                    Object tag = viewHolder.icon.getTag(R.id.icon_tint);
                    viewHolder.icon.setImageTintList(tag instanceof ColorStateList ? (ColorStateList) tag : null);
                }

                Leading leading = value.leading;
                // An IconLeading shows the icon and divider and hides the avatar. An ImageLeading
                // does the reverse and loads its image URL and instance through the avatar helper
                // only when one is set. No leading hides all three views.
                if (leading != null) {
                    ImageView leadingIcon = viewHolder.icon;
                    ShapeableImageView leadingImage = viewHolder.avatarIcon;
                    View leadingDivider = viewHolder.leadingDivider;

                    Objects.checkIndex(0, 4);
                    if (leading instanceof IconLeading) {
                        leadingDivider.setVisibility(View.VISIBLE);
                        leadingIcon.setVisibility(View.VISIBLE);
                        leadingImage.setVisibility(View.GONE);
                        IconLeading icon = (IconLeading) leading;
                        leadingIcon.setImageResource(icon.drawableRes);
                    } else if (leading instanceof ImageLeading) {
                        leadingDivider.setVisibility(View.VISIBLE);
                        leadingImage.setVisibility(View.VISIBLE);
                        leadingIcon.setVisibility(View.GONE);
                        AvatarHelper avatarInfo = adapterHelper.avatarHelper;
                        if (avatarInfo != null) {
                            String value2 = ((ImageLeading) leading).imageUrl;
                            String value2_2 = ((ImageLeading) leading).instance;
                            avatarInfo.loadAvatar(leadingImage, value2, value2_2);
                        }
                    } else {
                        // Any other Leading subtype goes to noWhenBranchMatched, and the bind
                        // returns null instead of Unit.
                        Errors.noWhenBranchMatched();
                        return null;
                    }
                } else {
                    viewHolder.icon.setVisibility(View.GONE);
                    viewHolder.avatarIcon.setVisibility(View.GONE);
                    viewHolder.leadingDivider.setVisibility(View.GONE);
                }

                if (value.subtitle == null) {
                    viewHolder.subtitle.setVisibility(8);
                } else {
                    viewHolder.subtitle.setVisibility(0);
                    viewHolder.subtitle.setText(value.subtitle);
                }

                // A ClickListener built with kind 12, the adapter and the item is attached only
                // when the adapter has an item click listener; otherwise the root keeps whatever
                // listener it had before.
                if (adapterHelper.onItemClickListener != null) {
                    viewHolder.root.setOnClickListener(new ClickListener(12, adapterHelper, value));
                }
                return unit;
            }
            default: {
                MenuSwitchEntry item = (MenuSwitchEntry) t;
                MenuItemWithSwitchBinding viewHolder = (MenuItemWithSwitchBinding) u;

                MenuSwitchItemData value = item.item;
                viewHolder.title.setText(value.title);
                // Switch rows turn bold only when the selected id equals R.id.hide_read, whatever
                // the row's own data.
                if (adapterHelper.selectedId == null || R.id.hide_read != adapterHelper.selectedId) {
                    viewHolder.title.setTextColor(adapterHelper.textColor);
                    TextView textView4 = viewHolder.title;
                    textView4.setTypeface(textView4.getTypeface(), 0);
                } else {
                    viewHolder.title.setTextColor(adapterHelper.checkedTextColor);
                    TextView textView5 = viewHolder.title;
                    textView5.setTypeface(textView5.getTypeface(), 1);
                }
                Object tag2 = viewHolder.icon.getTag(R.id.icon_tint);
                viewHolder.icon.setImageTintList(tag2 instanceof ColorStateList ? (ColorStateList) tag2 : null);

                IconLeading leading = value.icon;
                ImageView leadingIcon = viewHolder.icon;
                View leadingImage = viewHolder.avatarIcon;
                View leadingDivider = viewHolder.leadingDivider;

                Objects.checkIndex(0, 4);
                // Switch rows always show their icon and divider and hide the avatar, and the
                // check icon is hidden too.
                leadingDivider.setVisibility(View.VISIBLE);
                leadingIcon.setVisibility(View.VISIBLE);
                leadingImage.setVisibility(View.GONE);
                leadingIcon.setImageResource(leading.drawableRes);
                viewHolder.checkIcon.setVisibility(View.GONE);
                MaterialSwitch switchView = viewHolder.switchView;
                // The old listener is removed before setChecked, so restoring the stored state
                // cannot fire a listener left from an earlier bind; a new CheckedChangeListener is
                // attached afterwards only when the adapter has a click listener.
                switchView.setOnCheckedChangeListener(null);
                switchView.setChecked(value.checked);
                if (adapterHelper.onItemClickListener != null) {
                    viewHolder.root.setOnClickListener(new ClickListener(13, adapterHelper, value));
                    switchView.setOnCheckedChangeListener(new CheckedChangeListener(0, adapterHelper, value));
                }
                return unit;
            }
        }
    }
}

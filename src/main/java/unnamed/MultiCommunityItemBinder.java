/*
 * Binds a row of a multi-community list. invoke receives an item, its typed view holder and the
 * holder whose itemView takes row clicks, then fills text, icons and listeners from the item and
 * the adapter's state. The casts in each branch throw ClassCastException if the arguments are of
 * another type than that branch expects. Every bind replaces the checkbox and row listeners, so a
 * recycled holder does not keep the previous item's handlers. It always returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.Unit;

import android.net.Uri;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.quarerix.summit.lemmy.CommunityRef;
import com.quarerix.summit.lemmy.CommunityRefUtils;
import com.quarerix.summit.lemmy.multicommunity.MultiCommunityAdapter;

// Binds one of several item types; kind selects which one.
public final class MultiCommunityItemBinder implements Function3 {
    public final int kind;
    public final MultiCommunityAdapter adapter;

    public MultiCommunityItemBinder(MultiCommunityAdapter multiCommunityAdapter, int i) {
        this.kind = i;
        this.adapter = multiCommunityAdapter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        MultiCommunityAdapter multiCommunityAdapter = this.adapter;
        switch (i) {
            // Kind 0 is a community referenced by name, shown with its instance in parentheses;
            // instance x gives the subtitle (x).
            case 0:
                CommunityRefItem communityRefItem = (CommunityRefItem) obj;
                CommunityRefViewHolder communityRefViewHolder = (CommunityRefViewHolder) obj2;
                RecyclerView.ViewHolder clickableViewHolder = (RecyclerView.ViewHolder) obj3;
                CommunityRef.CommunityRefByName communityRefByName = communityRefItem.communityRef;
                multiCommunityAdapter.avatarInfo.load(communityRefViewHolder.icon, communityRefByName, communityRefItem.avatar);
                communityRefViewHolder.title.setText(communityRefByName.name);
                communityRefViewHolder.subtitle.setText("(" + communityRefByName.instance + ")");
                MaterialCheckBox materialCheckBox = communityRefViewHolder.checkBox;
                // This kind always shows a checked box, whatever the item holds; the box and the
                // row get the same listener class with different mode numbers.
                materialCheckBox.setChecked(true);
                materialCheckBox.setOnClickListener(new CommunityRefClickListener(multiCommunityAdapter, communityRefItem, 0));
                clickableViewHolder.itemView.setOnClickListener(new CommunityRefClickListener(multiCommunityAdapter, communityRefItem, 1));
                return unit;
            // Kind 1 hands the whole bind to the adapter's static helper.
            case 1:
                MultiCommunityAdapter.bindSearchResult(multiCommunityAdapter, (SearchResultCommunityItem) obj, (CommunityViewHolder) obj2, (RecyclerView.ViewHolder) obj3);
                return unit;
            case 2:
                CommunityItem communityItem = (CommunityItem) obj;
                CommunityViewHolder communityViewHolder = (CommunityViewHolder) obj2;
                RecyclerView.ViewHolder communityClickableViewHolder = (RecyclerView.ViewHolder) obj3;
                MultiCommunityAdapter multiCommunityAdapter2 = multiCommunityAdapter;
                multiCommunityAdapter2.avatarInfo.load(communityViewHolder.icon, CommunityRefUtils.communityRefFromLink(communityItem.subscription), communityItem.subscription.avatar);
                communityViewHolder.title.setText(communityItem.title);
                // The subtitle is only the host part of the subscription URL.
                communityViewHolder.subtitle.setText(Uri.parse(communityItem.subscription.url).getHost());
                // 0 and 8 are View.VISIBLE and View.GONE; GONE also frees the box's layout space.
                if (multiCommunityAdapter2.showCheckBoxes) {
                    communityViewHolder.checkBox.setVisibility(0);
                } else {
                    communityViewHolder.checkBox.setVisibility(8);
                }
                MaterialCheckBox materialCheckBox2 = communityViewHolder.checkBox;
                // Unlike kind 0, the check state comes from the item.
                materialCheckBox2.setChecked(communityItem.checked);
                materialCheckBox2.setOnClickListener(new CommunityClickListener2(multiCommunityAdapter, communityItem, 1));
                communityClickableViewHolder.itemView.setOnClickListener(new CommunityClickListener2(multiCommunityAdapter, communityItem, 0));
                return unit;
            // Any other kind value, not just 3, binds an icon-and-label row.
            default:
                IconItem iconItem = (IconItem) obj;
                IconTextViewHolder iconTextViewHolder = (IconTextViewHolder) obj2;
                RecyclerView.ViewHolder iconClickableViewHolder = (RecyclerView.ViewHolder) obj3;
                iconTextViewHolder.icon.setImageResource(iconItem.iconRes);
                iconTextViewHolder.label.setText(iconItem.label);
                iconClickableViewHolder.itemView.setOnClickListener(new ClickListener(24, multiCommunityAdapter, iconItem));
                return unit;
        }
    }
}

/*
 * Binds one row of the communities pane list. invoke receives the row item, its view binding and
 * the RecyclerView holder, and kind decides which item and binding types those are. Each branch
 * fills text, selection state and icons from the item, then installs listeners that capture the
 * host adapter and the item. Community rows show "@instance" under the title only when the item
 * asks for it and an instance is known. Every branch returns Unit except case 2, which returns
 * null after reporting an unmatched CommunityRef.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.quarerix.summit.avatar.AvatarHelper;
import com.quarerix.summit.fdroid.R;
import com.quarerix.summit.lemmy.CommunityRef;
import com.quarerix.summit.lemmy.CommunityRefUtils;
import com.quarerix.summit.main.communitiesPane.CommunitiesPaneAdapter;

import java.util.Objects;

public final class CommunityItemBinder implements Function3 {
   /**
    * 0 is an action button, 1 the home row, 2 a community row, 3 a subscription, 4 a listed
    * community, and any other value a feed text row; it must match the item type the adapter
    * passes in.
    */
   public final int kind;

   /**
    * Supplies the context, the avatar helper and the icon binding helpers, and is captured by
    * every listener created here.
    */
   public final CommunitiesPaneAdapter host;

   public CommunityItemBinder(CommunitiesPaneAdapter communitiesPaneAdapter, int n) {
      this.kind = n;
      this.host = communitiesPaneAdapter;
   }

   @Override
   public final Object invoke(Object item, Object binding, Object holder) {
      Unit unit = Unit.INSTANCE;
      switch (this.kind) {
         case 0: {
            ActionItem actionItem = (ActionItem) item;
            SingleButtonBinding buttonBinding = (SingleButtonBinding) binding;
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) holder;
            // Only the listener is set; the action item and the holder are not read.
            buttonBinding.button.setOnClickListener(new AdapterClickListener(12, this.host));
            return unit;
         }
         case 1: {
            HomeItem homeItem = (HomeItem) item;
            HomeItemBinding homeBinding = (HomeItemBinding) binding;
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) holder;
            TextView title = homeBinding.title;
            Context context = this.host.context;
            // The title is the home string, a space, then the home's label in parentheses, so home
            // string H and label L give "H (L)".
            title.setText(context.getString(R.string.home) + " (" + homeItem.home.getLabel(context) + ")");
            View root = homeBinding.root;
            root.setSelected(homeItem.isSelected);
            root.setOnClickListener(new ItemClickListener(19, this.host, homeItem));
            return unit;
         }
         case 2: {
            CommunityItem communityItem = (CommunityItem) item;
            CommunityItemBinding itemBinding = (CommunityItemBinding) binding;
            CommunityRef communityRef = communityItem.communityRef;
            ImageView badge = itemBinding.badge;
            TextView subtitle = itemBinding.subtitle;
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) holder;
            View root = itemBinding.root;
            root.setSelected(communityItem.isSelected);
            // With no icon URL, the icon follows the CommunityRef subtype. Named communities still
            // go through bindCommunityIcon and the other known subtypes get a fixed drawable. A
            // null or unknown ref reports an unmatched branch and returns null before the title,
            // badge or listeners are set.
            if (communityItem.iconUrl == null) {
               Objects.checkIndex(0, 8);
               if (communityRef == null) {
                  Errors.noWhenBranchMatched();
                  return null;
               }
               if (communityRef instanceof CommunityRef.All) {
                  CommunitiesPaneAdapter.bindIcon(itemBinding, this.host, R.drawable.ic_feed_all);
               } else if (communityRef instanceof CommunityRef.CommunityRefByName) {
                  CommunitiesPaneAdapter.bindCommunityIcon(itemBinding, this.host, communityItem);
               } else if (communityRef instanceof CommunityRef.Local) {
                  CommunitiesPaneAdapter.bindIcon(itemBinding, this.host, R.drawable.ic_feed_home);
               } else if (communityRef instanceof CommunityRef.MultiCommunity) {
                  CommunitiesPaneAdapter.bindIcon(itemBinding, this.host, R.drawable.baseline_dynamic_feed_24);
               } else if (communityRef instanceof CommunityRef.AllSubscribed) {
                  CommunitiesPaneAdapter.bindIcon(itemBinding, this.host, R.drawable.outline_groups_24);
               } else if (communityRef instanceof CommunityRef.Subscribed) {
                  CommunitiesPaneAdapter.bindIcon(itemBinding, this.host, R.drawable.baseline_subscriptions_24);
               } else {
                  if (!(communityRef instanceof CommunityRef.ModeratedCommunities)) {
                     Errors.noWhenBranchMatched();
                     return null;
                  }
                  CommunitiesPaneAdapter.bindIcon(itemBinding, this.host, R.drawable.outline_shield_24);
               }
            } else {
               // With an icon URL, every subtype uses bindCommunityIcon.
               CommunitiesPaneAdapter.bindCommunityIcon(itemBinding, this.host, communityItem);
            }
            // The badge is set on every bind so that a recycled row never keeps the badge of the
            // row it showed before.
            if (communityRef instanceof CommunityRef.MultiCommunity) {
               badge.setVisibility(View.VISIBLE);
               badge.setImageResource(R.drawable.baseline_dynamic_feed_24);
            } else {
               badge.setVisibility(View.GONE);
            }
            itemBinding.title.setText(communityRef.getName(this.host.context));
            // Both conditions are needed: showInstance with no known instance still hides the
            // subtitle. Instance X is shown as "@X", and GONE frees the space on reused rows.
            if (communityItem.showInstance && CommunityRefUtils.getInstance(communityRef) != null) {
               subtitle.setVisibility(View.VISIBLE);
               subtitle.setText("@" + CommunityRefUtils.getInstance(communityRef));
            } else {
               subtitle.setVisibility(View.GONE);
            }
            // Listeners are created on each bind, so a reused row always points at the item it now
            // shows.
            root.setOnClickListener(new ItemClickListener(23, this.host, communityItem));
            root.setOnLongClickListener(new ItemLongClickListener(2, this.host, communityItem));
            return unit;
         }
         case 3: {
            SubscriptionItem subscriptionItem = (SubscriptionItem) item;
            CommunityItemBinding itemBinding = (CommunityItemBinding) binding;
            TextView subtitle = itemBinding.subtitle;
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) holder;
            // Subscriptions hold a named ref, so the icon loads from iconUrl through the avatar
            // helper without the subtype switch of case 2.
            AvatarHelper avatarHelper = this.host.avatarHelper;
            ShapeableImageView icon = itemBinding.icon;
            CommunityRef.CommunityRefByName communityRef = subscriptionItem.communityRef;
            avatarHelper.loadCommunityIcon(icon, communityRef, subscriptionItem.iconUrl);
            View root = itemBinding.root;
            root.setSelected(subscriptionItem.isSelected);
            // The same display name feeds both the title and the long-click listener.
            String name = CommunityNames.displayName(communityRef, this.host.context);
            itemBinding.title.setText(name);
            if (subscriptionItem.showInstance && CommunityRefUtils.getInstance(communityRef) != null) {
               subtitle.setVisibility(View.VISIBLE);
               subtitle.setText("@" + CommunityRefUtils.getInstance(communityRef));
            } else {
               subtitle.setVisibility(View.GONE);
            }
            root.setOnClickListener(new ItemClickListener(20, this.host, subscriptionItem));
            // Passes 0 where the listed-community branch passes 1, which is the only difference in
            // their long-click setup.
            root.setOnLongClickListener(new CommunityLongClickListener(this.host, subscriptionItem, name, 0));
            return unit;
         }
         case 4: {
            ListedCommunityItem listedItem = (ListedCommunityItem) item;
            CommunityItemBinding itemBinding = (CommunityItemBinding) binding;
            TextView subtitle = itemBinding.subtitle;
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) holder;
            AvatarHelper avatarHelper = this.host.avatarHelper;
            ShapeableImageView icon = itemBinding.icon;
            CommunityRef.CommunityRefByName communityRef = listedItem.communityRef;
            avatarHelper.loadCommunityIcon(icon, communityRef, listedItem.iconUrl);
            View root = itemBinding.root;
            root.setSelected(listedItem.isSelected);
            String name = CommunityNames.displayName(communityRef, this.host.context);
            itemBinding.title.setText(name);
            if (listedItem.showInstance && CommunityRefUtils.getInstance(communityRef) != null) {
               subtitle.setVisibility(View.VISIBLE);
               subtitle.setText("@" + CommunityRefUtils.getInstance(communityRef));
            } else {
               subtitle.setVisibility(View.GONE);
            }
            // Mirrors case 3, but with click code 21 and long-click value 1.
            root.setOnClickListener(new ItemClickListener(21, this.host, listedItem));
            root.setOnLongClickListener(new CommunityLongClickListener(this.host, listedItem, name, 1));
            return unit;
         }
         default: {
            FeedItem feedItem = (FeedItem) item;
            TextItemBinding textBinding = (TextItemBinding) binding;
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) holder;
            // Feed rows show only the name of the entry's CommunityRef, in a single text view with
            // no icon or subtitle.
            textBinding.text.setText(feedItem.entry.communityRef.getName(this.host.context));
            View root = textBinding.root;
            root.setSelected(feedItem.isSelected);
            root.setOnClickListener(new ItemClickListener(22, feedItem, this.host));
            return unit;
         }
      }
   }
}

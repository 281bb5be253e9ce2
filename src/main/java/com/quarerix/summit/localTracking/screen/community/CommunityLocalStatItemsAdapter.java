/*
 * Backs a RecyclerView list of community stat rows by handing every adapter call to one
 * ListAdapter2 helper built in the constructor. The constructor stores the context, lifecycle
 * owner, display options and a set of callbacks, then registers three item classes with the
 * helper: stat, placeholder and expandable. Each registration pairs the item class with its
 * binding class, an inflater singleton and a binder. At runtime RecyclerView calls getItemCount,
 * getItemViewType, onCreateViewHolder and onBindViewHolder, and each one forwards straight to the
 * helper. The stat and expandable binders are given this adapter, so the stored callbacks and
 * state are reachable from their binding code.
 */
package com.quarerix.summit.localTracking.screen.community;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.quarerix.summit.lemmy.postListView.PostListViewCallbacks;

import java.util.LinkedHashSet;

import unnamed.ClassRefFactory;
import unnamed.ClickHandler;
import unnamed.CommunityClickCallback;
import unnamed.CommunityItemBinder;
import unnamed.CommunityStatBinding;
import unnamed.CommunityStatItem;
import unnamed.DisplayOptions;
import unnamed.ExpandableStatBinding;
import unnamed.ExpandableStatItem;
import unnamed.KotlinClassRef;
import unnamed.KotlinReflection;
import unnamed.ListAdapter2;
import unnamed.LongClickCallback;
import unnamed.PlaceholderBinding;
import unnamed.PlaceholderItem;
import unnamed.SelectCallback;
import unnamed.SharedItemCallback;
import unnamed.ToggleCallback;
import unnamed.TypedComparator;

public final class CommunityLocalStatItemsAdapter extends RecyclerView.Adapter {
    /**
     * Public and mutable; the constructor leaves it at its default of 0.
     */
    public int position;
    public final Context context;
    public final LifecycleOwner fragmentManager;
    public final PostListViewCallbacks postListViewCallbacks;
    public final CommunityClickCallback onCommunityClick;
    public final DisplayOptions displayOptions;
    public final CommunityClickCallback onStatClick;
    public final SharedItemCallback sharedCallback;
    public final ClickHandler clickHandler;
    public final CommunityClickCallback onEntryClick;
    public final LongClickCallback onLongClick;
    public final SelectCallback onSelect;
    public final CommunityClickCallback onFooterClick;
    public final ToggleCallback onToggle;
    public final ToggleCallback onSecondaryToggle;
    /**
     * Starts empty; as a LinkedHashSet it keeps insertion order, and adding an item that is
     * already present leaves the set unchanged.
     */
    public final LinkedHashSet expandedItems;
    /**
     * Final and set to true in the constructor, so it cannot change for the adapter's lifetime.
     */
    public final boolean enabled;
    /**
     * Owns the item list, the view-type table and holder creation and binding; every RecyclerView
     * override below delegates to it.
     */
    public final ListAdapter2 adapterHelper;

    public CommunityLocalStatItemsAdapter(Context context, LifecycleOwner fragmentManager, PostListViewCallbacks postListViewCallbacks, CommunityClickCallback onCommunityClick, DisplayOptions displayOptions, CommunityClickCallback onStatClick, SharedItemCallback sharedCallback, ClickHandler clickHandler, CommunityClickCallback onEntryClick, LongClickCallback onLongClick, SelectCallback onSelect, CommunityClickCallback onFooterClick, ToggleCallback onToggle, ToggleCallback onSecondaryToggle) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.postListViewCallbacks = postListViewCallbacks;
        this.onCommunityClick = onCommunityClick;
        this.displayOptions = displayOptions;
        this.onStatClick = onStatClick;
        this.sharedCallback = sharedCallback;
        this.clickHandler = clickHandler;
        this.onEntryClick = onEntryClick;
        this.onLongClick = onLongClick;
        this.onSelect = onSelect;
        this.onFooterClick = onFooterClick;
        this.onToggle = onToggle;
        this.onSecondaryToggle = onSecondaryToggle;
        this.expandedItems = new LinkedHashSet<>();
        this.enabled = true;
        // One view type is registered per item class, each with its inflater and binder.
        ListAdapter2 listAdapter2 = new ListAdapter2(new TypedComparator(27), null, null, 6);
        // Item and binding classes are passed to addItemType as Kotlin class references obtained
        // from this shared factory.
        ClassRefFactory factory = KotlinReflection.factory;
        KotlinClassRef statItemClass = factory.getOrCreateKotlinClass(CommunityStatItem.class);
        LocalStatsCommunityDialogFragment$CommunityLocalStatItemsAdapter$adapterHelper$2$1 statInflater = LocalStatsCommunityDialogFragment$CommunityLocalStatItemsAdapter$adapterHelper$2$1.INSTANCE;
        // The stat binder receives this adapter together with the value 0, passed as given.
        CommunityItemBinder statBinder = new CommunityItemBinder(this, 0);
        listAdapter2.addItemType(statItemClass, factory.getOrCreateKotlinClass(CommunityStatBinding.class), statInflater, statBinder, null, null);
        KotlinClassRef placeholderItemClass = factory.getOrCreateKotlinClass(PlaceholderItem.class);
        LocalStatsCommunityDialogFragment$CommunityLocalStatItemsAdapter$adapterHelper$2$3 placeholderInflater = LocalStatsCommunityDialogFragment$CommunityLocalStatItemsAdapter$adapterHelper$2$3.INSTANCE;
        // The placeholder binder is built without any reference to the adapter or the helper.
        SharedItemCallback placeholderBinder = new SharedItemCallback(26);
        listAdapter2.addItemType(placeholderItemClass, factory.getOrCreateKotlinClass(PlaceholderBinding.class), placeholderInflater, placeholderBinder, null, null);
        KotlinClassRef expandableItemClass = factory.getOrCreateKotlinClass(ExpandableStatItem.class);
        LocalStatsCommunityDialogFragment$CommunityLocalStatItemsAdapter$adapterHelper$2$5 expandableInflater = LocalStatsCommunityDialogFragment$CommunityLocalStatItemsAdapter$adapterHelper$2$5.INSTANCE;
        // Unlike the stat binder, this binder is handed the helper itself as well as this adapter.
        CommunityItemBinder expandableBinder = new CommunityItemBinder(listAdapter2, this);
        listAdapter2.addItemType(expandableItemClass, factory.getOrCreateKotlinClass(ExpandableStatBinding.class), expandableInflater, expandableBinder, null, null);
        this.adapterHelper = listAdapter2;
    }

    @Override
    public final int getItemCount() {
        // Counts every item the helper holds, whatever its type.
        return this.adapterHelper.getItemCount();
    }

    @Override
    public final int getItemViewType(int i) {
        // Looks up the registered type of the item at position i and returns its viewType;
        // RecyclerView later passes that value to onCreateViewHolder.
        return this.adapterHelper.getItemType(i).viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder clickableViewHolder, int i) {
        // The helper chooses the binder from the class of the item at position i.
        this.adapterHelper.bindViewHolder(clickableViewHolder, i);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Here i is a view type from getItemViewType, not a position; the helper inflates the
        // binding registered for that type.
        return this.adapterHelper.createViewHolder(viewGroup, i);
    }
}

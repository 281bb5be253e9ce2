/*
 * Backs the local stats list with a RecyclerView adapter. Its constructor registers two item
 * classes, entries and summaries, with a ListAdapter2 helper, and every RecyclerView callback then
 * forwards to that helper. Both item classes inflate StatsRowBinding; they differ in their
 * inflater and in the LocalStatsItemBinder passed for each. Each binder receives this adapter, so
 * the stored context and callback are reachable from it.
 */
package com.quarerix.summit.localTracking.screen.list;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.view.ViewGroup;

import unnamed.ClassRefFactory;
import unnamed.KotlinClassRef;
import unnamed.KotlinReflection;
import unnamed.ListAdapter2;
import unnamed.LocalStatsItemBinder;
import unnamed.LocalStatsListCallback;
import unnamed.StatsEntryItem;
import unnamed.StatsRowBinding;
import unnamed.StatsSummaryItem;
import unnamed.TypedComparator;

public final class LocalStatsListAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Not read in this class; binders can reach it through the adapter reference they are given.
     */
    public final LocalStatsListCallback callback;
    public final ListAdapter2 adapterHelper;

    public LocalStatsListAdapter(Context context, LocalStatsListCallback callback) {
        this.context = context;
        this.callback = callback;
        // Both item classes share the same row binding but use different binders.
        ListAdapter2 listAdapter2 = new ListAdapter2(new TypedComparator(29), null, null, 6);
        ClassRefFactory factory = KotlinReflection.factory;
        KotlinClassRef entryItemClass = factory.getOrCreateKotlinClass(StatsEntryItem.class);
        LocalStatsListFragment$LocalStatsListAdapter$adapterHelper$2$1 entryInflater = LocalStatsListFragment$LocalStatsListAdapter$adapterHelper$2$1.INSTANCE;
        // The entry binder is built with 0; the summary binder below is built from the same class
        // with 1.
        LocalStatsItemBinder entryBinder = new LocalStatsItemBinder(this, 0);
        listAdapter2.addItemType(entryItemClass, factory.getOrCreateKotlinClass(StatsRowBinding.class), entryInflater, entryBinder, null, null);
        KotlinClassRef summaryItemClass = factory.getOrCreateKotlinClass(StatsSummaryItem.class);
        LocalStatsListFragment$LocalStatsListAdapter$adapterHelper$2$3 summaryInflater = LocalStatsListFragment$LocalStatsListAdapter$adapterHelper$2$3.INSTANCE;
        LocalStatsItemBinder summaryBinder = new LocalStatsItemBinder(this, 1);
        // Summaries are registered under their own item class, so the helper tells them apart from
        // entries by class rather than by binding.
        listAdapter2.addItemType(summaryItemClass, factory.getOrCreateKotlinClass(StatsRowBinding.class), summaryInflater, summaryBinder, null, null);
        this.adapterHelper = listAdapter2;
    }

    @Override
    public final int getItemCount() {
        // Counts entries and summaries together.
        return this.adapterHelper.getItemCount();
    }

    @Override
    public final int getItemViewType(int i) {
        // i is a position; the value returned here comes back to onCreateViewHolder as its i.
        return this.adapterHelper.getItemType(i).viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder clickableViewHolder, int i) {
        // The helper picks the entry or summary binder from the class of the item at position i.
        this.adapterHelper.bindViewHolder(clickableViewHolder, i);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // i is a view type here, and both types inflate the same row binding.
        return this.adapterHelper.createViewHolder(viewGroup, i);
    }
}

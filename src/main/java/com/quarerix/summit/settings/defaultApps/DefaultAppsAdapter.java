/*
 * Shows a list of apps that can handle an action, followed by one footer row, in a RecyclerView.
 * The constructor registers two row kinds with a ListAdapter2 helper: ResolveInfoItem rows drawn
 * by ResolveItemViewHolder, and the ResolveInfoFooter row drawn by ResolveFooterViewHolder. It
 * then wraps each ResolveInfo, appends the footer and submits the list. Every RecyclerView
 * override passes the call straight to that helper, so the helper owns the item list and the
 * view-type mapping.
 */
package com.quarerix.summit.settings.defaultApps;

import androidx.recyclerview.widget.RecyclerView;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

import kotlin.jvm.functions.Function3;

import unnamed.AdapterCallback;
import unnamed.ListAdapter2;
import unnamed.Reflection;
import unnamed.ResolveFooterViewHolder;
import unnamed.ResolveInfoFooter;
import unnamed.ResolveInfoItem;
import unnamed.ResolveItemViewHolder;
import unnamed.SelectionCallback;

/**
 * Adapter whose rows come from adapterHelper. Row order is the given ResolveInfo list followed by
 * one footer.
 */
public final class DefaultAppsAdapter extends RecyclerView.Adapter {
    public final PackageManager packageManager;
    public final ListAdapter2 adapterHelper;
    public final SelectionCallback callback;

    public DefaultAppsAdapter(
            PackageManager packageManager, ArrayList<ResolveInfo> items, SelectionCallback callback
    ) {
        this.packageManager = packageManager;
        this.callback = callback;

        // Adapter
        ListAdapter2 adapter = new ListAdapter2(new ResolveInfoItemComparator(), null, null, 6);

        // Both item types are registered before submit is called, so the helper knows the view
        // holder for every item it is given.
        adapter.addItemType(
                Reflection.factory.getOrCreateKotlinClass(ResolveInfoItem.class),
                Reflection.factory.getOrCreateKotlinClass(ResolveItemViewHolder.class),
                (Function3<LayoutInflater, ViewGroup, Boolean, ResolveItemViewHolder>) ResolveItemViewHolder::inflate,
                new AdapterCallback(this, 0),
                null,
                null
        );

        adapter.addItemType(
                Reflection.factory.getOrCreateKotlinClass(ResolveInfoFooter.class),
                Reflection.factory.getOrCreateKotlinClass(ResolveFooterViewHolder.class),
                (Function3<LayoutInflater, ViewGroup, Boolean, ResolveFooterViewHolder>) ResolveFooterViewHolder::inflate,
                new AdapterCallback(this, 1),
                null,
                null
        );

        // Assigned before the submit call below, which reads this.adapterHelper.
        this.adapterHelper = adapter;

        // Example: three ResolveInfo entries give four rows, with the footer at position 3. An
        // empty list gives just the footer at position 0.
        ArrayList data = new ArrayList<>();
        for (ResolveInfo item : items) {
            data.add(new ResolveInfoItem(item));
        }
        // The footer is the same shared instance each time and is always added last.
        data.add(ResolveInfoFooter.INSTANCE);
        this.adapterHelper.submit(data, this, null);
    }
    @Override
    public final int getItemCount() {
        return this.adapterHelper.getItemCount();
    }

    @Override
    public final int getItemViewType(int position) {
        // The view type is read from the item itself, and onCreateViewHolder hands that type back
        // to the same helper to choose the holder.
        return this.adapterHelper.getItem(position).viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder callback, int position) {
        this.adapterHelper.bindViewHolder(callback, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.adapterHelper.createViewHolder(parent, viewType);
    }
}

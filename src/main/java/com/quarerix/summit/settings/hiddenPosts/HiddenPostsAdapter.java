/*
 * Supplies RecyclerView rows for the hidden-posts list by passing each adapter callback to a
 * ListAdapter2 helper. The constructor registers two row kinds with the helper: hidden post items
 * drawn by HiddenPostBinder and header items drawn by HiddenPostHeaderBinder. It also stores the
 * context, callback, dispatcher and a short localized date formatter. Count, view type, holder
 * creation and binding all delegate to the helper. The view type reported for a position is the
 * viewType field of the helper's item, and that same number is later handed to create.
 */
package com.quarerix.summit.settings.hiddenPosts;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.view.ViewGroup;

import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

import java.util.List;

import kotlin.collections.EmptyList;

import unnamed.CallbackDispatcher;
import unnamed.ClickHandler;
import unnamed.HiddenPostItem;
import unnamed.HiddenPostBinder;
import unnamed.HiddenPostHeaderItem;
import unnamed.HiddenPostHeaderBinder;
import unnamed.ItemClickHandler;
import kotlin.reflect.KClass;
import unnamed.ListAdapter2;
import kotlin.jvm.internal.ReflectionFactory;
import unnamed.Reflection;
import unnamed.TypedComparator;

public final class HiddenPostsAdapter extends RecyclerView.Adapter {
    public final ListAdapter2 adapterHelper;
    public final Context context;
    public final HiddenPostsCallback callback;
    public final CallbackDispatcher lifecycleOwner;
    /**
     * Localized short date style, resolved from the default locale when the adapter is
     * constructed.
     */
    public final DateTimeFormatter dateFormatter;

    public List items;

    public HiddenPostsAdapter(
            final Context context,
            final HiddenPostsCallback callback,
            final CallbackDispatcher lifecycleOwner) {
        // Starts as Kotlin's shared empty list rather than null.
        items = EmptyList.INSTANCE;

        this.context = context;
        this.callback = callback;
        this.lifecycleOwner = lifecycleOwner;

        this.dateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT);

        // Kept in a local variable and assigned to the field only after both item types are
        // registered.
        ListAdapter2 adapterHelper =
                new ListAdapter2(new TypedComparator(19), null, null, 6);
        ReflectionFactory r = Reflection.factory;

        // Hidden post rows
        KClass key = r.getOrCreateKotlinClass(HiddenPostItem.class);
        HiddenPostsFragment$HiddenPostsAdapter$adapterHelper$2$1 hiddenPostsAdapter$adapterHelper$2$1 = HiddenPostsFragment$HiddenPostsAdapter$adapterHelper$2$1.INSTANCE;
        // This click handler receives the adapter instance itself.
        ClickHandler lambda = new ClickHandler(21, this);
        // The helper is keyed on Kotlin classes, so the item and binder classes are looked up
        // through the reflection factory.
        adapterHelper.addItemType(
                key,
                r.getOrCreateKotlinClass(HiddenPostBinder.class),
                hiddenPostsAdapter$adapterHelper$2$1,
                lambda,
                null,
                null);

        // Header rows
        KClass key2 = r.getOrCreateKotlinClass(HiddenPostHeaderItem.class);
        HiddenPostsFragment$HiddenPostsAdapter$adapterHelper$2$3 headerKt$1 = HiddenPostsFragment$HiddenPostsAdapter$adapterHelper$2$3.INSTANCE;
        // Unlike the post-row handler, the header handler is given no reference to this adapter.
        ItemClickHandler headerKt$2 = new ItemClickHandler(14);
        adapterHelper.addItemType(
                key2,
                r.getOrCreateKotlinClass(HiddenPostHeaderBinder.class),
                headerKt$1,
                headerKt$2,
                null,
                null);

        this.adapterHelper = adapterHelper;
    }

    @Override
    public final int getItemCount() {
        return adapterHelper.getCount();
    }

    @Override
    public final int getItemViewType(final int position) {
        return adapterHelper.getItem(position).viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding and creation both delegate to the helper, so changes to which rows exist belong
        // in the constructor's registrations.
        adapterHelper.bind(holder, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapterHelper.create(parent, viewType);
    }
}

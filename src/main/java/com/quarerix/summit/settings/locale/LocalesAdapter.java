/*
 * Lists the available locales for the locale picker: one row per non-null locale, followed by a
 * single trailing row. An AdapterHelper holds the items and their two row types, and every
 * RecyclerView callback is passed straight to it.
 */
package com.quarerix.summit.settings.locale;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.ReflectionFactory;

import unnamed.LanguageItemBinder;
import unnamed.LocaleClickListener;
import unnamed.LocaleItem;
import unnamed.LocaleItemBinding;
import unnamed.LocaleOptions;
import unnamed.ListAdapter2;
import unnamed.Reflection;
import unnamed.TrailingItem;

public final class LocalesAdapter extends RecyclerView.Adapter {
    public final ListAdapter2 adapterHelper;
    public final LocaleOptions localeList;
    public final LocaleClickListener listener;

    public LocalesAdapter(LocaleOptions localeOptions, LocaleClickListener localeClickListener) {
        this.localeList = localeOptions;
        this.listener = localeClickListener;
        ListAdapter2 helper = new ListAdapter2(new LocaleItemComparator(), null, null, 6);
        ReflectionFactory classRefs = Reflection.factory;
        // Both row types bind through LocaleItemBinding and differ only in the flag passed to
        // LanguageItemBinder, 0 for locale rows and 1 for the trailing row.
        helper.addItemType(classRefs.getOrCreateKotlinClass(LocaleItem.class), classRefs.getOrCreateKotlinClass(LocaleItemBinding.class), (Function3<LayoutInflater, ViewGroup, Boolean, LocaleItemBinding>) LocaleItemBinding::inflate, new LanguageItemBinder(this, (byte) 0), null, null);
        helper.addItemType(classRefs.getOrCreateKotlinClass(TrailingItem.class), classRefs.getOrCreateKotlinClass(LocaleItemBinding.class), (Function3<LayoutInflater, ViewGroup, Boolean, LocaleItemBinding>) LocaleItemBinding::inflate, new LanguageItemBinder(this, (byte) 1), null, null);
        this.adapterHelper = helper;
        ArrayList arrayList = new ArrayList();
        int size = this.localeList.locales.size();
        for (int i = 0; i < size; i++) {
            Locale locale = this.localeList.locales.get(i);
            // Null entries are skipped rather than turned into rows. With three locales, one of
            // them null, the list becomes two locale rows plus the trailing row.
            if (locale != null) {
                arrayList.add(new LocaleItem(locale));
            }
        }
        // Always appended, so an empty locale list still gives one row.
        arrayList.add(TrailingItem.INSTANCE);
        // Items are set once in the constructor, so later changes to localeList.locales do not
        // show until a new adapter is built.
        this.adapterHelper.submit(arrayList, this, null);
    }

    @Override
    public final int getItemCount() {
        return this.adapterHelper.getItemCount();
    }

    @Override
    public final int getItemViewType(int i) {
        // The view type comes from the helper's registered type for the item at that position.
        return this.adapterHelper.getItemType(i).viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        this.adapterHelper.bindViewHolder(holder, i);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return this.adapterHelper.createViewHolder(viewGroup, i);
    }
}

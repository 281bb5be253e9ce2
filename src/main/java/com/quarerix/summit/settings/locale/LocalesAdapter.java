/*
 * Lists the available locales for the locale picker: one row per non-null locale, followed by a
 * single trailing row. An AdapterHelper holds the items and their two row types, and every
 * RecyclerView callback is passed straight to it.
 */
package com.quarerix.summit.settings.locale;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.AdapterHelper;
import unnamed.ClassRefFactory;
import unnamed.ClassRefs;
import unnamed.ItemComparator;
import unnamed.LanguageItemBinder;
import unnamed.LocaleClickListener;
import unnamed.LocaleItem;
import unnamed.LocaleItemBinding;
import unnamed.LocaleOptions;
import unnamed.RecyclerAdapter;
import unnamed.RecyclerViewHolder;
import unnamed.TrailingItem;

public final class LocalesAdapter extends RecyclerAdapter {
    public final AdapterHelper adapterHelper;
    public final LocaleOptions localeList;
    public final LocaleClickListener listener;

    public LocalesAdapter(LocaleOptions localeOptions, LocaleClickListener localeClickListener) {
        this.localeList = localeOptions;
        this.listener = localeClickListener;
        AdapterHelper helper = new AdapterHelper(new ItemComparator((byte) 2), null, null, 6);
        ClassRefFactory classRefs = ClassRefs.factory;
        // Both row types bind through LocaleItemBinding and differ only in the flag passed to
        // LanguageItemBinder, 0 for locale rows and 1 for the trailing row.
        helper.addItemType(classRefs.classRefOf(LocaleItem.class), classRefs.classRefOf(LocaleItemBinding.class), LocalePickerBottomSheetFragment$LocalesAdapter$adapterHelper$2$1.INSTANCE, new LanguageItemBinder(this, (byte) 0), null, null);
        helper.addItemType(classRefs.classRefOf(TrailingItem.class), classRefs.classRefOf(LocaleItemBinding.class), LocalePickerBottomSheetFragment$LocalesAdapter$adapterHelper$2$3.INSTANCE, new LanguageItemBinder(this, (byte) 1), null, null);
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
        this.adapterHelper.setItems(arrayList, this, null);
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
    public final void onBindViewHolder(RecyclerViewHolder holder, int i) {
        this.adapterHelper.onBindViewHolder(holder, i);
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return this.adapterHelper.onCreateViewHolder(viewGroup, i);
    }
}

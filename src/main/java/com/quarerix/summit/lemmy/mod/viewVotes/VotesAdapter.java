/*
 * Shows the votes for one entity in a RecyclerView as a header, vote rows and a footer. Every
 * RecyclerView callback is forwarded to a ListAdapter2, which holds the current items and pairs
 * each registered item class with a view binding, an inflate function and a bind callback. Vote
 * rows are bound by a VoteRowBinder that receives this adapter, so the entity id, avatar helper,
 * preferences and both vote sources stored here are what that binder can reach.
 */
package com.quarerix.summit.lemmy.mod.viewVotes;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quarerix.summit.avatar.AvatarHelper;
import com.quarerix.summit.preferences.AppPreferences;

import kotlin.jvm.functions.Function3;
import unnamed.FooterViewHolder;
import unnamed.HeaderViewHolder;
import kotlin.reflect.KClass;
import unnamed.ListAdapter2;
import unnamed.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import unnamed.VoteItemBinding;
import unnamed.VoteRecord;

public final class VotesAdapter extends RecyclerView.Adapter {
  public final String entityId;

  public final AvatarHelper avatarManager;

  public final AppPreferences preferences;

  public final VoteSource upVotesSource;

  public final VoteSource downVotesSource;

  public final ListAdapter2 adapterHelper;

  public VotesAdapter(String entityId, AvatarHelper avatarManager, AppPreferences preferences,
      VoteSource upVotesSource, VoteSource downVotesSource) {
    super();
    // All arguments are stored as final fields before the item types are registered, so the binder
    // that is handed this adapter below already sees them set.
    this.entityId = entityId;
    this.avatarManager = avatarManager;
    this.preferences = preferences;
    this.upVotesSource = upVotesSource;
    this.downVotesSource = downVotesSource;
    ListAdapter2 listAdapter = new ListAdapter2(new VotesItemComparator(), null,
    null, 6);
    ReflectionFactory factory = Reflection.factory;
    // Each addItemType call pairs an item's Kotlin class with the Kotlin class of its binding, the
    // binding's inflate function and a bind callback.
    KClass headerItemClass = factory.getOrCreateKotlinClass(HeaderItem.class);
    Function3<LayoutInflater, ViewGroup, Boolean, HeaderViewHolder> headerFactory = HeaderViewHolder::inflate;
    // Header and footer both use VoteBindCallback, differing only in the integer passed to it.
    VoteBindCallback bindCallback = new VoteBindCallback(24);
    listAdapter.addItemType(headerItemClass, factory.getOrCreateKotlinClass(HeaderViewHolder.class), headerFactory, bindCallback, null, null);
    KClass voteItemClass = factory.getOrCreateKotlinClass(VoteRecord.class);
    Function3<LayoutInflater, ViewGroup, Boolean, VoteItemBinding> voteFactory = VoteItemBinding::inflate;
    VoteRowBinder ownerCallback = new VoteRowBinder(this);
    listAdapter.addItemType(voteItemClass, factory.getOrCreateKotlinClass(VoteItemBinding.class), voteFactory, ownerCallback, null, null);
    KClass footerItemClass = factory.getOrCreateKotlinClass(FooterItem.class);
    Function3<LayoutInflater, ViewGroup, Boolean, FooterViewHolder> footerFactory = FooterViewHolder::inflate;
    VoteBindCallback footerBindCallback = new VoteBindCallback(25);
    listAdapter.addItemType(footerItemClass, factory.getOrCreateKotlinClass(FooterViewHolder.class), footerFactory, footerBindCallback, null, null);
    // The helper is assigned last; the four overrides below all go through it, so it must exist
    // before RecyclerView calls any of them.
    this.adapterHelper = listAdapter;
  }

  @Override
  public final int getItemCount() {
    return adapterHelper.getCount();
  }

  @Override
  public final int getItemViewType(int position) {
    // The view type is read from the helper's item at this position, and onCreateViewHolder hands
    // that same value back to the helper.
    return adapterHelper.getItemAt(position).viewType;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    adapterHelper.bindViewHolder(holder, position);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return adapterHelper.createViewHolder(parent, viewType);
  }
}

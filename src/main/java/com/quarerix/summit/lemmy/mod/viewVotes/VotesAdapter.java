package com.quarerix.summit.lemmy.mod.viewVotes;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.quarerix.summit.avatar.AvatarInfo;
import com.quarerix.summit.preferences.AppPreferences;

import unnamed.EqualityChecker;
import unnamed.FooterItem;
import unnamed.FooterViewHolder;
import unnamed.HeaderItem;
import unnamed.HeaderViewHolder;
import kotlin.reflect.KClass;
import unnamed.ListAdapter2;
import unnamed.OwnerCallback;
import unnamed.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import unnamed.VoteBindCallback;
import unnamed.VoteItem;
import unnamed.VoteSource;
import unnamed.VoteViewHolder;

/**
 * Adapter for a vote list. Every adapter callback below forwards to adapterHelper, so the row
 * kinds are exactly those registered in the constructor.
 */
public final class VotesAdapter extends RecyclerView.Adapter {
  public final String entityId;

  public final AvatarInfo avatarManager;

  public final AppPreferences preferences;

  public final VoteSource upVotesSource;

  public final VoteSource downVotesSource;

  public final ListAdapter2 adapterHelper;

  public VotesAdapter(String entityId, AvatarInfo avatarManager, AppPreferences preferences,
      VoteSource upVotesSource, VoteSource downVotesSource) {
    super();
    this.entityId = entityId;
    this.avatarManager = avatarManager;
    this.preferences = preferences;
    this.upVotesSource = upVotesSource;
    this.downVotesSource = downVotesSource;
    ListAdapter2 listAdapter = new ListAdapter2(new EqualityChecker(25), null,
    null, 6);
    ReflectionFactory factory = Reflection.factory;
    KClass headerItemClass = factory.getOrCreateKotlinClass(HeaderItem.class);
    ViewVotesFragment$VotesAdapter$adapterHelper$2$1 headerFactory = ViewVotesFragment$VotesAdapter$adapterHelper$2$1.INSTANCE;
    VoteBindCallback bindCallback = new VoteBindCallback(24);
    // Only three item classes are registered: header, vote and footer. Each is paired with its own
    // holder class, factory and bind callback.
    listAdapter.addItemType(headerItemClass, factory.getOrCreateKotlinClass(HeaderViewHolder.class), headerFactory, bindCallback, null, null);
    KClass voteItemClass = factory.getOrCreateKotlinClass(VoteItem.class);
    ViewVotesFragment$VotesAdapter$adapterHelper$2$3 voteFactory = ViewVotesFragment$VotesAdapter$adapterHelper$2$3.INSTANCE;
    // The vote binder is the only one given this adapter, so vote rows can reach avatarManager,
    // preferences and the two vote sources.
    OwnerCallback ownerCallback = new OwnerCallback(23, this);
    listAdapter.addItemType(voteItemClass, factory.getOrCreateKotlinClass(VoteViewHolder.class), voteFactory, ownerCallback, null, null);
    KClass footerItemClass = factory.getOrCreateKotlinClass(FooterItem.class);
    ViewVotesFragment$VotesAdapter$adapterHelper$2$5 footerFactory = ViewVotesFragment$VotesAdapter$adapterHelper$2$5.INSTANCE;
    VoteBindCallback footerBindCallback = new VoteBindCallback(25);
    listAdapter.addItemType(footerItemClass, factory.getOrCreateKotlinClass(FooterViewHolder.class), footerFactory, footerBindCallback, null, null);
    this.adapterHelper = listAdapter;
  }

  @Override
  public final int getItemCount() {
    return adapterHelper.getCount();
  }

  @Override
  public final int getItemViewType(int position) {
    // The view type comes from the helper's stored item, so creation and binding both go through
    // the helper's one mapping.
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

/*
 * Shows a fixed preview of one post and three comments in a RecyclerView on the post-and-comments
 * appearance screen. The constructor stores the view settings and creates a ListAdapter2 delegate
 * with no item types. It then registers the post and comment types through refresh, and only after
 * that hands the sample list to the delegate. Every RecyclerView callback is forwarded to the
 * delegate, which picks the binding for each position by its registered type.
 */
package com.quarerix.summit.settings.postAndCommentsAppearance;

import unnamed.CollectionUtils;
import android.content.Context;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerix.summit.api.dto.lemmy.CommentView;
import com.quarerix.summit.lemmy.postAndCommentView.PostAndCommentViewCallbacks;
import com.quarerix.summit.models.PostView;
import com.quarerix.summit.preferences.AppPreferences;

import java.util.List;

import unnamed.CommentItemBinding;
import unnamed.EqualityChecker;
import unnamed.FakeData;
import unnamed.FakeItemBinder;
import unnamed.ListAdapter2;
import unnamed.PostItemBinding;
import unnamed.Reflection;

/**
 * The RecyclerView sees only this adapter; the layout logic lives in the delegationAdapter field.
 */
public final class FakePostAndCommentsAdapter extends RecyclerView.Adapter {
        public final RecyclerView recyclerView;

        public final PostAndCommentViewCallbacks postAndCommentView;

        public final FragmentManager fragmentManager;

        public final ListAdapter2 delegationAdapter;

        public final int columnCount;

        public final int maxDepth;

        public FakePostAndCommentsAdapter(
                RecyclerView recyclerView,
                PostAndCommentViewCallbacks postAndCommentView,
                int columnCount,
                int maxDepth,
                FragmentManager fragmentManager,
                AppPreferences preferences
        ) {
            super();
            this.recyclerView = recyclerView;
            this.postAndCommentView = postAndCommentView;
            this.columnCount = columnCount;
            this.maxDepth = maxDepth;
            this.fragmentManager = fragmentManager;

            // Positions are fixed: 0 is the sample post and 1 to 3 are the sample comments, in
            // this order.
            final List<Parcelable> fakeData = CollectionUtils.listOf(
                    new Parcelable[]{FakeData.fakePost
                            , FakeData.fakeComment1
                            , FakeData.fakeComment2
                            , FakeData.fakeComment3});

            // The delegate starts with no item types, and refresh below adds them.
            delegationAdapter = new ListAdapter2(
                    new EqualityChecker(7),
                    null,
                    null,
                    6);
            // Types are registered before items are set, so the delegate already knows both types
            // when the four samples arrive.
            refresh();
            delegationAdapter.setItems(fakeData, this, null);
        }

        public final void refresh() {
            // Read on each refresh, so the binders built below use the recycler view's current
            // context.
            final Context context = recyclerView.getContext();

            // All three tables are cleared together. A repeated refresh therefore does not stack
            // duplicate registrations or keep old view types.
            delegationAdapter.itemTypes.clear();
            delegationAdapter.bindings.clear();
            delegationAdapter.viewTypes.clear();
            // Registers the post entry: the data class, its binding class, the singleton passed
            // with them, and a binder created with 0. The comment entry below uses 1.
            delegationAdapter.addItemType(
                    Reflection.factory.getOrCreateKotlinClass(PostView.class),
                    Reflection.factory.getOrCreateKotlinClass(PostItemBinding.class),
                    SettingsPostAndCommentsAppearanceFragment$FakePostAndCommentsAdapter$refresh$1.INSTANCE,
                    new FakeItemBinder(this, context, 0),
                    null,
                    null);
            // Registers the comment entry. It differs from the post entry in its classes, its
            // singleton, and the binder argument 1.
            delegationAdapter.addItemType(
                    Reflection.factory.getOrCreateKotlinClass(CommentView.class),
                    Reflection.factory.getOrCreateKotlinClass(CommentItemBinding.class),
                    SettingsPostAndCommentsAppearanceFragment$FakePostAndCommentsAdapter$refresh$3.INSTANCE,
                    new FakeItemBinder(this, context, 1),
                    null,
                    null);
        }

        @Override
        public final int getItemCount() {
            // Returns the delegate's count; with the four samples set in the constructor, this is
            // 4.
            return this.delegationAdapter.getItemCount();
        }

        @Override
        public final int getItemViewType(int position) {
            // Maps the position to the item type registered for its item and returns that type's
            // view type.
            return this.delegationAdapter.getItemType(position).viewType;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Binding is delegated, and the delegate applies the binder registered for the item at
            // this position.
            this.delegationAdapter.onBindViewHolder(holder, position);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The delegate inflates the binding that belongs to this view type.
            return this.delegationAdapter.onCreateViewHolder(parent, viewType);
        }
    }

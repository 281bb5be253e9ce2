package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KClass;

/**
 * Does the work of a RecyclerView adapter that shows several kinds of items. Each item class is
 * registered with addItemType together with the function that inflates its view binding and the
 * function that binds an item to it; the view type of a row is the index of its registration.
 * submit diffs a new list against the current one and tells the adapter exactly what changed.
 */
public final class ListAdapter2 {
    /** One registered kind of item. */
    public static final class ItemType {
        public final Class<?> itemClass;
        public final KClass bindingClass;
        public final Function3 inflate;
        public final Function3 bind;
        public final Function1 onViewCreated;
        public final Function1 onHolderCreated;
        public final int viewType;

        ItemType(Class<?> itemClass, KClass bindingClass, Function3 inflate, Function3 bind,
                Function1 onViewCreated, Function1 onHolderCreated, int viewType) {
            this.itemClass = itemClass;
            this.bindingClass = bindingClass;
            this.inflate = inflate;
            this.bind = bind;
            this.onViewCreated = onViewCreated;
            this.onHolderCreated = onHolderCreated;
            this.viewType = viewType;
        }
    }

    /** The holder of one row: its view binding. */
    public static final class BindingViewHolder extends RecyclerView.ViewHolder {
        public final ViewBinding binding;

        public BindingViewHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public final Function2 areItemsTheSame;
    public final Function2 areContentsTheSame;
    public final Function2 getChangePayload;
    /** The adapter that last submitted a list; list changes are reported to it. */
    public RecyclerView.Adapter mediator;
    public List items = Collections.emptyList();
    private final ArrayList<ItemType> itemTypes = new ArrayList<>();
    private final Map<Class<?>, ItemType> typesByClass = new HashMap<>();

    /**
     * areContentsTheSame and getChangePayload may be null (mask bits 2 and 4): contents are then
     * compared with equals and no payload is sent.
     */
    public ListAdapter2(Function2 areItemsTheSame, Function2 areContentsTheSame, Function2 getChangePayload, int mask) {
        this.areItemsTheSame = areItemsTheSame;
        this.areContentsTheSame = (mask & 2) != 0 ? null : areContentsTheSame;
        this.getChangePayload = (mask & 4) != 0 ? null : getChangePayload;
    }

    /**
     * Registers an item class. inflate gets (LayoutInflater, parent, false) and returns the view
     * binding; bind gets (item, binding, holder). onViewCreated (binding) and onHolderCreated
     * (holder), when given, run once for each new row.
     */
    public void addItemType(KClass itemClass, KClass bindingClass, Function3 inflate, Function3 bind,
            Function1 onViewCreated, Function1 onHolderCreated) {
        Class<?> javaClass = JvmClassMappingKt.getJavaClass(itemClass);
        ItemType type = new ItemType(javaClass, bindingClass, inflate, bind, onViewCreated, onHolderCreated,
                itemTypes.size());
        itemTypes.add(type);
        typesByClass.put(javaClass, type);
    }

    public int getCount() {
        return items.size();
    }

    public int getItemCount() {
        return items.size();
    }

    /** The registered type of the item at position. */
    public ItemType getItemAt(int position) {
        return typeOf(items.get(position));
    }

    public ItemType getItem(int position) {
        return typeOf(items.get(position));
    }

    public ItemType getItemType(int position) {
        return typeOf(items.get(position));
    }

    private ItemType typeOf(Object item) {
        ItemType type = typesByClass.get(item.getClass());
        if (type == null) {
            for (ItemType candidate : itemTypes) {
                if (candidate.itemClass.isInstance(item)) {
                    return candidate;
                }
            }
            throw new IllegalStateException("No item type registered for " + item.getClass().getName());
        }
        return type;
    }

    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        ItemType type = itemTypes.get(viewType);
        ViewBinding binding = (ViewBinding) type.inflate.invoke(LayoutInflater.from(parent.getContext()), parent, false);
        if (type.onViewCreated != null) {
            type.onViewCreated.invoke(binding);
        }
        BindingViewHolder holder = new BindingViewHolder(binding);
        if (type.onHolderCreated != null) {
            type.onHolderCreated.invoke(holder);
        }
        return holder;
    }

    public RecyclerView.ViewHolder create(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        typeOf(item).bind.invoke(item, ((BindingViewHolder) holder).binding, holder);
    }

    public void bind(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder(holder, position);
    }

    /**
     * Replaces the list. The difference to the old list is worked out with the item callbacks and
     * reported to adapter as inserts, removals, moves and changes; then onDone runs, if given.
     */
    public void submit(List newItems, RecyclerView.Adapter adapter, Runnable onDone) {
        this.mediator = adapter;
        final List oldList = this.items;
        final List newList = new ArrayList(newItems);
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldList.size();
            }

            @Override
            public int getNewListSize() {
                return newList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return (Boolean) areItemsTheSame.invoke(oldList.get(oldPosition), newList.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                Object oldItem = oldList.get(oldPosition);
                Object newItem = newList.get(newPosition);
                if (areContentsTheSame == null) {
                    return oldItem.equals(newItem);
                }
                return (Boolean) areContentsTheSame.invoke(oldItem, newItem);
            }

            @Override
            public Object getChangePayload(int oldPosition, int newPosition) {
                if (getChangePayload == null) {
                    return null;
                }
                return getChangePayload.invoke(oldList.get(oldPosition), newList.get(newPosition));
            }
        });
        this.items = newList;
        diff.dispatchUpdatesTo(new ListUpdateForwarder(this));
        if (onDone != null) {
            onDone.run();
        }
    }
}

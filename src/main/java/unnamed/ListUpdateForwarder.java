/*
 * Relays list diff updates to the owner's mediator adapter as the matching RecyclerView notify
 * calls with the same positions, counts and payload. The mediator is read again on every call, so
 * updates arriving while it is null are dropped, and a mediator set later hears only about updates
 * made after that.
 */
package unnamed;

import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

public final class ListUpdateForwarder implements ListUpdateCallback {
   public final ListAdapter2 owner;

   public ListUpdateForwarder(ListAdapter2 owner) {
      this.owner = owner;
   }

   @Override
   public void onRemoved(int position, int count) {
      RecyclerView.Adapter mediator = this.owner.mediator;
      if (mediator != null) {
         mediator.notifyItemRangeRemoved(position, count);
      }

   }

   @Override
   public void onInserted(int position, int count) {
      RecyclerView.Adapter mediator = this.owner.mediator;
      if (mediator != null) {
         mediator.notifyItemRangeInserted(position, count);
      }

   }

   @Override
   public void onMoved(int fromPosition, int toPosition) {
      RecyclerView.Adapter mediator = this.owner.mediator;
      if (mediator != null) {
         mediator.notifyItemMoved(fromPosition, toPosition);
      }

   }

   @Override
   public void onChanged(int position, int count, Object payload) {
      RecyclerView.Adapter mediator = this.owner.mediator;
      if (mediator != null) {
         mediator.notifyItemRangeChanged(position, count, payload);
      }

   }
}

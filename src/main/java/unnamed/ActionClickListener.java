/*
 * Click listener that runs one of an ActionViewHolder's three actions, chosen by the actionType
 * set at construction.
 */
package unnamed;

import android.view.View;

import com.quarerix.summit.actions.ui.ActionViewHolder;

public final class ActionClickListener implements View.OnClickListener {
   public final int actionType;
   public final ActionViewHolder owner;

   public ActionClickListener(ActionViewHolder owner, int actionType) {
      super();
      this.actionType = actionType;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      // 0 runs firstAction, 1 runs secondAction, and any other value, including a negative one,
      // runs thirdAction.
      switch(this.actionType) {
         case 0:
            this.owner.firstAction.perform();
            break;
         case 1:
            this.owner.secondAction.perform();
            break;
         default:
            this.owner.thirdAction.perform();
      }

   }
}

/*
 * Reacts to flow emissions for the drafts view model, with the reaction chosen by kind. Kinds 0
 * and 1 ignore the emitted Unit and reload items with true, but only while the current filter is
 * Drafts or Templates respectively. Any other kind takes a new Filter, resets the items, cancels a
 * running load job, clears isLoading and loads again with false. Each emission returns Unit at
 * once, without suspending.
 */
package unnamed;

import kotlin.Unit;

import com.quarerix.summit.drafts.drafts.Filter;

public final class ViewModelFlowCollector implements ValueCollector {
   public final int kind;
   
   public final com.quarerix.summit.drafts.drafts.DraftsViewModel viewModel;
   
   public ViewModelFlowCollector(com.quarerix.summit.drafts.drafts.DraftsViewModel viewModel,int i) {
      this.kind = i;
      this.viewModel= viewModel;
   }
   
   @Override
   public final Object emit(Object obj,SuspendContinuation continuation) {
      final int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      com.quarerix.summit.drafts.drafts.DraftsViewModel viewModel = this.viewModel;
      switch (kind) {
         case 0: {
            Unit value = (Unit)obj;
            if (((kotlinx.coroutines.flow.MutableStateFlow)viewModel.currentFilter).getValue() == Filter.Drafts) {
               viewModel.loadItems(true);
            }
            break;
         }
         case 1: {
            Unit value = (Unit)obj;
            if (((kotlinx.coroutines.flow.MutableStateFlow)viewModel.currentFilter).getValue() == Filter.Templates) {
               viewModel.loadItems(true);
            }
            break;
         }
         default:
            Filter filter=(Filter)obj;
            viewModel.resetItems(false);
            CoroutineJob job=viewModel.loadJob;
            if (job!=null) {
               job.cancel(null);
            }
            viewModel.isLoading=false;
            viewModel.loadItems(false);
            break;
      }
      return unit;
   }
}

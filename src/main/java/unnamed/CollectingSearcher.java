/*
 * Node callback that gathers results into a set supplied by the caller. For each node other than
 * owner whose scope is an AbstractFunctionDescriptor, it applies visitor to that scope, adds every
 * returned element to collected and returns false. All other nodes return true. result returns
 * Unit, so the output is read from collected.
 */
package unnamed;

import kotlin.Unit;

import java.util.Collection;
import java.util.Set;

public final class CollectingSearcher extends DurationUtilsKt {
   public final ClassNode owner;
   public final Set collected;
   public final Transform visitor;

   public CollectingSearcher(ClassNode owner, Set collected, Transform visitor) {
      this.owner = owner;
      this.collected = collected;
      this.visitor = visitor;
   }

   @Override
   public final boolean beforeChildren(Object node) {
      ClassNode element = (ClassNode) node;
      element.getClass();
      if (element != owner) {
         ScopeNode scope = element.getScope();
         scope.getClass();
         if(scope instanceof AbstractFunctionDescriptor) {
            Collection collected
                    = (Collection)visitor.apply2(scope);

            this.collected.addAll(collected);
            return false;
         }
      }
      return true;
   }

   @Override
   public final Object result() {
      return Unit.INSTANCE;
   }
}

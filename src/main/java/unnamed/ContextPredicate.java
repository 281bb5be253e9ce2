/*
 * Exposes a TypeNode check as a one-argument function that tests the selector against the stored
 * Context, using the owner's element matcher or context matcher depending on kind.
 */
package unnamed;

public final class ContextPredicate implements Function1 {
   // Selects which of the two checks invoke() runs.
   public final int kind;

   public final TypeNode owner;

   public final Context context;

   public ContextPredicate(TypeNode owner, Context context, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.context = context;
   }


   @Override
   public final Object invoke(Object selector) {
      // Kind 0 casts the selector to Element and every other kind casts it to Context, so a
      // mismatched selector throws ClassCastException.
      switch (this.kind) {
         case 0:
            return this.owner.matchesElement(this.context, (Element) selector);
         default:
            return this.owner.matchesContext(this.context, (Context) selector);
      }
   }
}

/*
 * Node holding a piece of literal text that dispatches itself to the visitor and describes itself
 * as literal= followed by the text.
 */
package unnamed;

public final class LiteralNode extends Node {
   public String text;

   public LiteralNode(String text) {

      this.text = text;
   }

   @Override
   public final void accept(Context2 visitor) {

      visitor.visit(this);
   }

   @Override
   public final String describe() {
      return "literal=" + this.text;
   }
}

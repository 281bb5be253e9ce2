/*
 * Holds one char and passes itself to NodeVisitor.visitCharNode.
 */
package unnamed;

public final class CharNode extends MarkupNode {
   public char value;

   @Override
   public final void accept(NodeVisitor visitor) {
      visitor.visitCharNode(this);
   }
}

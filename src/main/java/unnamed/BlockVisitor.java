/*
 * Double-dispatch node: accept passes itself to the callback's visit overload.
 */
package unnamed;

public final class BlockVisitor extends VisitableNode {
    @Override
    public final void accept(DispatchingCallback visitor) {
        visitor.visit(this);
    }
}

/*
 * Double dispatch: accept calls visitor.visit with this node.
 */
package unnamed;

public final class VisitableNode extends BaseNode {
    @Override // unnamed.BaseNode
    public final void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}

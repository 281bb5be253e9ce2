/*
 * Visitable node that carries a mutable scroll offset; accept passes itself to the context's
 * visit.
 */
package unnamed;

public final class ScrollStateHolder2 extends VisitableNode {
    public int scrollOffset;

    @Override
    public final void accept(Context2 context) {
        context.visit(this);
    }
}

/*
 * A terminal type node whose two accept checks reduce to the abstract matches test, applied to the
 * second entry or the text node after both arguments are null-checked.
 */
package unnamed;

public abstract class AbstractEntryFilter extends TypeNode {

    public abstract boolean matches(Matchable target);

    @Override
    public boolean accepts(TypeEntry first, TypeEntry second) {
        first.getClass();
        second.getClass();
        return matches(second);
    }

    @Override
    public boolean acceptsNode(TypeEntry type, TextNode node) {
        type.getClass();
        node.getClass();
        return matches(node);
    }

    @Override
    public boolean isTerminal() {
        return true;
    }
}

/*
 * Base for parsed inline elements: subclasses supply parsing and type, default hooks do nothing,
 * and kind checks use instanceof.
 */
package unnamed;

public abstract class InlineElement {
    public abstract ContinueResult parse(InlineContext inlineContext);

    public boolean accepts(ElementNode type) {
        // Ignores its argument and is true only for SpoilerNode instances.
        return this instanceof SpoilerNode;
    }

    public boolean isSpoiler() {
        return this instanceof SpoilerNode;
    }

    public boolean isBlock() {
        return this instanceof ContainerElement;
    }

    public void reset() {
    }

    public void visit(ElementVisitor visitor) {
    }

    public void setText(CharSequence charSequence) {
    }

    public abstract ElementNode getType();
}

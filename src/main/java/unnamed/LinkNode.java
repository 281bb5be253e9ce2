/*
 * Markdown link node holding a destination and a title, which dispatches itself to a visitor.
 */
package unnamed;

public final class LinkNode extends MarkdownNode {
    public final String destination;
    public final String title;

    public LinkNode(String destination, String title) {
        this.destination = destination;
        this.title = title;
    }

    @Override
    public final void accept(MarkdownVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public final String describe() {
        // A null title prints as the word null, for example destination=a.md, title=null.
        return "destination=" + this.destination + ", title=" + this.title;
    }
}

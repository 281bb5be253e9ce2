/*
 * Leaf node for an HTML comment: its node name is "#comment", and its opening output writes
 * getText() between <!-- and -->.
 */
package unnamed;

public final class CommentNode extends LeafDomNode {
    @Override
    public final Object clone() {
        return (CommentNode) super.cloneNode();
    }

    @Override
    public final DomNode cloneNode() {
        return (CommentNode) super.cloneNode();
    }

    @Override
    public final DomNode shallowCopy() {
        // shallowCopy builds a fresh CommentNode that shares the same string, rather than going
        // through cloneNode. The value must be a non-null String, or the getClass call or the cast
        // throws.
        Object obj = this.value;
        obj.getClass();
        String str = (String) obj;
        LeafDomNode leafNode = new CommentNode();
        leafNode.value = str;
        return leafNode;
    }

    @Override
    public final String nodeName() {
        return "#comment";
    }

    @Override
    public final void outerHtmlHead(HtmlWriter htmlWriter, HtmlOutputOptions htmlOutputOptions) {
        htmlWriter.append("<!--");
        htmlWriter.append(getText());
        htmlWriter.append("-->");
    }
}

/*
 * Models a leaf node whose value is either a plain String or a TextBuilder created on demand.
 * getText and toText read through resolveIfPresent and never create a builder. resolve and
 * getBuilder first convert the value into a TextBuilder, seeded with key() and the earlier string.
 * The node takes its label from its parent, reports depth 0 and has no children. A copy
 * deep-clones a builder value so the copy and the original never share one.
 */
package unnamed;

import java.util.List;

public abstract class TextNode extends BaseNode {
    public Object value;

    @Override // unnamed.BaseNode
    public final String getLabel() {
        ParentNode parentNode = this.parent;
        if (parentNode != null) {
            return parentNode.getLabel();
        }
        // A node without a parent has an empty label.
        return "";
    }

    public final void ensureBuilder() {
        Object obj = this.value;
        // Any value that is not already a TextBuilder is replaced, null included; a value that is
        // neither a String nor a builder is discarded, and the builder is initialized with null
        // text.
        if (!(obj instanceof TextBuilder)) {
            String str = null;
            if (obj instanceof String) {
                str = (String) obj;
            }
            TextBuilder textBuilder = new TextBuilder();
            this.value = textBuilder;
            textBuilder.initialize(key(), str);
        }
    }

    @Override // unnamed.BaseNode
    public final String resolve(String key) {
        ensureBuilder();
        return super.resolve(key);
    }

    @Override // unnamed.BaseNode
    public final String resolveIfPresent(String str) {
        // Once a builder exists, lookups for any key go to BaseNode.
        if (this.value instanceof TextBuilder) {
            return super.resolveIfPresent(str);
        }
        // A plain string answers only its own key, so getText returns the stored string and any
        // other key yields "". If the key matches while value is still null, null is returned
        // rather than "".
        if (Equality.areEqual(key(), str)) {
            Object obj = this.value;
            return (String) obj;
        }
        return "";
    }

    public final String getText() {
        // Unlike getBuilder, this read leaves a plain string value unconverted.
        return resolveIfPresent(key());
    }

    @Override // unnamed.BaseNode
    public final TextBuilder getBuilder() {
        ensureBuilder();
        Object obj = this.value;
        return (TextBuilder) obj;
    }

    @Override // unnamed.BaseNode
    public final ParentNode getParent() {
        return this.parent;
    }

    @Override // unnamed.BaseNode
    public final int getDepth() {
        return 0;
    }

    @Override // unnamed.BaseNode
    public final List getChildren() {
        return BaseNode.EMPTY_CHILDREN;
    }

    @Override // unnamed.BaseNode
    public final String toText() {
        return getText();
    }

    @Override // unnamed.BaseNode
    public final boolean isBuilder() {
        return this.value instanceof TextBuilder;
    }

    @Override // unnamed.BaseNode
    public final BaseNode copyWith(BaseNode baseNode) {
        TextNode clone = (TextNode) super.copyWith(baseNode);
        Object obj = this.value;
        // Only builder values need cloning; a String value can be shared because Java strings are
        // immutable.
        if (obj instanceof TextBuilder) {
            clone.value = ((TextBuilder) obj).clone();
        }
        return clone;
    }
}

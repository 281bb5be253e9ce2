/*
 * Walks an ElementList by position for the traversal base. nextIndex hands out the indexes 0
 * through size-1 in order and then -1. Each element's name is its index as a string, and
 * getElement parses such a name back to fetch the list item.
 */
package unnamed;

import kotlinx.serialization.json.Json;

public final class ElementIterator extends TraversalBase {
    public final int size;
    public final ElementList elements;
    public int index;

    public ElementIterator(Json configuration, ElementList elements) {
        super(configuration, null);

        configuration.getClass();
        this.elements = elements;
        this.size = elements.items.size();
        // Starting at -1 makes the first nextIndex call return 0.
        this.index = -1;
    }

    @Override
    public final ElementNode getElement(String key) {
        // A key that is not a decimal integer makes parseInt throw NumberFormatException; an
        // out-of-range number fails in the list's get.
        int index = Integer.parseInt(key);
        var elements = this.elements.items;
        return (ElementNode) elements.get(index);
    }

    @Override
    public final String getElementName(Descriptor descriptor, int intValue) {
        descriptor.getClass();
        return String.valueOf(intValue);
    }

    @Override
    public final ElementNode getRootElement() {
        return this.elements;
    }

    @Override
    public final int nextIndex(Descriptor descriptor) {
        int nextIndex;
        descriptor.getClass();

        // With size 3, successive calls return 0, 1, 2 and then -1 every time after; an empty list
        // yields -1 at once.
        if (this.index < this.size - 1) {
            nextIndex = index + 1;
            index = nextIndex;
        } else {
            nextIndex = -1;
        }

        return nextIndex;
    }
}

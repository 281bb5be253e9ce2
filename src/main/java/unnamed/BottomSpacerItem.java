/*
 * The bottom spacer list item, with one shared instance in BOTTOM_SPACER.
 */
package unnamed;

public final class BottomSpacerItem extends ListItem {
    public static final BottomSpacerItem BOTTOM_SPACER = new BottomSpacerItem("bottom_spacer:");

    public BottomSpacerItem(String id) {
        super(id);
    }

    @Override
    public String toString() {
        return "BottomSpacer";
    }

    @Override
    public boolean equals(Object other) {
        // Any BottomSpacerItem equals any other whatever its id, so hashCode returns a constant to
        // stay consistent with equals.
        if (this == other)
            return true;
        if (!(other instanceof BottomSpacerItem))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 561417241;
    }
}

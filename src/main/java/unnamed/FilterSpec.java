/*
 * Immutable set of flags plus three links to another FilterSpec. The int constructor unpacks a bit
 * mask into them, and DEFAULT is built on top of a base spec.
 */
package unnamed;

public final class FilterSpec {

    public static final FilterSpec DEFAULT;
    public final boolean enabled;
    public final boolean expanded;
    public final FilterSpec parent;
    public final boolean visible;
    public final FilterSpec first;
    public final FilterSpec last;
    public final boolean sticky;
    public final boolean pinned;

    static {
        // 0x7ff sets every tested bit, so base is enabled and expanded with no links. 0x7dc clears
        // 0x001, 0x002 and 0x020, so DEFAULT is disabled and collapsed, with parent, first and
        // last all set to base. Neither spec is sticky or pinned.
        FilterSpec base = new FilterSpec(null, 0x7ff);
        DEFAULT = new FilterSpec(base, 0x7dc);
    }

    public FilterSpec(boolean enabled, boolean expanded, FilterSpec parent, boolean visible, FilterSpec first, FilterSpec last, boolean sticky, boolean pinned) {
        this.enabled = enabled;
        this.expanded = expanded;
        this.parent = parent;
        this.visible = visible;
        this.first = first;
        this.last = last;
        this.sticky = sticky;
        this.pinned = pinned;
    }

    /**
     * Bit 0x020 drops all three links. Bits 0x200 and 0x400 are inverted, so a set bit means
     * false. visible is always true.
     */
    public FilterSpec(FilterSpec parent, int mask) {
        this((mask & 0x001) != 0,   // enabled
                (mask & 0x002) != 0,   // expanded
                ((mask & 0x020) != 0) ? null : parent, // parent
                true,   // visible
                ((mask & 0x020) != 0) ? null : parent,   // first
                ((mask & 0x020) != 0) ? null : parent,   // last
                (mask & 0x200) == 0,   // sticky
                (mask & 0x400) == 0);  // pinned
    }
}

/*
 * Item built from an int that adds a mutable duration field.
 */
package unnamed;

public final class DurationItem extends ItemBase {
    public long duration;

    public DurationItem(int i) {
        super(i);
    }
}

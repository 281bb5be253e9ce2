/*
 * A layout manager subclass that adds only a writable lastUpdateTime field.
 */
package unnamed;

public class ScrollStateHolder extends BaseLayoutManager {
    public long lastUpdateTime;

    public ScrollStateHolder(int orientation) {
        super(orientation);
    }
}

/*
 * Callback for scroll changes, given the current and old offsets and the largest vertical scroll.
 */
package unnamed;

public interface ScrollListener {
    boolean onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY, int maxScrollY);
}

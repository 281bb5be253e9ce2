/*
 * Receives list changes as a start position and item count; updates may carry a payload.
 */
package unnamed;

public interface ListUpdateObserver {

    void onRangeChanged(int position, int count);

    void onRangeUpdated(int position, int count, Object payload);

    void onRangeInserted(int position, int count);

    void onRangeRemoved(int position, int count);
}

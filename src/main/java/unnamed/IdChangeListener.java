/*
 * Callback that receives a long id through onIdChanged.
 */
package unnamed;

public interface IdChangeListener {
    void onIdChanged(long id);
}

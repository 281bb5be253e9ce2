/*
 * Contract for holders that expose a Transformer state and can refresh.
 */
package unnamed;

public interface ViewStateHolder {
    Transformer getState();

    void refresh();
}

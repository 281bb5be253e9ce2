/*
 * Adds one mutable enabled flag on top of BaseState.
 */
package unnamed;

public final class ToggleState extends BaseState {
    public boolean enabled;
}

/*
 * EventHandler implementation that declares no members of its own.
 */
package unnamed;

public final class NoOpHandler implements EventHandler {
}

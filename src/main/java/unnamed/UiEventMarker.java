/*
 * Empty marker interface; it declares no methods and only tags implementing types.
 */
package unnamed;

public interface UiEventMarker {
}

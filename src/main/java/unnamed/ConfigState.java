/*
 * Plain mutable holder of mode, range, visibility, position and completion flags plus an audio
 * route configuration, with no behaviour.
 */
package unnamed;

public final class ConfigState {
    public int mode;
    public int start;
    public int end;
    public boolean enabled;
    public boolean visible;
    public int flags;
    public AudioRouteConfig routeConfig;
    public int position;
    public int offset;
    public boolean pending;
    public boolean finished;
}

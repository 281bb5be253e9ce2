/*
 * Registers "media3.inspector" with ModuleRegistry once, when the class is first initialized.
 */
package unnamed;

public final class MediaInspector implements AutoCloseable {
    static {
        ModuleRegistry.register("media3.inspector");
    }

    @Override
    public final void close() {
        throw null;
    }
}

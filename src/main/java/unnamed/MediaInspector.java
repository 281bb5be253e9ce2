/*
 * Registers "media3.inspector" with ModuleRegistry once, when the class is first initialized.
 */
package unnamed;

import androidx.media3.common.MediaLibraryInfo;

public final class MediaInspector implements AutoCloseable {
    static {
        MediaLibraryInfo.registerModule("media3.inspector");
    }

    @Override
    public final void close() {
        throw null;
    }
}

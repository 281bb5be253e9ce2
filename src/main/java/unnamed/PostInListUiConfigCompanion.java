/*
 * Companion that hands out the shared serializer instance for the post-in-list UI config.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class PostInListUiConfigCompanion {
    public final KSerializer serializer() {
        return PostInListUiConfigSerializer.INSTANCE;
    }
}

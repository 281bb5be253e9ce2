/*
 * Returns the single shared PostTemplateDataSerializer instance for post template data.
 */
package com.quarerix.summit.templates.db;

import kotlinx.serialization.KSerializer;
public final class PostTemplateDataCompanion {
    public final KSerializer serializer() {
        return PostTemplateDataSerializer.INSTANCE;
    }
}

/*
 * Returns the single shared CommentTemplateDataSerializer instance for comment template data.
 */
package com.quarerix.summit.templates.db;

import kotlinx.serialization.KSerializer;
public final class CommentTemplateDataCompanion {
    public final KSerializer serializer() {
        return CommentTemplateDataSerializer.INSTANCE;
    }
}

/*
 * Returns the single shared RegistrationApplicationRejectionTemplateDataSerializer instance for
 * registration rejection template data.
 */
package com.quarerix.summit.templates.db;

import kotlinx.serialization.KSerializer;
public final class RegistrationApplicationRejectionTemplateDataCompanion {
    public final KSerializer serializer() {
        return RegistrationApplicationRejectionTemplateDataSerializer.INSTANCE;
    }
}

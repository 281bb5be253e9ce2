package com.quarerix.summit.templates.db;

import unnamed.Errors;

public abstract class TemplateDataTypeIndex {

    // maps each kind of template data to its type code
    public static final int indexOf(TemplateData templateData) {
        // Codes 1 and 2 equal the serial names of the rejection and post serializers. Keep them in
        // step.
        if (templateData instanceof TemplateData.RegistrationApplicationRejectionTemplateData) {
            return 1;
        }
        if (templateData instanceof TemplateData.CommentTemplateData) {
            return 3;
        }
        if (templateData instanceof TemplateData.PostTemplateData) {
            return 2;
        }
        // Any other subtype lands here. 0 is returned only if Errors.noWhenBranchMatched() returns.
        Errors.noWhenBranchMatched();
        return 0;
    }

}

package com.quarerix.summit.templates.db;

import unnamed.xn0;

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
        // Any other subtype lands here. 0 is returned only if xn0.c() returns.
        xn0.c();
        return 0;
    }

}

// Stand-in for NexusDialog's ValidationError (form library, served only outside Maven Central): a field's value failed a rule.
package com.github.dkharrat.nexusdialog.validations;

import android.content.res.Resources;

public abstract class ValidationError {
    private final String fieldName;
    private final String fieldLabel;

    public ValidationError(String fieldName, String fieldLabel) {
        this.fieldName = fieldName;
        this.fieldLabel = fieldLabel;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getFieldLabel() {
        return fieldLabel;
    }

    public abstract String getMessage(Resources resources);
}

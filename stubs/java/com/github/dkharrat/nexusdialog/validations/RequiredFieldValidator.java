// Stand-in for NexusDialog's RequiredFieldValidator (form library, served only outside Maven Central): the field must hold a value.
package com.github.dkharrat.nexusdialog.validations;

import android.content.res.Resources;

import java.util.Collection;

public class RequiredFieldValidator implements InputValidator {
    @Override
    public ValidationError validate(Object value, String fieldName, String fieldLabel) {
        boolean empty = value == null
                || (value instanceof String && ((String) value).trim().isEmpty())
                || (value instanceof Collection && ((Collection<?>) value).isEmpty());
        if (!empty) {
            return null;
        }
        return new ValidationError(fieldName, fieldLabel) {
            @Override
            public String getMessage(Resources resources) {
                // The Resources argument is ignored, so the message is always this fixed English
                // text rather than a localized string.
                return getFieldLabel() + " is required";
            }
        };
    }
}

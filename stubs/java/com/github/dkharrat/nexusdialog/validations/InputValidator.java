// Stand-in for NexusDialog's InputValidator (form library, served only outside Maven Central): a rule for a field's value.
package com.github.dkharrat.nexusdialog.validations;

public interface InputValidator {
    ValidationError validate(Object value, String fieldName, String fieldLabel);
}

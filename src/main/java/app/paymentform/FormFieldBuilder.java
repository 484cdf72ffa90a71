/*
 * Contract for building a form from server input fields, then validating and submitting it.
 */
package app.paymentform;

import android.content.Context;

import eu.syrelio.api.model.order.InputField;

import java.util.List;

public interface FormFieldBuilder {
    void setupFields(Context context, List<InputField> inputFields);

    boolean validate();

    void submit();
}

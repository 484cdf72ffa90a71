/*
 * Contract in which the presenter turns an InputField into a view and hands both back to the view.
 */
package eu.syrelio.features.payment.inputfield;

import eu.syrelio.api.model.InputField;

public interface InputFieldContract {

    interface View {
        void onInputFieldHandled(InputField field, android.view.View view);
    }

    interface Presenter {
        void handleInputField(InputField field);
    }
}

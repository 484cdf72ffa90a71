/*
 * Splits a text field option row into a View that applies the input type, hint and text, and a
 * Presenter that decides which of these to apply.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.textfield;

public interface TextFieldOptionItemContract {

    interface View {

        void showPhoneInputType();
        void showNumeric();
        void showAlphanumericSingleLine();
        void showAlphanumericMultiLine();
        void showHint(String title);
        void showText(String text);
    }

    interface Presenter {
        void handleTextInputType();
        void handleHintValues();
        void handleText();
    }
}

package eu.syrelio.features.payment.inputfield;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import eu.syrelio.api.model.InputField;

/**
 * Turns an InputField description into a configured EditText and passes it back through
 * onInputFieldHandled.
 */
public class InputFieldPresenter implements InputFieldContract.Presenter {

    /**
     * The widget is built with mContext, so the context must be usable for creating views.
     */
    private InputFieldContract.View mViews;
    private Context mContext;

    public InputFieldPresenter(InputFieldContract.View views, Context context) {
        mViews = views;
        mContext = context;
    }

    @Override
    public void handleInputField(InputField field) {
        // Fields that are not text inputs produce no view and no callback.
        if (field.isTextInput()) {
            handleTextInput(field);
        }
    }

    private void handleTextInput(InputField inputField) {
        EditText editText = new EditText(mContext);
        // Prefilled value and hint are set only when non-empty, so blank data keeps the widget
        // defaults.
        if (!TextUtils.isEmpty(inputField.getValue())) {
            editText.setText(inputField.getValue());
        }
        if (!TextUtils.isEmpty(inputField.getDescription())) {
            editText.setHint(inputField.getDescription());
        }
        // Flags are checked in this order and the first match wins, so a field marked both phone
        // and numeric is set up as phone.
        if (inputField.isPhone()) {
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
            editText.setMaxLines(1);
            // Phone and alphanumeric fields cap their typed length at getMax(), whereas numeric
            // fields use getSize() and only when it is positive.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputField.getMax())});
        } else if (inputField.isNumeric()) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setMaxLines(1);
            if (inputField.getSize() > 0) {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputField.getSize())});
            }
        } else if (inputField.isAlphaNumericSingleLine()) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            editText.setMaxLines(1);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputField.getMax())});
        } else if (inputField.isAlphaNumericMultiLine()) {
            // The multi-line type has no setMaxLines, so this text can wrap over several lines.
            editText.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputField.getMax())});
        }


        // A text field that matches none of the types above is still delivered, as an EditText
        // with its default input type.
        mViews.onInputFieldHandled(inputField, editText);
    }
}

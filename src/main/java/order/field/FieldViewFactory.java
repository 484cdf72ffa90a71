/*
 * Builds an EditText for each textual order input field and passes it, together with the field, to
 * a FieldViewListener. render drops non-textual fields. createView copies a non-empty value and
 * description into the text and hint, then picks an input type and length limit from the field's
 * kind. Nothing is kept: each view goes straight to the callback.
 */
package order.field;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import eu.syrelio.api.model.order.InputField;

public class FieldViewFactory implements FieldRenderer {

    private Context context;
    private FieldViewListener callback;

    public FieldViewFactory(FieldViewListener callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    private void createView(final InputField field) {

        final TextView editField = new EditText(context);

        if (!TextUtils.isEmpty(field.getValue())) {
            editField.setText(field.getValue());
        }

        if (!TextUtils.isEmpty(field.getDescription())) {
            editField.setHint(field.getDescription());
        }

        // The kinds are tested in this order and only the first match applies. A textual field
        // that matches none keeps the EditText defaults and gets no length filter.
        if (field.isPhoneNumber()) {
            editField.setInputType(InputType.TYPE_CLASS_PHONE);
            editField.setMaxLines(1);
            editField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(field.getMax())});
        } else if (field.isNumeric()) {
            editField.setInputType(InputType.TYPE_CLASS_NUMBER);
            editField.setMaxLines(1);
            // Numeric fields use getSize rather than getMax, and get no length cap when the size
            // is zero or less.
            if (field.getSize() > 0) {
                editField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(field.getSize())});
            }
        } else if (field.isText()) {
            editField.setInputType(InputType.TYPE_CLASS_TEXT);
            editField.setMaxLines(1);
            editField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(field.getMax())});
        } else if (field.isTextMultiLine()) {
            // Unlike the other kinds, multi-line input sets no max-lines limit.
            editField.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            editField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(field.getMax())});

        }

        callback.onViewReady(field, editField);
    }

    @Override
    public void render(final InputField field) {

        // Fields that are not textual produce no view and no callback.
        if (field.isTextual()) {
            createView(field);
        }
    }
}

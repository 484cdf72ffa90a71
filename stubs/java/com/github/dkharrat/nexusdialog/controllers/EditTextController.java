// Stand-in for NexusDialog's EditTextController (form library, served only outside Maven Central): a text field bound to the model.
package com.github.dkharrat.nexusdialog.controllers;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.github.dkharrat.nexusdialog.validations.InputValidator;

import java.util.Set;

public class EditTextController extends LabeledFieldController {
    private final String placeholder;
    private final int inputType;
    private EditText editText;

    public EditTextController(Context context, String name, String labelText, String placeholder, boolean isRequired) {
        super(context, name, labelText, isRequired);
        this.placeholder = placeholder;
        this.inputType = InputType.TYPE_CLASS_TEXT;
    }

    public EditTextController(Context context, String name, String labelText, String placeholder, Set<InputValidator> validators, int inputType) {
        super(context, name, labelText, validators);
        this.placeholder = placeholder;
        this.inputType = inputType;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public int getInputType() {
        return inputType;
    }

    public boolean isMultiLine() {
        return (inputType & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0;
    }

    public EditText getEditText() {
        return editText;
    }

    @Override
    protected View createFieldView() {
        editText = new EditText(getContext());
        editText.setSingleLine(!isMultiLine());
        editText.setHint(placeholder);
        editText.setInputType(inputType);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                getModel().setValue(getName(), s.toString());
            }
        });
        return editText;
    }

    @Override
    public void refresh() {
        getView();
        EditText text = getEditText();
        Object value = getModel().getValue(getName());
        String shown = value == null ? "" : value.toString();
        if (!shown.equals(text.getText().toString())) {
            text.setText(shown);
        }
    }
}

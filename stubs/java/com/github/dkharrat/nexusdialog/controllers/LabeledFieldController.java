// Stand-in for NexusDialog's LabeledFieldController (form library, served only outside Maven Central): a field with a label, rules and an error line.
package com.github.dkharrat.nexusdialog.controllers;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.dkharrat.nexusdialog.FormElementController;
import com.github.dkharrat.nexusdialog.validations.InputValidator;
import com.github.dkharrat.nexusdialog.validations.RequiredFieldValidator;
import com.github.dkharrat.nexusdialog.validations.ValidationError;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class LabeledFieldController extends FormElementController {
    private final String labelText;
    private final Set<InputValidator> validators = new HashSet<>();
    private TextView errorView;

    public LabeledFieldController(Context context, String name, String labelText, boolean isRequired) {
        super(context, name);
        this.labelText = labelText;
        if (isRequired) {
            validators.add(new RequiredFieldValidator());
        }
    }

    public LabeledFieldController(Context context, String name, String labelText, Set<InputValidator> validators) {
        super(context, name);
        this.labelText = labelText;
        if (validators != null) {
            this.validators.addAll(validators);
        }
    }

    public String getLabel() {
        return labelText;
    }

    public Set<InputValidator> getValidators() {
        return validators;
    }

    public List<ValidationError> validateInput() {
        List<ValidationError> errors = new ArrayList<>();
        Object value = getModel().getValue(getName());
        for (InputValidator validator : validators) {
            ValidationError error = validator.validate(value, getName(), labelText);
            if (error != null) {
                errors.add(error);
            }
        }
        return errors;
    }

    protected abstract View createFieldView();

    @Override
    protected View createView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView label = new TextView(getContext());
        label.setText(labelText);
        errorView = new TextView(getContext());
        errorView.setVisibility(View.GONE);
        layout.addView(label);
        layout.addView(createFieldView());
        layout.addView(errorView);
        return layout;
    }

    @Override
    public void setError(String message) {
        getView();
        errorView.setText(message);
        errorView.setVisibility(message == null ? View.GONE : View.VISIBLE);
    }
}

// Stand-in for NexusDialog's FormController (form library, served only outside Maven Central): sections of elements over one model, with validation.
package com.github.dkharrat.nexusdialog;

import android.content.Context;
import android.view.ViewGroup;

import com.github.dkharrat.nexusdialog.controllers.FormSectionController;
import com.github.dkharrat.nexusdialog.controllers.LabeledFieldController;
import com.github.dkharrat.nexusdialog.validations.ValidationError;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub does not watch the model, so an element's view is refreshed only by recreateViews,
 * whereas NexusDialog's controller refreshes an element when its model property changes.
 */
public class FormController {
    private final Context context;
    private final FormModel model;
    private final List<FormSectionController> sections = new ArrayList<>();

    public FormController(Context context, FormModel model) {
        this.context = context;
        this.model = model;
    }

    public FormModel getModel() {
        return model;
    }

    public List<FormSectionController> getSections() {
        return sections;
    }

    public void addSection(FormSectionController section) {
        sections.add(section);
    }

    public FormElementController getElement(String name) {
        for (FormSectionController section : sections) {
            for (FormElementController element : section.getElements()) {
                if (element.getName().equals(name)) {
                    return element;
                }
            }
        }
        return null;
    }

    private List<FormElementController> elements() {
        List<FormElementController> elements = new ArrayList<>();
        for (FormSectionController section : sections) {
            section.setModel(model);
            elements.add(section);
            for (FormElementController element : section.getElements()) {
                element.setModel(model);
                elements.add(element);
            }
        }
        return elements;
    }

    public void recreateViews(ViewGroup container) {
        container.removeAllViews();
        for (FormElementController element : elements()) {
            ViewGroup parent = (ViewGroup) element.getView().getParent();
            if (parent != null) {
                parent.removeView(element.getView());
            }
            container.addView(element.getView());
            element.refresh();
        }
    }

    public List<ValidationError> validateInput() {
        List<ValidationError> errors = new ArrayList<>();
        for (FormElementController element : elements()) {
            if (element instanceof LabeledFieldController) {
                errors.addAll(((LabeledFieldController) element).validateInput());
            }
        }
        return errors;
    }

    public boolean isValidInput() {
        return validateInput().isEmpty();
    }

    public void resetValidationErrors() {
        for (FormElementController element : elements()) {
            element.setError(null);
        }
    }

    public void showValidationErrors() {
        for (ValidationError error : validateInput()) {
            getElement(error.getFieldName()).setError(error.getMessage(context.getResources()));
        }
    }
}

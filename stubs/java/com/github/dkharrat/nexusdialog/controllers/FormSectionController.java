// Stand-in for NexusDialog's FormSectionController (form library, served only outside Maven Central): a titled group of form elements.
package com.github.dkharrat.nexusdialog.controllers;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.dkharrat.nexusdialog.FormElementController;

import java.util.ArrayList;
import java.util.List;

public class FormSectionController extends FormElementController {
    private final String title;
    private final List<FormElementController> elements = new ArrayList<>();

    public FormSectionController(Context context, String name, String title) {
        super(context, name);
        this.title = title;
    }

    public FormSectionController(Context context) {
        this(context, "section" + System.identityHashCode(new Object()), null);
    }

    public String getTitle() {
        return title;
    }

    public List<FormElementController> getElements() {
        return elements;
    }

    public FormElementController addElement(FormElementController element) {
        for (FormElementController existing : elements) {
            if (existing.getName().equals(element.getName())) {
                throw new IllegalArgumentException("Element with name '" + element.getName() + "' already exists");
            }
        }
        elements.add(element);
        return element;
    }

    @Override
    protected View createView() {
        TextView header = new TextView(getContext());
        header.setText(title);
        header.setVisibility(title == null ? View.GONE : View.VISIBLE);
        return header;
    }

    @Override
    public void refresh() {
    }

    @Override
    public void setError(String message) {
    }
}

// Stand-in for NexusDialog's SelectionController (form library, served only outside Maven Central): a drop-down whose first row is the prompt;
// the value is the selected position (prompt = 0), or the item itself when items are the values.
package com.github.dkharrat.nexusdialog.controllers;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

public class SelectionController extends LabeledFieldController {
    private final List<String> rows = new ArrayList<>();
    private final boolean useItemsAsValues;
    private Spinner spinner;

    public SelectionController(Context context, String name, String labelText, boolean isRequired, String prompt, List<String> items, boolean useItemsAsValues) {
        super(context, name, labelText, isRequired);
        rows.add(prompt);
        rows.addAll(items);
        this.useItemsAsValues = useItemsAsValues;
    }

    @Override
    protected View createFieldView() {
        spinner = new Spinner(getContext());
        spinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, rows));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Object value = useItemsAsValues ? (position == 0 ? null : rows.get(position)) : Integer.valueOf(position);
                getModel().setValue(getName(), value);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        return spinner;
    }

    @Override
    public void refresh() {
        getView();
        Object value = getModel().getValue(getName());
        int position = value == null ? 0 : useItemsAsValues ? Math.max(0, rows.indexOf(value)) : (Integer) value;
        spinner.setSelection(position);
    }
}

// Stand-in for NexusDialog's SearchableSelectionController (form library, served only outside Maven Central): a field that opens a list of
// items; the value is the chosen position counted from 1 (0 = nothing chosen).
package com.github.dkharrat.nexusdialog.controllers;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public class SearchableSelectionController extends LabeledFieldController {
    public interface SelectionDataSource {
        List<String> getItems();
    }

    private final String placeholder;
    private final SelectionDataSource dataSource;
    private TextView field;

    public SearchableSelectionController(Context context, String name, String labelText, boolean isRequired, String placeholder, SelectionDataSource dataSource) {
        super(context, name, labelText, isRequired);
        this.placeholder = placeholder;
        this.dataSource = dataSource;
    }

    @Override
    protected View createFieldView() {
        field = new TextView(getContext());
        field.setHint(placeholder);
        field.setOnClickListener(v -> {
            final List<String> items = dataSource.getItems();
            new AlertDialog.Builder(getContext())
                    .setItems(items.toArray(new String[0]), (dialog, which) -> {
                        getModel().setValue(getName(), which + 1);
                        refresh();
                    })
                    .show();
        });
        return field;
    }

    @Override
    public void refresh() {
        getView();
        Object value = getModel().getValue(getName());
        int position = value == null ? 0 : (Integer) value;
        List<String> items = dataSource.getItems();
        field.setText(position > 0 && position <= items.size() ? items.get(position - 1) : "");
    }
}

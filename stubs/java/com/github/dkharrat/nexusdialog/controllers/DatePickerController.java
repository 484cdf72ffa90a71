// Stand-in for NexusDialog's DatePickerController (form library, served only outside Maven Central): a date field; the value is a Date.
package com.github.dkharrat.nexusdialog.controllers;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerController extends LabeledFieldController {
    private final SimpleDateFormat displayFormat;
    private TextView field;

    public DatePickerController(Context context, String name, String labelText, boolean isRequired, SimpleDateFormat displayFormat) {
        super(context, name, labelText, isRequired);
        this.displayFormat = displayFormat;
    }

    @Override
    protected View createFieldView() {
        field = new TextView(getContext());
        field.setOnClickListener(v -> {
            final Calendar calendar = Calendar.getInstance();
            Object value = getModel().getValue(getName());
            if (value instanceof Date) {
                calendar.setTime((Date) value);
            }
            new DatePickerDialog(getContext(), (picker, year, month, day) -> {
                calendar.set(year, month, day);
                getModel().setValue(getName(), calendar.getTime());
                refresh();
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        });
        return field;
    }

    @Override
    public void refresh() {
        getView();
        Object value = getModel().getValue(getName());
        field.setText(value instanceof Date ? displayFormat.format((Date) value) : "");
    }
}

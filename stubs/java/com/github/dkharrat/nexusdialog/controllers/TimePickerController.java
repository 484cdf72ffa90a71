// Stand-in for NexusDialog's TimePickerController (form library, served only outside Maven Central): a time field; the value is a Date.
package com.github.dkharrat.nexusdialog.controllers;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimePickerController extends LabeledFieldController {
    private final SimpleDateFormat displayFormat;
    private final boolean is24HourView;
    private TextView field;

    public TimePickerController(Context context, String name, String labelText, boolean isRequired, SimpleDateFormat displayFormat, boolean is24HourView) {
        super(context, name, labelText, isRequired);
        this.displayFormat = displayFormat;
        this.is24HourView = is24HourView;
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
            new TimePickerDialog(getContext(), (picker, hour, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                getModel().setValue(getName(), calendar.getTime());
                refresh();
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), is24HourView).show();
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

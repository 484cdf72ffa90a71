// Stand-in for NexusDialog's CheckBoxController (form library, served only outside Maven Central): check boxes whose value is the set of checked indexes (or items).
package com.github.dkharrat.nexusdialog.controllers;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CheckBoxController extends LabeledFieldController {
    private final List<String> items;
    private final boolean useItemsAsValues;
    private LinearLayout boxes;

    public CheckBoxController(Context context, String name, String labelText, boolean isRequired, List<String> items, boolean useItemsAsValues) {
        super(context, name, labelText, isRequired);
        this.items = items;
        this.useItemsAsValues = useItemsAsValues;
    }

    private Object key(int index) {
        return useItemsAsValues ? items.get(index) : Integer.valueOf(index);
    }

    @SuppressWarnings("unchecked")
    private Set<Object> checked() {
        Object value = getModel().getValue(getName());
        return value == null ? new HashSet<>() : new HashSet<>((Set<Object>) value);
    }

    @Override
    protected View createFieldView() {
        boxes = new LinearLayout(getContext());
        boxes.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            CheckBox box = new CheckBox(getContext());
            box.setText(items.get(i));
            box.setOnCheckedChangeListener((button, isChecked) -> {
                Set<Object> set = checked();
                if (isChecked) {
                    set.add(key(index));
                } else {
                    set.remove(key(index));
                }
                getModel().setValue(getName(), new HashSet<>(set));
            });
            boxes.addView(box);
        }
        return boxes;
    }

    @Override
    public void refresh() {
        getView();
        Set<Object> set = checked();
        for (int i = 0; i < items.size(); i++) {
            ((CheckBox) boxes.getChildAt(i)).setChecked(set.contains(key(i)));
        }
    }
}

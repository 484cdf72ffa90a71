// Stand-in for NexusDialog's MapFormModel (form library, served only outside Maven Central): form values kept in a map.
package com.github.dkharrat.nexusdialog;

import java.util.HashMap;
import java.util.Map;

public class MapFormModel extends FormModel {
    private final Map<String, Object> values = new HashMap<>();

    @Override
    public Object getValue(String name) {
        return values.get(name);
    }

    @Override
    public void setValue(String name, Object value) {
        values.put(name, value);
    }
}

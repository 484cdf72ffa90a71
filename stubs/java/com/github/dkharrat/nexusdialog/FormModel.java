// Stand-in for NexusDialog's FormModel (form library, served only outside Maven Central): the values of a form by field name.
package com.github.dkharrat.nexusdialog;

public abstract class FormModel {
    public abstract Object getValue(String name);

    public abstract void setValue(String name, Object value);
}

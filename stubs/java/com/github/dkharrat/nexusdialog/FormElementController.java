// Stand-in for NexusDialog's FormElementController (form library, served only outside Maven Central): one element of a form and its view.
package com.github.dkharrat.nexusdialog;

import android.content.Context;
import android.view.View;

public abstract class FormElementController {
    private final Context context;
    private final String name;
    private FormModel model;
    private View view;

    protected FormElementController(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public Context getContext() {
        return context;
    }

    public String getName() {
        return name;
    }

    public void setModel(FormModel model) {
        this.model = model;
    }

    public FormModel getModel() {
        return model;
    }

    public View getView() {
        if (view == null) {
            view = createView();
        }
        return view;
    }

    protected abstract View createView();

    public abstract void refresh();

    public abstract void setError(String message);
}

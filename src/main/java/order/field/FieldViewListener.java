package order.field;

import android.view.View;

import eu.syrelio.api.model.order.InputField;

/**
 * Receives each view built for a form field, paired with the field it came from.
 */
public interface FieldViewListener {

    /**
     * Called once a view has been created for a form field.
     */
    void onViewReady(InputField field, View view);
}

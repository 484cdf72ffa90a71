/*
 * Single-method contract for turning one order input field into UI.
 */
package order.field;

import eu.syrelio.api.model.order.InputField;

public interface FieldRenderer {

    void render(InputField field);
}

/*
 * Holds the Form attribute array and the index of one attribute within that array.
 */
package eu.syrelio.forms;

import eu.syrelio.R;

public final class FormStyleableIds {

    public static int[] styleableAttrs = R.styleable.Form;
    public static int attrIndex = R.styleable.Form_adapterAttr;
}

/*
 * Groups layout resource IDs for form rows, dialogs and sheets in static fields that are not
 * final, so any caller can reassign them.
 */
package eu.syrelio.forms;

import eu.syrelio.R;

public final class FormLayoutIds {

    public static int itemLayoutId = R.layout.row_checkable;
    public static int headerLayoutId = R.layout.row_text;
    public static int footerLayoutId = R.layout.row_button_small;
    public static int rowLayoutId = R.layout.row_button;

    public static int dialogLayoutId = R.layout.dialog;
    public static int sheetLayoutId = R.layout.sheet_form;
}

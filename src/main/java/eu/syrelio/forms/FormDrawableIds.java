/*
 * Holds one drawable resource ID for a sheet icon, in a static field that is not final.
 */
package eu.syrelio.forms;

import eu.syrelio.R;

public final class FormDrawableIds {

    public static int sheetIconId = R.drawable.dialog_ic_close_solid;
}

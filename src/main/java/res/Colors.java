/*
 * Colour resource ids in public static fields that any code may reassign.
 */
package res;

import eu.syrelio.R;

public final class Colors {
    public static int ratingStar = R.color.ratingStar;
    public static int tabText = R.color.tabText;
}

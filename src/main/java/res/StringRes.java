/*
 * String resource ids in public static, non-final fields, named exactly like their resources.
 */
package res;

import eu.syrelio.R;

public final class StringRes {
    /**
     * The long name is kept as the resource has it; renaming the resource breaks this line.
     */
    public static int botton_leiste_nachricht_hinzufuegen_alert_titel_title = R.string.botton_leiste_nachricht_hinzufuegen_alert_titel_title;
    public static int driverPhoneTitle = R.string.driverPhoneTitle;
    public static int headquarterPhoneTitle = R.string.headquarterPhoneTitle;
    public static int list_separator = R.string.list_separator;
    public static int order_cancelled = R.string.order_cancelled;
    public static int pre_order_list_empty = R.string.pre_order_list_empty;
}

/*
 * Holds string resource ids as public static int fields that other code reads. The fields are not
 * final, so any code can reassign them, and later readers then see the new value. One group stores
 * integer literals; the named group copies R.string constants for the location permission texts
 * when the class initialises.
 */
package location.permission;

import eu.syrelio.R;

// String resource ids
public final class ResourceIds {
    /**
     * These sixteen values are fixed literals, so they stay as written when resources are
     * regenerated; they do not track R.
     */
    public static int string_7f1201b3 = 2131886515;
    public static int string_7f1201b4 = 2131886516;
    public static int string_7f1201b5 = 2131886517;
    public static int string_7f1201b6 = 2131886518;
    public static int string_7f1201b7 = 2131886519;
    public static int string_7f1201b8 = 2131886520;
    public static int string_7f1201b9 = 2131886521;
    public static int string_7f1201ba = 2131886522;
    public static int string_7f1201bb = 2131886523;
    public static int string_7f1201bc = 2131886524;
    public static int string_7f1201bd = 2131886525;
    public static int string_7f1201be = 2131886526;
    public static int string_7f1201bf = 2131886527;
    public static int string_7f1201c0 = 2131886528;
    public static int string_7f1201c1 = 2131886529;
    public static int string_7f1201c2 = 2131886530;

    /**
     * These sixteen read R.string at class initialisation, so they follow regenerated ids. They
     * form denied and rationale sets, each with a title, a message and two button labels, once for
     * general and once for fine location.
     */
    public static int permissionLocationDeniedDismiss = R.string.permission_location_denied_dismiss;
    public static int permissionLocationDeniedSettings = R.string.permission_location_denied_settings;
    public static int permissionLocationDeniedMessage = R.string.permission_location_denied_message;
    public static int permissionLocationDeniedTitle = R.string.permission_location_denied_title;
    public static int permissionLocationRationaleCancel = R.string.permission_location_rationale_cancel;
    public static int permissionLocationRationaleContinue = R.string.permission_location_rationale_continue;
    public static int permissionLocationRationaleMessage = R.string.permission_location_rationale_message;
    public static int permissionLocationRationaleTitle = R.string.permission_location_rationale_title;
    public static int permissionFineLocationDeniedDismiss = R.string.permission_fine_location_denied_dismiss;
    public static int permissionFineLocationDeniedSettings = R.string.permission_fine_location_denied_settings;
    public static int permissionFineLocationDeniedMessage = R.string.permission_fine_location_denied_message;
    public static int permissionFineLocationDeniedTitle = R.string.permission_fine_location_denied_title;
    public static int permissionFineLocationRationaleCancel = R.string.permission_fine_location_rationale_cancel;
    public static int permissionFineLocationRationaleContinue = R.string.permission_fine_location_rationale_continue;
    public static int permissionFineLocationRationaleMessage = R.string.permission_fine_location_rationale_message;
    public static int permissionFineLocationRationaleTitle = R.string.permission_fine_location_rationale_title;
}

package location.permission;

import eu.syrelio.R;

// String resource ids
public final class ResourceIds {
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

    public static int resId1 = R.string.permission_location_denied_dismiss;
    public static int resId2 = R.string.permission_location_denied_settings;
    public static int resId3 = R.string.permission_location_denied_message;
    public static int resId4 = R.string.permission_location_denied_title;
    public static int resId5 = R.string.permission_location_rationale_cancel;
    public static int resId6 = R.string.permission_location_rationale_continue;
    public static int resId7 = R.string.permission_location_rationale_message;
    public static int resId8 = R.string.permission_location_rationale_title;
    public static int resId9 = R.string.permission_fine_location_denied_dismiss;
    public static int resId10 = R.string.permission_fine_location_denied_settings;
    public static int resId11 = R.string.permission_fine_location_denied_message;
    public static int resId12 = R.string.permission_fine_location_denied_title;
    public static int resId13 = R.string.permission_fine_location_rationale_cancel;
    public static int resId14 = R.string.permission_fine_location_rationale_continue;
    public static int resId15 = R.string.permission_fine_location_rationale_message;
    public static int resId16 = R.string.permission_fine_location_rationale_title;
}

/*
 * Exposes drawable resource ids as public static ints in three groups: glyph literals, icon
 * literals and fields copied from R.drawable. All are plain ids, so callers load the drawable
 * through the app's resources. The fields are non-final, so assigning one changes only that field.
 */
package app.res;

import eu.syrelio.R;

public final class DrawableRes {

    /**
     * Fifteen numeric literals, glyphA through glyphO, fixed as written rather than read from R.
     */
    public static int glyphA = 2131231070;
    public static int glyphB = 2131231071;
    public static int glyphC = 2131231072;
    public static int glyphD = 2131231075;
    public static int glyphE = 2131231100;
    public static int glyphF = 2131231101;
    public static int glyphG = 2131231108;
    public static int glyphH = 2131231109;
    public static int glyphI = 2131231110;
    public static int glyphJ = 2131231111;
    public static int glyphK = 2131231130;
    public static int glyphL = 2131231158;
    public static int glyphM = 2131231163;
    public static int glyphN = 2131231164;
    public static int glyphO = 2131231171;

    /**
     * Twenty-six numeric literals, iconA through iconZ, in ascending order; like the glyph group,
     * they don't follow R if resources are renumbered.
     */
    public static int iconA = 2131230810;
    public static int iconB = 2131230811;
    public static int iconC = 2131230895;
    public static int iconD = 2131230963;
    public static int iconE = 2131230964;
    public static int iconF = 2131230969;
    public static int iconG = 2131230972;
    public static int iconH = 2131230979;
    public static int iconI = 2131230986;
    public static int iconJ = 2131230993;
    public static int iconK = 2131230995;
    public static int iconL = 2131230996;
    public static int iconM = 2131230997;
    public static int iconN = 2131230998;
    public static int iconO = 2131231000;
    public static int iconP = 2131231002;
    public static int iconQ = 2131231003;
    public static int iconR = 2131231007;
    public static int iconS = 2131231013;
    public static int iconT = 2131231018;
    public static int iconU = 2131231038;
    public static int iconV = 2131231041;
    public static int iconW = 2131231042;
    public static int iconX = 2131231059;
    public static int iconY = 2131231063;
    public static int iconZ = 2131231064;

    /**
     * Twenty fields copied from R.drawable when the class initializes, some under both camelCase
     * and underscore names.
     */
    public static int avatarPlaceholder = R.drawable.avatar_placeholder;
    /**
     * Same id as avatarPlaceholder, but a separate field, so changing one leaves the other as it
     * was.
     */
    public static int avatar_placeholder = R.drawable.avatar_placeholder;
    public static int barcodeScan = R.drawable.barcode_scan;
    public static int bookmarkIconPlaceholder = R.drawable.bookmark_icon_placeholder;
    public static int cab = R.drawable.cab;
    public static int car = R.drawable.car;
    public static int destinationMarker = R.drawable.destination_marker;
    public static int driverPlaceholder = R.drawable.driver_placeholder;
    /**
     * Same id as driverPlaceholder, kept as an independent field under the underscore name.
     */
    public static int driver_placeholder = R.drawable.driver_placeholder;
    public static int iconBookmark = R.drawable.icon_bookmark;
    public static int iconHome = R.drawable.icon_home;
    public static int iconRecent = R.drawable.icon_recent;
    public static int iconWork = R.drawable.icon_work;
    public static int notificationIcon = R.drawable.notification_icon;
    public static int pin_green = R.drawable.pin_green;
    public static int pin_red = R.drawable.pin_red;
    public static int placeholder = R.drawable.placeholder;
    public static int progressAnimation = R.drawable.progress_animation;
    public static int rating_placeholder = R.drawable.rating_placeholder;
    public static int startMarker = R.drawable.start_marker;
}

/*
 * Drawable resource ids in public static, non-final fields, each copied from R.drawable;
 * reassigning one changes the id every later reader gets.
 */
package res;

import eu.syrelio.R;

public final class Drawables {
    public static int badgeBackground = R.drawable.badge_background;
    public static int checkMark = R.drawable.check_mark;
    public static int checkedIcon = R.drawable.checked_icon;
    public static int destinationPin = R.drawable.destination_pin;
    /**
     * Keeps the resource's snake_case name, unlike most fields here.
     */
    public static int ic_destination_search = R.drawable.ic_destination_search;
    public static int infoIconPlaceholder = R.drawable.info_icon_placeholder;
    public static int productIconDefault = R.drawable.product_icon_default;
    public static int starEmpty = R.drawable.star_empty;
    public static int starFilled = R.drawable.star_filled;
}

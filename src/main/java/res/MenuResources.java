/*
 * Menu resource ids in public static, non-final fields copied from R.menu.
 */
package res;

import eu.syrelio.R;

public final class MenuResources {
    public static int bookmarkPopup = R.menu.bookmark_popup;
    public static int bookmarksOptions = R.menu.bookmarks_options;
    /**
     * history_detail keeps the resource's name as it is.
     */
    public static int history_detail = R.menu.history_detail;
    public static int menuSave = R.menu.menu_save;
    public static int newCouponMenu = R.menu.new_coupon_menu;
    public static int paymentMenu = R.menu.payment_menu;
    public static int syvaNoMenu = R.menu.syva_no_menu;
}

/*
 * Layout resource ids in public static, non-final fields. Most field names are the resource name
 * in camelCase, so the resource can be found by converting the name.
 */
package res;

import eu.syrelio.R;

public final class Layouts {
    public static int activityHelp = R.layout.activity_help;
    public static int checkedItem = R.layout.checked_item;
    public static int checkedOption = R.layout.checked_option;
    public static int customMessage = R.layout.custom_message;
    public static int driverInfoItem = R.layout.driver_info_item;
    public static int infoHeader = R.layout.info_header;
    /**
     * item_image and map_fragment_destination keep the resource names unchanged.
     */
    public static int item_image = R.layout.item_image;
    public static int map_fragment_destination = R.layout.map_fragment_destination;
    public static int orderOptionItem = R.layout.order_option_item;
    public static int paymentInfoHeader = R.layout.payment_info_header;
    public static int paymentItem = R.layout.payment_item;
    public static int predefinedMessageItem = R.layout.predefined_message_item;
    public static int ratingEmpty = R.layout.rating_empty;
    public static int ratingError = R.layout.rating_error;
    public static int ratingHeader = R.layout.rating_header;
    public static int ratingLoading = R.layout.rating_loading;
    public static int saveAsDefault = R.layout.save_as_default;
    public static int sectionDivider = R.layout.section_divider;
    public static int sectionHeader = R.layout.section_header;
    public static int viewAddress = R.layout.view_address;
    /**
     * The one field whose name differs from its resource: errorLayout holds the web_view_error
     * layout.
     */
    public static int errorLayout = R.layout.web_view_error;
}

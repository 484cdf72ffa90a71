/*
 * Gathers Android resource identifiers into one class of public static int fields, so other code
 * can name a layout through a field here instead of through the generated R class. All fields but
 * one copy their value from R when this class is first initialized. None is final, so any caller
 * can reassign one, and later readers see the new value rather than the one from R. Most fields
 * hold layout IDs, one holds an integer-resource ID, and one holds a fixed literal. There are no
 * methods and no required call order beyond Java's own class initialization.
 */
package app.res;

import eu.syrelio.R;

/**
 * Declared final, so it cannot be subclassed; with no constructor written, Java supplies a default
 * one, but an instance carries no state because every field is static.
 */
public final class LayoutResources {
    /**
     * This is the one field set from a hex literal instead of from R, so its value stays the same
     * whatever R holds; it is left as written.
     */
    public static int layout_a = 0x7f0b0024;

    /**
     * From here on, each initializer reads one R field, and none reads another field of this
     * class, so no field depends on another being set first.
     */
    public static int activityBookmarks = R.layout.activity_bookmarks;
    public static int activityFragmentContainer = R.layout.activity_fragment_container;
    public static int activityPayment = R.layout.activity_payment;
    public static int activityRegisterSignIn = R.layout.activity_register_sign_in;
    public static int activitySyvaNo = R.layout.activity_syva_no;
    public static int addressCard = R.layout.address_card;
    public static int arrayItem = R.layout.array_item;
    public static int avatarRow = R.layout.avatar_row;
    public static int barcode_scanner = R.layout.barcode_scanner;
    public static int buttonBarLayout = R.layout.button_bar_layout;
    public static int buttonLabel = R.layout.button_label;
    public static int circleAvatar = R.layout.circle_avatar;
    public static int circleImageRow = R.layout.circle_image_row;
    /**
     * This reads from R.integer, not R.layout, so the value identifies an integer resource; it
     * would be resolved with something like Resources.getInteger rather than passed to layout
     * inflation.
     */
    public static int columnCount = R.integer.column_count;
    public static int containerWithButton = R.layout.container_with_button;
    public static int coordinatorMap = R.layout.coordinator_map;
    public static int detailCard = R.layout.detail_card;
    public static int detailScroll = R.layout.detail_scroll;
    public static int detailViewLayout = R.layout.detail_view_layout;
    public static int displayMap = R.layout.display_map;
    public static int dualInput = R.layout.dual_input;
    public static int dualInputLayout = R.layout.dual_input_layout;
    public static int dual_text = R.layout.dual_text;
    public static int editText = R.layout.edit_text;
    public static int editTextRelative = R.layout.edit_text_relative;
    public static int formLayout = R.layout.form_layout;
    public static int formScroll = R.layout.form_scroll;
    public static int frameImage = R.layout.frame_image;
    public static int frameText = R.layout.frame_text;
    public static int imageButtons = R.layout.image_buttons;
    public static int imageText = R.layout.image_text;
    public static int includedLabel = R.layout.included_label;
    public static int inflatedTextLayout = R.layout.inflated_text_layout;
    public static int inputForm = R.layout.input_form;
    public static int itemImage = R.layout.item_image;
    public static int itemPaymentMethod = R.layout.item_payment_method;
    public static int labelPairLayout = R.layout.label_pair_layout;
    /**
     * Field names here follow the camel-case pattern of most entries, while a few others use
     * underscores, such as barcode_scanner and dual_text; those names must be used exactly as
     * spelled.
     */
    public static int list = R.layout.list;
    public static int listHeader = R.layout.list_header;
    public static int listItem = R.layout.list_item;
    public static int listLayout = R.layout.list_layout;
    public static int listToolbar = R.layout.list_toolbar;
    public static int loading = R.layout.loading;
    public static int loadingState = R.layout.loading_state;
    public static int mapCoordinator = R.layout.map_coordinator;
    public static int mapScreen = R.layout.map_screen;
    public static int navigationHeader = R.layout.navigation_header;
    public static int newCouponActivity = R.layout.new_coupon_activity;
    public static int numberPicker = R.layout.number_picker;
    public static int onboarding = R.layout.onboarding;
    public static int orderDetailsLayout = R.layout.order_details_layout;
    public static int orderLoadingLayout = R.layout.order_loading_layout;
    public static int orderStatus = R.layout.order_status;
    public static int paymentSummary = R.layout.payment_summary;
    public static int paymentTipsLayout = R.layout.payment_tips_layout;
    public static int pinEntryLayout = R.layout.pin_entry_layout;
    public static int productInfoSheet = R.layout.product_info_sheet;
    public static int productItem = R.layout.product_item;
    public static int productListLayout = R.layout.product_list_layout;
    public static int progressRowLayout = R.layout.progress_row_layout;
    public static int progressText = R.layout.progress_text;
    public static int ratingCard = R.layout.rating_card;
    public static int recycler = R.layout.recycler;
    public static int recyclerLayout = R.layout.recycler_layout;
    public static int recyclerList = R.layout.recycler_list;
    /**
     * Despite the similar names, recyclerList and recyclerList2 read different R entries, so each
     * holds whatever ID R gives its own layout.
     */
    public static int recyclerList2 = R.layout.recycler_list_2;
    public static int recyclerView = R.layout.recycler_view;
    public static int refreshList = R.layout.refresh_list;
    public static int relativeText = R.layout.relative_text;
    public static int rideItem = R.layout.ride_item;
    public static int ride_form = R.layout.ride_form;
    public static int scan = R.layout.scan;
    public static int schedulePicker = R.layout.schedule_picker;
    public static int scrollForm = R.layout.scroll_form;
    public static int searchBar = R.layout.search_bar;
    public static int searchListLayout = R.layout.search_list_layout;
    public static int signInForm = R.layout.sign_in_form;
    public static int simpleLinearLayout = R.layout.simple_linear_layout;
    public static int tabPager = R.layout.tab_pager;
    public static int textInput = R.layout.text_input;
    public static int textInputForm = R.layout.text_input_form;
    public static int textInputList = R.layout.text_input_list;
    public static int textItem = R.layout.text_item;
    public static int textLayout = R.layout.text_layout;
    public static int textPair = R.layout.text_pair;
    public static int textView = R.layout.text_view;
    public static int tripSummaryLayout = R.layout.trip_summary_layout;
    public static int twoText = R.layout.two_text;
    public static int urlLoadingLayout = R.layout.url_loading_layout;
    public static int webView = R.layout.web_view;
    public static int webViewLayout = R.layout.web_view_layout;
    /**
     * These entries break the alphabetical run above, but order has no effect, since Java runs
     * static initializers top to bottom and each one here reads only R.
     */
    public static int listOverlay = R.layout.list_overlay;
    public static int listRefresh = R.layout.list_refresh;
    public static int navBottomToolbarFooter = R.layout.nav_bottom_toolbar_footer;
    public static int normalBottomSheetFooter = R.layout.normal_bottom_sheet_footer;
    public static int destinationMarkerContent = R.layout.destination_marker_content;
    public static int recyclerInclude = R.layout.recycler_include;
    /**
     * As with recyclerList2, this reads its own R entry and is not tied to relativeText.
     */
    public static int relativeText2 = R.layout.relative_text_2;
    public static int mapError = R.layout.map_error;
    public static int stationSelection = R.layout.station_selection;
    public static int startMarker = R.layout.start_marker;
    /**
     * A field added after this one must be public static int and read its value from R to follow
     * the pattern of the rest.
     */
    public static int mapsActivity = R.layout.maps_activity;
}

/*
 * Holds the map screen's state names as string constants whose values equal their own names, e.g.
 * SEARCHING_DRIVER is "SEARCHING_DRIVER", so a state passed as a string can be compared against
 * these with equals.
 */
package eu.syrelio.features.main.map;

/**
 * The states of the old map screen that its views switch on; a state is passed around by name.
 */
public final class OrderStates {
    public static final String MAIN = "MAIN";
    public static final String ORDER_FORM = "ORDER_FORM";
    public static final String ORDER_UNAVAILABLE = "ORDER_UNAVAILABLE";
    public static final String NO_BUTTONS = "NO_BUTTONS";
    public static final String SELECTING_PRODUCT = "SELECTING_PRODUCT";
    public static final String SHOWING_PRODUCT_INFO = "SHOWING_PRODUCT_INFO";
    public static final String SEARCHING_DRIVER = "SEARCHING_DRIVER";
    public static final String DRIVER_APPROACHING = "DRIVER_APPROACHING";
    public static final String DRIVER_AT_PICKUP = "DRIVER_AT_PICKUP";
    public static final String RIDE_IN_PROGRESS = "RIDE_IN_PROGRESS";
    public static final String ACTION_MODE = "ACTION_MODE";
    public static final String NEW = "NEW";
    public static final String PREORDER = "PREORDER";
    public static final String FREE = "FREE";

    /**
     * Private and empty so no instance is ever created; the class holds nothing but constants.
     */
    private OrderStates() {
    }
}

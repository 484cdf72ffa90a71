/*
 * Fixed set of event categories; the logger writes a constant's string value, not its name, under
 * the "category" key of every event bundle.
 */
package analytics;

public enum AnalyticsCategory {
    UI("UI"),
    SOCIAL_LOGIN("SOCIAL_LOGIN"),
    /**
     * The value "LANDINGPAGE" differs from the constant name, so renaming the constant leaves
     * logged data unchanged, but editing this string changes it.
     */
    LANDING_PAGE("LANDINGPAGE"),
    ENVIRONMENT_PERMISSION("ENVIRONMENT_PERMISSION"),
    ORDER("ORDER"),
    CONFIRMATION("CONFIRMATION"),
    ACTIVE_ORDER("ACTIVE_ORDER"),
    PAYMENT_SETTINGS("PAYMENT_SETTINGS"),
    VOUCHER("VOUCHER"),
    FAVORITES("FAVORITES"),
    HISTORY("HISTORY"),
    PROFILE("PROFILE"),
    COMMON("COMMON"),
    STORNO("STORNO"),
    PAYMENT("PAYMENT"),
    DESTINATION_SELECTION("DESTINATION_SELECTION"),
    ADDRESS_OPERATIONS("ADDRESS_OPERATIONS"),
    ADDRESS_SELECTION("ADDRESS_SELECTION"),
    MANDATORY_OPTION("MANDATORY_OPTION"),
    PICKUP("PICKUP"),
    MESSAGE_TO_DRIVER("MESSAGE_TO_DRIVER"),
    GEOCODER("GEOCODER");

    private final String value;

    AnalyticsCategory(String value) {
        this.value = value;
    }

    /**
     * Read by logEventWithParams and logDeepLink when filling the "category" parameter.
     */
    public final String getValue() {
        return value;
    }
}

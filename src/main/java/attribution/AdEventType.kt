package attribution

/**
 * Commonly used ad event type names.
 */
enum class AdEventType {

    MOBILE_APP_INSTALL, CUSTOM, OTHER;

    /**
     * The raw value "CUSTOM_APP_EVENTS" maps to CUSTOM. Matching is case-sensitive, and unknown
     * strings map to OTHER.
     */
    companion object {
        /**
         * Maps a raw String value to the matching enum constant, or [OTHER] when unknown.
         */
        fun fromRawValue(rawValue: String): AdEventType =
                when (rawValue) {
                    "MOBILE_APP_INSTALL" -> MOBILE_APP_INSTALL
                    "CUSTOM_APP_EVENTS" -> CUSTOM
                    else -> OTHER
                }
    }
}

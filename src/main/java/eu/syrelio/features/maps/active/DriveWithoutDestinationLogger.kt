package eu.syrelio.features.maps.active

import analytics.Analytics
import analytics.AnalyticsCategory

/**
 * * A lambda that is called with [Any].
 * *
 */
class DriveWithoutDestinationLogger : (Any) -> Unit {

    override fun invoke(any: Any) {
        logDriveWithoutDestination(any)
    }

    fun logDriveWithoutDestination(any: Any) {
        // Throws on a non-OrderState argument or when the order data is null.
        val order = (any as OrderState)
            .order
            .value!!
        // Logs only orders that have no destination address.
        if (order.destinationAddress == null) {
            Analytics.logEvent(AnalyticsCategory.ACTIVE_ORDER, "DRIVE_WITHOUT_DESTINATION")
        }
    }

}

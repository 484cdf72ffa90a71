package eu.syrelio.features.maps.active

import analytics.Analytics
import analytics.AnalyticsCategory

/**
 * * A lambda that is called with [Any].
 * *
 */
class OrderDetailsLogger : (Any) -> Unit {

    override fun invoke(any: Any) {
        logDetailsShown(any)
    }

    /**
     * Throws ClassCastException for anything not an OrderState; logs nothing when the order data
     * or status is null.
     */
    fun logDetailsShown(item: Any) = (item as OrderState)
        .order.value
        ?.orderStatus
        ?.let { status -> Analytics.logEventWithLabel(AnalyticsCategory.ACTIVE_ORDER, "ACTIVE_ORDER_DETAILS_SHOWN", status.apiName) }

}

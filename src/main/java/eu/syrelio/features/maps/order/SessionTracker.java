/*
 * Compares each pick only against the last recorded id and sends one analytics event per change.
 */
package eu.syrelio.features.maps.order;

import analytics.Analytics;
import analytics.AnalyticsCategory;

import kotlin.jvm.internal.Intrinsics;

/**
 * Records the products the user picks while ordering. The empty id stands for no selection and is
 * not recorded; picking the same product again is recorded once.
 */
public final class SessionTracker {
    /**
     * Starting empty means the first non-empty pick is always logged.
     */
    private String selectedProductId = "";

    public final void recordSelection(String productId) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        if (productId.length() == 0 || productId.equals(selectedProductId)) {
            return;
        }
        // Picks A, A, B, A log A, B, A, since only an immediate repeat matches the stored id.
        selectedProductId = productId;
        Analytics.logEventWithLabel(AnalyticsCategory.ORDER, "PRODUCT_SELECTED", productId);
    }
}

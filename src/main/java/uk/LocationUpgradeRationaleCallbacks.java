/*
 * Logs the user's choice on the fine-location upgrade rationale dialog as an analytics event with
 * result "continue" or "cancel". FineLocationPermissionKt passes the single instance to
 * RationaleDialogKt, which calls one method each time the dialog closes.
 */
package uk;

import analytics.Analytics;
import analytics.AnalyticsCategory;

final class LocationUpgradeRationaleCallbacks implements RationaleCallbacks {
    public static final LocationUpgradeRationaleCallbacks instance = new LocationUpgradeRationaleCallbacks();

    private LocationUpgradeRationaleCallbacks() {
    }

    private final void trackUpgradeShown(boolean continued) {
        Analytics.logEventWithParams$default(AnalyticsCategory.ENVIRONMENT_PERMISSION, "LOCATION_UPGRADE_RATIONALE_DIALOG_SHOWN", (String) null, new UpgradeResultTracker(continued ? "continue" : "cancel"), 4, (Object) null);
    }

    @Override
    public void onCancel() {
        trackUpgradeShown(false);
    }

    @Override
    public void onContinue() {
        trackUpgradeShown(true);
    }
}

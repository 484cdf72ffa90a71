/*
 * Logs the user's choice on the location rationale dialog as an analytics event with result
 * "continue" or "cancel". The single instance is what LocationPermissionKt passes to
 * RationaleDialogKt, which calls one of the two methods each time the dialog closes.
 */
package uk;

import analytics.Analytics;
import analytics.AnalyticsCategory;

final class LocationRationaleCallbacks implements RationaleCallbacks {
    public static final LocationRationaleCallbacks instance = new LocationRationaleCallbacks();

    private LocationRationaleCallbacks() {
    }

    private final void trackDialogShown(boolean continued) {
        Analytics.logEventWithParams$default(AnalyticsCategory.ENVIRONMENT_PERMISSION, "LOCATION_PERM_RATIONALE_DIALOG_SHOWN", (String) null, new RationaleResultTracker(continued ? "continue" : "cancel"), 4, (Object) null);
    }

    @Override
    public void onCancel() {
        trackDialogShown(false);
    }

    @Override
    public void onContinue() {
        trackDialogShown(true);
    }
}

/*
 * Wraps the location-permission check in an Rx Single that emits the access level the activity
 * ends up with. The current level is read from the activity, and a system request is made only
 * when that level falls short: always when there is no access, and for coarse access only when the
 * caller asks for fine.
 */
package location.permission;

import androidx.activity.ComponentActivity;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import kotlin.NoWhenBranchMatchedException;

import uk.FineLocationPermissionKt;
import uk.LocationPermissionKt;

import app.location.state.ActionEvent;

public final class LocationPermissionHelper {
    public static final Single<ActionEvent> checkLocationPermission(final ComponentActivity activity, final LocationPermissionMode ifCoarseThen) {
        // defer reads the permission state at subscribe time, so a Single that is built early and
        // subscribed later, or subscribed again, sees the current grants.
        return Single.defer(() -> resolvePermission(activity, ifCoarseThen));
    }

    // Requests a permission only when the current location access is not sufficient
    private static final SingleSource resolvePermission(ComponentActivity componentActivity, LocationPermissionMode locationPermissionMode) {
        ActionEvent actionEventFromActivity = ActionEvent.Companion.fromActivity(componentActivity);
        Single result;
        switch (actionEventFromActivity) {
            case FINE:
                result = Single.just(actionEventFromActivity);
                break;
            case COARSE:
                switch (locationPermissionMode) {
                    case REQUEST_FINE:
                        // If the upgrade request completes empty, toSingle falls back to the
                        // original COARSE event.
                        result = FineLocationPermissionKt.requestFineMaybe(componentActivity).toSingle(actionEventFromActivity);
                        return result;
                    case DO_NOTHING:
                        result = Single.just(actionEventFromActivity);
                        return result;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            case NONE:
                result = LocationPermissionKt.requestLocationMaybe(componentActivity).toSingle(actionEventFromActivity);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return result;
    }
}

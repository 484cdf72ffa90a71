package location.permission;

import app.enums.b_2;

/**
 * What to do when only coarse location is granted.
 */
public enum LocationPermissionMode {
    REQUEST_FINE,
    DO_NOTHING;

    private static final qm.a_2 strategy;

    static {
        LocationPermissionMode[] locationPermissionModeArrValues = values();
        strategy = b_2.a(locationPermissionModeArrValues);
    }
}

/*
 * Tells LocationPermissionHelper how to treat a coarse-only grant: ask for fine location, or
 * accept coarse as it is.
 */
package location.permission;

import kotlin.enums.EnumEntriesKt;

public enum LocationPermissionMode {
    REQUEST_FINE,
    DO_NOTHING;

    private static final kotlin.enums.EnumEntries strategy;

    static {
        LocationPermissionMode[] locationPermissionModeArrValues = values();
        strategy = EnumEntriesKt.enumEntries(locationPermissionModeArrValues);
    }
}

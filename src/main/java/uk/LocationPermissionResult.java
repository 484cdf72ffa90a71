/*
 * Outcome of the combined location request: both granted, coarse without fine, or neither. Fine
 * without coarse has no value.
 */
package uk;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum LocationPermissionResult {
    COARSE_AND_FINE,
    COARSE_ONLY,
    NONE;

    private static final EnumEntries entries;

    static {
        entries = EnumEntriesKt.enumEntries(values());
    }
}

package uk;

import app.enums.a_2;
import app.enums.b_2;

/**
 * Three outcomes only: fine-without-coarse is rejected earlier and never becomes a value here.
 */
enum LocationPermissionResult {
    COARSE_AND_FINE,
    COARSE_ONLY,
    NONE;

    private static final a_2 entries;

    static {
        entries = b_2.a(values());
    }
}

/*
 * Five camera states: permission needed, plus moved or centered for coarse and for fine location.
 */
package mapcenter;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LocationCameraState {
    PERMISSION_NEEDED,
    COARSE_MOVED,
    COARSE_CENTERED,
    FINE_MOVED,
    FINE_CENTERED;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}

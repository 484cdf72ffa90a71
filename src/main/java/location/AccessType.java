/*
 * The two location access precisions, coarse and fine, with a cached entries list.
 */
package location;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AccessType {
    COARSE, FINE;

    private static final EnumEntries<AccessType> accessTypes = EnumEntriesKt.enumEntries(values());
}

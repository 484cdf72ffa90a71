/*
 * The two service kinds ServicesHelper can report; entries holds the Kotlin enum entries list
 * built from values().
 */
package app.res;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ServiceType {
    GOOGLE_PLAY,HMS;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}

/*
 * Stroke patterns a map polyline can use, either solid or dashed.
 */
package app.map;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LineStyle {
    SOLID,
    DASHED;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}

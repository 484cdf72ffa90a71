/*
 * Defines two filter constants that both carry the same pattern string, which toString returns in
 * place of the constant's name.
 */
package app.order.active;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OrderFilter {
    ALL("FIX|STATUS|DYNAMISCH|FAHRERFAHRZEUG"),
    IN_PROGRESS("FIX|STATUS|DYNAMISCH|FAHRERFAHRZEUG");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String pattern;

    OrderFilter(String str) {
        this.pattern = str;
    }

    @Override // java.lang.Enum
    public String toString() {
        return this.pattern;
    }
}

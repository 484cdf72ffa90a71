/*
 * Mutable holder for one nullable string; it starts as null and can be set back to null.
 */
package eu.syrelio.features.maps.order;

import org.jetbrains.annotations.Nullable;

public final class ValueHolder {
    @Nullable
    private String value;

    @Nullable
    public final String getValue() {
        return value;
    }

    public final void setValue(@Nullable String value) {
        this.value = value;
    }
}

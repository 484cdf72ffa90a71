/*
 * Immutable, serializable pair of an availability flag (JSON "moeglich") and an optional title
 * (JSON "text"), read and written by StationAddressInputOptionsJsonAdapter. equals, hashCode and
 * toString use both fields, and copy returns a new instance.
 */
package eu.syrelio.api.model.order;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class StationAddressInputOptions implements Serializable {
    private final boolean available;
    private final @Nullable String title;

    public StationAddressInputOptions(@Json(name = "moeglich") boolean available,
                                      @Json(name = "text") @Nullable String title) {
        // No null checks: available is a primitive and title may be null.
        this.available = available;
        this.title = title;
    }

    public final boolean getAvailable() {
        return available;
    }
    public final @Nullable String getTitle() {
        return title;
    }
    public final StationAddressInputOptions copy(@Json(name = "moeglich") boolean available, @Json(name = "text") @Nullable String title)  { return new StationAddressInputOptions(available, title); }
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof StationAddressInputOptions)) return false;
        StationAddressInputOptions options = (StationAddressInputOptions) o;
        if (available != options.available) return false;
        if (!Intrinsics.areEqual(title, options.title)) return false;
        return true;
    }
    @Override
    public int hashCode()        { int result = available ? 1 : 0;
                                    result = result * 31 + (title == null ? 0 : title.hashCode());
                                    return result; }
    @Override
    public String toString() { return "StationAddressInputOptions(" + "available=" + available + ", title=" + title + ')'; }
}

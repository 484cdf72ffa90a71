/*
 * Holds one component of a geocoded address as read from JSON: its long name, its short name and a
 * list of type tags. The Json annotations map the keys long_name and short_name to these fields,
 * and AddressComponentJsonAdapter builds instances from them.
 */
package eu.syrelio.maps.api;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class AddressComponent {

    private final String longName;

    private final String shortName;

    private final List<String> types;

    /**
     * All three values must be non-null; a missing or null value fails fast.
     */
    public AddressComponent(@Json(name = "long_name") String longName,
                            @Json(name = "short_name") String shortName,
                            @Json(name = "types") List<String> types) {

        Intrinsics.checkNotNullParameter(longName, "longName");
        Intrinsics.checkNotNullParameter(shortName, "shortName");
        Intrinsics.checkNotNullParameter(types, "types");

        this.longName = longName;
        this.shortName = shortName;
        this.types = types;
    }

    public final String getLongName() {
        return longName;
    }

    public final String getShortName() {
        return shortName;
    }

    public final List<String> getTypes() {
        return types;
    }
}

/*
 * One geocoding match: its address components, formatted address, geometry, an optional place id
 * and type tags, each tied to a JSON key by the Json annotations. Only placeId may be null; the
 * other four values are required and checked in the constructor.
 */
package eu.syrelio.maps.api;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

import java.util.List;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class GoogleGeoCodeResult {

    private final List<AddressComponent> components;

    private final String formattedAddress;

    private final Geometry geometry;

    /**
     * The only nullable field: a reply may leave place_id out or set it to null, and both cases
     * end up as null here.
     */
    @Nullable
    private final String placeId;

    private final List<String> types;

    public GoogleGeoCodeResult(@Json(name = "address_components") List<AddressComponent> components,
                               @Json(name = "formatted_address") String formattedAddress,
                               @Json(name = "geometry") Geometry geometry,
                               @Json(name = "place_id") @Nullable String placeId,
                               @Json(name = "types") List<String> types) {

        // placeId has no check here, because null is a valid value for it.
        Intrinsics.checkNotNullParameter(components, "components");
        Intrinsics.checkNotNullParameter(formattedAddress, "formattedAddress");
        Intrinsics.checkNotNullParameter(geometry, "geometry");
        Intrinsics.checkNotNullParameter(types, "types");

        this.components = components;
        this.formattedAddress = formattedAddress;
        this.geometry = geometry;
        this.placeId = placeId;
        this.types = types;
    }

    public final List<AddressComponent> getComponents() {
        return components;
    }

    public final String getFormattedAddress() {
        return formattedAddress;
    }

    public final Geometry getGeometry() {
        return geometry;
    }

    @Nullable
    public final String getPlaceId() {
        return placeId;
    }

    public final List<String> getTypes() {
        return types;
    }
}

/*
 * Holds a route as a list of positions read from the JSON key overview_polyline. The Polyline and
 * EnvelopeJson annotations on that parameter decide how the raw JSON value is turned into
 * positions, and the resulting list must be non-null.
 */
package eu.syrelio.maps.api;

import at.norvatix.moshi.converter.envelope.EnvelopeJson;

import kotlin.jvm.internal.Intrinsics;

import app.map.tracking.LegacyPosition;

import java.util.List;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class GoogleRoute {

    private final List<LegacyPosition> points;

    public GoogleRoute(@Polyline @EnvelopeJson("points") @Json(name = "overview_polyline") List<LegacyPosition> points) {
        Intrinsics.checkNotNullParameter(points, "points");
        this.points = points;
    }

    public final List<LegacyPosition> getPoints() {
        return points;
    }
}

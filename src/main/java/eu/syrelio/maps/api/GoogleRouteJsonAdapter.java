/*
 * Maps a JSON object whose `overview_polyline` member holds the route geometry to and from a
 * `GoogleRoute`, which carries only a list of `LegacyPosition`. The constructor asks Moshi for a
 * delegate adapter for `List<LegacyPosition>` qualified by a points envelope and the `Polyline`
 * marker, and both `fromJson` and `toJson` hand the member's value to that delegate. The delegate
 * therefore decides how the nested value becomes positions. `fromJson` skips any other members and
 * fails with a `JsonDataException` when `overview_polyline` is null or absent.
 */
package eu.syrelio.maps.api;

import com.squareup.moshi.JsonDataException;

import org.jetbrains.annotations.Nullable;

import java.util.List;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import app.map.tracking.LegacyPosition;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleRouteJsonAdapter extends JsonAdapter<GoogleRoute> {

    /**
     * Member names the reader matches by index; index 0 is `overview_polyline`, the only member
     * `fromJson` keeps.
     */
    private final Options options;

    private final JsonAdapter<List<LegacyPosition>> listOfPositionAtEnvelopeJsonAtPolylineAdapter;

    public GoogleRouteJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        Options of = Options.of("overview_polyline");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;

        // Moshi picks the delegate by type plus this exact qualifier set, compared through the
        // annotations' `equals` and `hashCode`. Both instances must therefore equal the
        // annotations that a registered adapter or factory was declared for.
        JsonAdapter<List<LegacyPosition>> adapter = moshi.adapter(Types.newParameterizedType(List.class, LegacyPosition.class), SetsKt.setOf(new PointsEnvelopeJson("points"), new PolylineAnnotation()), "points");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.listOfPositionAtEnvelopeJsonAtPolylineAdapter = adapter;
    }

    @Override
    public GoogleRoute fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");

        reader.beginObject();
        List<LegacyPosition> points = null;
        while (reader.hasNext()) {
            // `selectName` yields the index of a name in `options`, or -1 for any other member,
            // whose name and value are both skipped so unknown fields are ignored.
            switch (reader.selectName(options)) {
                case -1 -> {
                    reader.skipName();
                    reader.skipValue();
                }
                case 0 -> {
                    points = listOfPositionAtEnvelopeJsonAtPolylineAdapter.fromJson(reader);
                    // Reached when `overview_polyline` is present but the delegate returns null,
                    // such as for a JSON null; the error names property `points` and JSON name
                    // `overview_polyline`.
                    if (points == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("points", "overview_polyline", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                }
            }
        }
        reader.endObject();
        // Still null here only if `overview_polyline` never appeared; if it appears twice, the
        // later value overwrites the earlier one.
        if (points == null) {
            JsonDataException missingProperty = Util.missingProperty("points", "overview_polyline", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }

        return new GoogleRoute(points);
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable GoogleRoute value_) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null route is rejected here instead of being written as JSON null.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");

        writer.beginObject();
        writer.name("overview_polyline");
        listOfPositionAtEnvelopeJsonAtPolylineAdapter.toJson(writer, value_.getPoints());
        writer.endObject();
    }

    @Override
    public String toString() {
        StringBuilder withField = new StringBuilder(33).append("GeneratedJsonAdapter(").append("GoogleRoute").append(')');
        StringBuilder append0 = withField;

        String builderAction = append0.toString();
        Intrinsics.checkNotNullExpressionValue(builderAction, "StringBuilder(capacity).…builderAction).toString()");

        return builderAction;
    }
}

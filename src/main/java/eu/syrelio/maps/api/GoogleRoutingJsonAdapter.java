/*
 * Maps a JSON object with `status` and `routes` members to and from `GoogleRouting`. It uses a
 * `String` adapter for the status and a `List<GoogleRoute>` adapter for the routes, both obtained
 * from Moshi without qualifiers. Each route element is thus read by whatever adapter Moshi holds
 * for `GoogleRoute`, which is `GoogleRouteJsonAdapter`. `fromJson` collects both members in any
 * order, ignores others, and only builds the result after the object closes and both values are
 * known. `toJson` always writes `status` first, then `routes`.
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

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleRoutingJsonAdapter extends JsonAdapter<GoogleRouting> {

    private final Options options;

    private final JsonAdapter<String> stringAdapter;

    private final JsonAdapter<List<GoogleRoute>> listOfGoogleRouteAdapter;

    public GoogleRoutingJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        // Index 0 is `status` and index 1 is `routes`; the switch in `fromJson` depends on this
        // order.
        Options of = Options.of("status", "routes");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;

        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "status");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;

        // The list adapter is built from a parameterized `List<GoogleRoute>` type, so Moshi
        // resolves the element adapter through its registered factories.
        JsonAdapter<List<GoogleRoute>> adapter2 = moshi.adapter(Types.newParameterizedType(List.class, GoogleRoute.class), SetsKt.emptySet(), "routes");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.listOfGoogleRouteAdapter = adapter2;
    }

    @Override
    public GoogleRouting fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");

        reader.beginObject();
        String status = null;
        List<GoogleRoute> routes = null;
        while (reader.hasNext()) {
            // Members may arrive in any order; -1 covers names outside `options`, which are
            // skipped with their values.
            switch (reader.selectName(options)) {
                case -1 -> {
                    reader.skipName();
                    reader.skipValue();
                }
                case 0 -> {
                    status = stringAdapter.fromJson(reader);
                    // A present member whose adapter yields null, such as a JSON null, fails at
                    // once rather than being treated as missing.
                    if (status == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("status", "status", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                }
                case 1 -> {
                    routes = listOfGoogleRouteAdapter.fromJson(reader);
                    if (routes == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("routes", "routes", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                }
            }
        }
        // The object must be fully consumed before the missing-member checks, so an error is
        // reported at the reader's position after the closing brace.
        reader.endObject();
        // `status` is checked before `routes`, so an object lacking both reports only `status`.
        if (status == null) {
            JsonDataException missingProperty = Util.missingProperty("status", "status", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }

        if (routes == null) {
            JsonDataException missingProperty = Util.missingProperty("routes", "routes", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }

        // An empty `routes` array passes, since only null is rejected.
        return new GoogleRouting(status, routes);
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable GoogleRouting value_) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null values are rejected here rather than written as JSON null.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");

        writer.beginObject();
        writer.name("status");
        stringAdapter.toJson(writer, value_.getStatus());
        writer.name("routes");
        listOfGoogleRouteAdapter.toJson(writer, value_.getRoutes());
        writer.endObject();
    }

    @Override
    public String toString() {
        StringBuilder withField = new StringBuilder(35).append("GeneratedJsonAdapter(").append("GoogleRouting").append(')');
        StringBuilder append0 = withField;

        String builderAction = append0.toString();
        Intrinsics.checkNotNullExpressionValue(builderAction, "StringBuilder(capacity).…builderAction).toString()");

        return builderAction;
    }
}

/*
 * Reads and writes MapIcons as a JSON object with five optional string keys. The constructor
 * resolves one string adapter that every field shares. fromJson copies whichever keys are present
 * into locals and builds MapIcons without any presence or null check. toJson emits all five keys
 * in a fixed order. Because an absent key and an explicit null both read as null, a round trip
 * cannot tell them apart.
 */
package eu.syrelio.api.model.order;

import org.jetbrains.annotations.Nullable;

import java.io.IOException;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class MapIconsJsonAdapter extends JsonAdapter<MapIcons> {
    /**
     * Order matters: cases 0 to 4 in fromJson map to fahrzeug, abholhaltestelle, zielhaltestelle,
     * abholhaltestelle_selected and zielhaltestelle_selected, in that order.
     */
    private final JsonReader.Options options;
    /**
     * The single string delegate for all five keys; its results are stored without null checks.
     */
    private final JsonAdapter<String> nullableStringAdapter;

    /**
     * Resolves the name table and the delegate once; it throws if moshi is null.
     */
    public MapIconsJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of(
            "fahrzeug",
            "abholhaltestelle",
            "zielhaltestelle",
            "abholhaltestelle_selected",
            "zielhaltestelle_selected"
        );
        Intrinsics.checkNotNullExpressionValue(names, "of(...)");
        options = names;
        JsonAdapter<String> adapter = moshi.adapter(
            String.class,
            SetsKt.emptySet(),
            "vehicle"
        );
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        nullableStringAdapter = adapter;
    }

    @Override
    public MapIcons fromJson(JsonReader reader) throws IOException {
        // Unset keys stay null, which is a valid MapIcons value, so there are no missing-property
        // errors. Input {} yields an instance with every field null.
        String vehicle = null;
        String startStation = null;
        String targetStation = null;
        String startStationSelected = null;
        String targetStationSelected = null;
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case 0: {
                    // A JSON null is accepted as is, and a duplicate key overwrites the earlier
                    // value.
                    vehicle = nullableStringAdapter.fromJson(reader);
                    break;
                }
                case 1: {
                    startStation = nullableStringAdapter.fromJson(reader);
                    break;
                }
                case 2: {
                    targetStation = nullableStringAdapter.fromJson(reader);
                    break;
                }
                case 3: {
                    startStationSelected = nullableStringAdapter.fromJson(reader);
                    break;
                }
                case 4: {
                    targetStationSelected = nullableStringAdapter.fromJson(reader);
                    break;
                }
                // Unknown keys are skipped by name and then by value, so extra fields never fail
                // parsing.
                case -1: {
                    reader.skipName();
                    reader.skipValue();
                    break;
                }
                default:
            }
        }
        reader.endObject();
        return new MapIcons(
            vehicle,
            startStation,
            targetStation,
            startStationSelected,
            targetStationSelected
        );
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable MapIcons value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null MapIcons is rejected, but null fields inside it are still passed to the delegate.
        if (value_ == null) {
            throw new NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            );
        }
        writer.beginObject();
        writer.name("fahrzeug");
        nullableStringAdapter.toJson(writer, value_.getVehicle());
        writer.name("abholhaltestelle");
        nullableStringAdapter.toJson(writer, value_.getStartStation());
        writer.name("zielhaltestelle");
        nullableStringAdapter.toJson(writer, value_.getTargetStation());
        writer.name("abholhaltestelle_selected");
        nullableStringAdapter.toJson(writer, value_.getStartStationSelected());
        writer.name("zielhaltestelle_selected");
        nullableStringAdapter.toJson(writer, value_.getTargetStationSelected());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 30 is the exact length: 21 for GeneratedJsonAdapter( plus 8 for MapIcons plus 1
        // for the closing parenthesis.
        StringBuilder sb = new StringBuilder(30);
        sb.append("GeneratedJsonAdapter(").append("MapIcons").append(')');
        String checkNotNullExpressionValue = sb.toString();
        Intrinsics.checkNotNullExpressionValue(
                checkNotNullExpressionValue,
                "StringBuilder(capacity).\u2026builderAction).toString()"
        );
        return checkNotNullExpressionValue;
    }
}

/*
 * Converts a Station to and from a JSON object with the keys id, name, place_id, label, y and x.
 * The constructor builds the key table and two String adapters from the given Moshi. fromJson
 * reads keys in any order into locals, then checks the required ones before calling the Station
 * constructor. toJson writes all six keys back in a fixed order from the Station getters. "name",
 * "y" and "x" must be present and non-null; "id", "place_id" and "label" may be absent or null.
 */
package eu.syrelio.api.model.order;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonDataException;

import org.jetbrains.annotations.Nullable;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

public final class StationJsonAdapter extends JsonAdapter<Station> {
    /**
     * Each key's position here is its case number in fromJson: 0 id, 1 name, 2 place_id, 3 label,
     * 4 y, 5 x. Reordering the keys means renumbering the switch.
     */
    private final JsonReader.Options options;
    /**
     * Both String adapters come from the same lookup. A field is optional or required only because
     * fromJson does or does not null-check its result.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<String> stringAdapter;

    public StationJsonAdapter(Moshi moshi) {
        super();
        JsonReader.Options names = JsonReader.Options.of("id", "name", "place_id", "label", "y", "x");
        this.options = names;
        JsonAdapter<String> nullableAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "stationId");
        this.nullableStringAdapter = nullableAdapter;
        JsonAdapter<String> requiredAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "stationName");
        this.stringAdapter = requiredAdapter;
    }

    @Override
    public String toString() {
        // The capacity of 29 is the exact result length: 21 for "GeneratedJsonAdapter(", 7 for
        // "Station" and 1 for ")".
        StringBuilder sb = new StringBuilder(29);
        sb.append("GeneratedJsonAdapter(").append("Station").append(')');
        String result = sb.toString();
        return result;
    }

    @Override
    public Station fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String stationId = null;
        String stationName = null;
        String placeId = null;
        String label = null;
        String latitude = null;
        String longitude = null;
        while (reader.hasNext()) {
            // selectName gives a known key's index or -1. A repeated key overwrites the earlier
            // value, so the last one wins.
            switch (reader.selectName(options)) {
                case 0:
                    stationId = nullableStringAdapter.fromJson(reader);
                    break;
                case 1:
                    stationName = stringAdapter.fromJson(reader);
                    // An explicit JSON null for a required key fails at once, with a message
                    // naming both the field and its JSON key.
                    if (stationName == null) {
                        JsonDataException e = Util.unexpectedNull("stationName", "name", reader);
                        throw e;
                    }
                    break;
                case 2:
                    placeId = nullableStringAdapter.fromJson(reader);
                    break;
                case 3:
                    label = nullableStringAdapter.fromJson(reader);
                    break;
                case 4:
                    latitude = stringAdapter.fromJson(reader);
                    if (latitude == null) {
                        JsonDataException e = Util.unexpectedNull("latitude", "y", reader);
                        throw e;
                    }
                    break;
                case 5:
                    longitude = stringAdapter.fromJson(reader);
                    if (longitude == null) {
                        JsonDataException e = Util.unexpectedNull("longitude", "x", reader);
                        throw e;
                    }
                    break;
                case -1:
                    // An unknown key is consumed together with its value, so the reader stays
                    // positioned on the next name.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // These checks run after endObject, in the order name, y, x, and the first absent key is
        // reported. For example, {"name":"A","y":"1"} fails on longitude with key "x".
        if (stationName == null) {
            JsonDataException e = Util.missingProperty("stationName", "name", reader);
            throw e;
        }
        if (latitude == null) {
            JsonDataException e = Util.missingProperty("latitude", "y", reader);
            throw e;
        }
        if (longitude == null) {
            JsonDataException e = Util.missingProperty("longitude", "x", reader);
            throw e;
        }
        return new Station(stationId, stationName, placeId, label, latitude, longitude);
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable Station station) throws IOException {
        // A null station is refused here. Writing JSON null needs this adapter wrapped with
        // nullSafe().
        if (station == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("id");
        nullableStringAdapter.toJson(writer, station.getStationId());
        writer.name("name");
        stringAdapter.toJson(writer, station.getStationName());
        writer.name("place_id");
        nullableStringAdapter.toJson(writer, station.getPlaceId());
        writer.name("label");
        nullableStringAdapter.toJson(writer, station.getLabel());
        writer.name("y");
        stringAdapter.toJson(writer, station.getLatitude());
        writer.name("x");
        stringAdapter.toJson(writer, station.getLongitude());
        writer.endObject();
    }
}

/*
 * Converts a StationScheduleDateTime to and from a JSON object with the keys "zusatz_info",
 * "name", "datum" and "id", all four required and non-null. The constructor fetches one String
 * adapter, shared by the three text fields, and a LocalDateTime adapter from Moshi. fromJson
 * gathers values in any key order and rejects nulls as they arrive; it rejects absent keys after
 * the object closes. toJson writes the four keys in a fixed order.
 */
package eu.syrelio.api.model.order;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonDataException;

import org.jetbrains.annotations.Nullable;

import java.time.LocalDateTime;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

public final class StationScheduleDateTimeJsonAdapter extends JsonAdapter<StationScheduleDateTime> {
    /**
     * Each key's position here is its case number in fromJson: 0 zusatz_info, 1 name, 2 datum, 3
     * id.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<LocalDateTime> localDateTimeAdapter;

    public StationScheduleDateTimeJsonAdapter(Moshi moshi) {
        super();
        JsonReader.Options names = JsonReader.Options.of("zusatz_info", "name", "datum", "id");
        this.options = names;
        JsonAdapter<String> textAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "additionalInfo");
        this.stringAdapter = textAdapter;
        // The LocalDateTime adapter is looked up once here. The text form of "datum" therefore
        // comes from whatever the given Moshi has registered for that type.
        JsonAdapter<LocalDateTime> dateAdapter = moshi.adapter(LocalDateTime.class, SetsKt.emptySet(), "date");
        this.localDateTimeAdapter = dateAdapter;
    }

    @Override
    public String toString() {
        // The capacity of 45 is the exact result length: 21 for "GeneratedJsonAdapter(", 23 for
        // "StationScheduleDateTime" and 1 for ")".
        StringBuilder sb = new StringBuilder(45);
        sb.append("GeneratedJsonAdapter(").append("StationScheduleDateTime").append(')');
        String result = sb.toString();
        return result;
    }

    @Override
    public StationScheduleDateTime fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String additionalInfo = null;
        String name = null;
        LocalDateTime date = null;
        String id = null;
        while (reader.hasNext()) {
            // An unknown key yields -1 and is skipped along with its value. A repeated key keeps
            // its last value.
            switch (reader.selectName(options)) {
                case 0:
                    additionalInfo = stringAdapter.fromJson(reader);
                    // Each field fails immediately on an explicit JSON null, with a message naming
                    // the field and its JSON key.
                    if (additionalInfo == null) {
                        JsonDataException e = Util.unexpectedNull("additionalInfo", "zusatz_info", reader);
                        throw e;
                    }
                    break;
                case 1:
                    name = stringAdapter.fromJson(reader);
                    if (name == null) {
                        JsonDataException e = Util.unexpectedNull("name", "name", reader);
                        throw e;
                    }
                    break;
                case 2:
                    date = localDateTimeAdapter.fromJson(reader);
                    if (date == null) {
                        JsonDataException e = Util.unexpectedNull("date", "datum", reader);
                        throw e;
                    }
                    break;
                case 3:
                    id = stringAdapter.fromJson(reader);
                    if (id == null) {
                        JsonDataException e = Util.unexpectedNull("id", "id", reader);
                        throw e;
                    }
                    break;
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Absence is checked only after endObject, in field order. An object holding only "name"
        // and "id" therefore reports additionalInfo, key "zusatz_info", first.
        if (additionalInfo == null) {
            JsonDataException e = Util.missingProperty("additionalInfo", "zusatz_info", reader);
            throw e;
        }
        if (name == null) {
            JsonDataException e = Util.missingProperty("name", "name", reader);
            throw e;
        }
        if (date == null) {
            JsonDataException e = Util.missingProperty("date", "datum", reader);
            throw e;
        }
        if (id == null) {
            JsonDataException e = Util.missingProperty("id", "id", reader);
            throw e;
        }
        return new StationScheduleDateTime(additionalInfo, name, date, id);
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable StationScheduleDateTime stationScheduleDateTime) throws IOException {
        // Null input is refused. This adapter must be wrapped with nullSafe() to write JSON null.
        if (stationScheduleDateTime == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("zusatz_info");
        stringAdapter.toJson(writer, stationScheduleDateTime.getAdditionalInfo());
        writer.name("name");
        stringAdapter.toJson(writer, stationScheduleDateTime.getName());
        writer.name("datum");
        localDateTimeAdapter.toJson(writer, stationScheduleDateTime.getDate());
        writer.name("id");
        stringAdapter.toJson(writer, stationScheduleDateTime.getId());
        writer.endObject();
    }
}

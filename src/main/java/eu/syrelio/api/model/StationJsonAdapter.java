/*
 * Converts between a JSON object and a Station, mapping keys "id", "name", "y" and "x" to id,
 * name, latitude and longitude. The constructor builds a key table and gets a string adapter and a
 * double adapter from Moshi once. fromJson walks the object's keys and hands each value to one of
 * these adapters. It builds a Station only after all four values have been seen. toJson writes the
 * same four keys from the Station's getters.
 */
package eu.syrelio.api.model;

import com.squareup.moshi.JsonDataException;

import org.jetbrains.annotations.Nullable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

/**
 * ADAPTER FOR A STATION
 */
public final class StationJsonAdapter extends JsonAdapter<Station> {

  /**
   * Key positions drive the switch in fromJson: "id" is 0, "name" 1, "y" 2 and "x" 3. Reordering
   * these strings changes which field each value lands in.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<Double> doubleAdapter;

  public StationJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");

    JsonReader.Options of = JsonReader.Options.of("id", "name", "y", "x");
    Intrinsics.checkNotNullExpressionValue(of, "of(...)");
    this.options = of;

    // One string adapter serves both id and name.
    JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
    Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
    this.stringAdapter = adapter;

    // Looked up with primitive double.class and shared by latitude and longitude.
    JsonAdapter<Double> adapter2 =
        moshi.adapter(
            double.class, SetsKt.emptySet(), "latitude");
    Intrinsics.checkNotNullExpressionValue(
        adapter2, "adapter(...)");
    this.doubleAdapter = adapter2;
  }

  @Override
  public Station fromJson(JsonReader reader) throws java.io.IOException {
    // These boxed locals stay null until their key appears, which is how the checks after
    // endObject tell a missing key from a present one.
    Double latitude = null;
    Double longitude = null;
    String id = null;
    String name = null;
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    while (reader.hasNext()) {
      // selectName returns the index of a matching key in options, or -1 without consuming the
      // name; for example the key "y" gives 2 and fills latitude.
      switch (reader.selectName(this.options)) {
        case -1:
          // The name is skipped explicitly because selectName left it unread on a miss. The value
          // is then skipped, so unknown keys are ignored rather than failing.
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          {
            id = this.stringAdapter.fromJson(reader);
            // A JSON null for a required key fails at once with a JsonDataException that names the
            // property and its key.
            if (id == null) {
              JsonDataException unexpectedNull =
                  Util.unexpectedNull("id", "id", reader);
              Intrinsics.checkNotNullExpressionValue(
                  unexpectedNull, "unexpectedNull(...)");
              throw unexpectedNull;
            }
            break;
          }
        case 1:
          {
            name = this.stringAdapter.fromJson(reader);
            if (name == null) {
              JsonDataException unexpectedNull2 =
                  Util.unexpectedNull("name", "name", reader);
              Intrinsics.checkNotNullExpressionValue(
                  unexpectedNull2, "unexpectedNull(...)");
              throw unexpectedNull2;
            }
            break;
          }
        case 2:
          {
            // Key "y" holds latitude.
            latitude = this.doubleAdapter.fromJson(reader);
            if (latitude == null) {
              JsonDataException unexpectedNull3 = Util.unexpectedNull(
                  "latitude", "y", reader
              );
              Intrinsics.checkNotNullExpressionValue(unexpectedNull3, "unexpectedNull(...)");
              throw unexpectedNull3;
            }
            break;
          }
        case 3:
          {
            // Key "x" holds longitude.
            longitude = this.doubleAdapter.fromJson(reader);
            if (longitude == null) {
              JsonDataException unexpectedNull4 = Util.unexpectedNull(
                  "longitude", "x", reader
              );
              Intrinsics.checkNotNullExpressionValue(
                  unexpectedNull4, "unexpectedNull(...)");
              throw unexpectedNull4;
            }
            break;
          }
        default:
          break;
      }
    }
    reader.endObject();
    // Checks run in the order id, name, latitude, longitude, so when several keys are absent only
    // the first of these is reported. A key that appears twice keeps its later value.
    if (id == null) {
      JsonDataException missingProperty = Util.missingProperty(
          "id", "id", reader
      );
      Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
      throw missingProperty;
    } else if (name == null) {
      JsonDataException missingProperty2 = Util.missingProperty(
          "name", "name", reader
      );
      Intrinsics.checkNotNullExpressionValue(
          missingProperty2, "missingProperty(...)");
      throw missingProperty2;
    } else if (latitude == null) {
      JsonDataException missingProperty3 = Util.missingProperty(
          "latitude", "y", reader
      );
      Intrinsics.checkNotNullExpressionValue(missingProperty3, "missingProperty(...)");
      throw missingProperty3;
    } else {
      double dDoubleValue = latitude;
      if (longitude == null) {
        JsonDataException missingProperty4 = Util.missingProperty(
            "longitude", "x", reader
        );
        Intrinsics.checkNotNullExpressionValue(missingProperty4, "missingProperty(...)");
        throw missingProperty4;
      } else {
        double dDoubleValue2 = longitude;
        return new Station(id, name, dDoubleValue, dDoubleValue2);
      }
    }
  }

  @Override
  public void toJson(JsonWriter jsonWriter, @Nullable Station station) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(jsonWriter, "writer");
    // Nulls are refused here instead of being written as JSON null; callers must wrap the adapter
    // with nullSafe() to allow them.
    if (station == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    } else {
      // Keys are written in a fixed order and with the same short "y"/"x" names that fromJson
      // reads, so output read back yields the same values.
      jsonWriter.beginObject();
      jsonWriter.name("id");
      this.stringAdapter.toJson(jsonWriter, station.getId());
      jsonWriter.name("name");
      this.stringAdapter.toJson(jsonWriter, station.getName());
      jsonWriter.name("y");
      this.doubleAdapter.toJson(jsonWriter, station.getLatitude());
      jsonWriter.name("x");
      this.doubleAdapter.toJson(jsonWriter, station.getLongitude());
      jsonWriter.endObject();
    }
  }

  @Override
  public String toString() {
    // Capacity 29 is exactly the label length: 21 characters for "GeneratedJsonAdapter(", 7 for
    // "Station" and 1 for ")".
    String string = new StringBuilder(29).append("GeneratedJsonAdapter(").append("Station").append(')').toString();
    Intrinsics.checkNotNullExpressionValue(
        string, "StringBuilder(capacity).…builderAction).toString()");
    return string;
  }
}

/*
 * Converts between a JSON object and a VehicleData, mapping "y" and "x" to latitude and longitude
 * and "art", "text" and "id" to type, text and id. The constructor builds a key table and gets a
 * double adapter and a string adapter from Moshi. fromJson routes each key to one of them by its
 * table position and builds VehicleData after the object ends. Only the two coordinates are
 * required; the three strings may be absent or null.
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

public final class VehicleDataJsonAdapter extends JsonAdapter<VehicleData> {

  private final JsonReader.Options options;

  private final JsonAdapter<Double> doubleAdapter;

  private final JsonAdapter<String> nullableStringAdapter;

  public VehicleDataJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");

    // Positions here match the switch cases in fromJson: "y" 0, "x" 1, "art" 2, "text" 3, "id" 4.
    JsonReader.Options of = JsonReader.Options.of(
        "y", "x", "art", "text", "id"
    );
    Intrinsics.checkNotNullExpressionValue(
        of,
        "of(...)"
    );
    this.options = of;

    JsonAdapter<Double> adapter =
        moshi.adapter(double.class, SetsKt.emptySet(), "latitude");
    Intrinsics.checkNotNullExpressionValue(
        adapter,
        "adapter(...)"
    );
    this.doubleAdapter = adapter;

    // One adapter serves all three optional string fields.
    JsonAdapter<String> adapter2 = moshi.adapter(
        String.class, SetsKt.emptySet(),
        "type"
    );
    Intrinsics.checkNotNullExpressionValue(
        adapter2,
        "adapter(...)");
    this.nullableStringAdapter = adapter2;
  }

  @Override
  public VehicleData fromJson(JsonReader reader) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();

    // Each local stays null until its key is read, so after the loop a null coordinate means its
    // key was absent.
    Double latitude = null;
    Double longitude = null;
    String type = null, text = null, id = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        // An unmatched key leaves its name unread, so the name is skipped before its value;
        // unknown keys are thereby ignored.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          {
            latitude = this.doubleAdapter.fromJson(reader);
            // Coordinates must not be null; a JSON null fails at once with a JsonDataException
            // naming the property and the key.
            if (latitude == null) {
              JsonDataException unexpectedNull =
                  Util.unexpectedNull("latitude", "y", reader);
              Intrinsics.checkNotNullExpressionValue(
                  unexpectedNull, "unexpectedNull(...)"
              );
              throw unexpectedNull;
            }
            break;
          }
        case 1:
          {
            longitude = this.doubleAdapter.fromJson(reader);
            if (longitude == null) {
              JsonDataException unexpectedNull2 =
                  Util.unexpectedNull("longitude", "x", reader);
              Intrinsics.checkNotNullExpressionValue(
                  unexpectedNull2, "unexpectedNull(...)"
              );
              throw unexpectedNull2;
            }
            break;
          }
        case 2:
          // No null check here: an absent or null "art" leaves type null, and the same holds for
          // text and id below.
          type = this.nullableStringAdapter.fromJson(reader);
          break;
        case 3:
          text = this.nullableStringAdapter.fromJson(reader);
          break;
        case 4:
          id = this.nullableStringAdapter.fromJson(reader);
          break;
        default:
          break;
      }
    }
    reader.endObject();

    // Latitude is checked before longitude, so an object lacking both reports only latitude.
    if (latitude == null) {
      JsonDataException missingProperty = Util.missingProperty("latitude", "y", reader);
      Intrinsics.checkNotNullExpressionValue(
          missingProperty, "missingProperty(...)");
      throw missingProperty;
    } else {
      double dDoubleValue = latitude;
      if (longitude == null) {
        JsonDataException missingProperty2 = Util.missingProperty(
            "longitude", "x", reader
        );
        Intrinsics.checkNotNullExpressionValue(
            missingProperty2,
            "missingProperty(...)"
        );
        throw missingProperty2;
      } else {
        double dDoubleValue2 = longitude;

        // Example: {"y":48.1,"x":11.5,"art":"bus"} gives latitude 48.1, longitude 11.5, type
        // "bus", and null text and id.
        return new VehicleData(
            dDoubleValue, dDoubleValue2, type, text,
            id
        );
      }
    }
  }

  @Override
  public void toJson(JsonWriter jsonWriter, @Nullable VehicleData vehicleData) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(jsonWriter, "writer");
    if (vehicleData == null) {
      throw new NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values."
      );
    } else {
      // All five keys are written each time in a fixed order, using the same short names fromJson
      // reads, and the string values are passed on even when null.
      jsonWriter.beginObject();
      jsonWriter.name("y");
      this.doubleAdapter.toJson(jsonWriter, vehicleData.getLatitude());
      jsonWriter.name("x");
      this.doubleAdapter.toJson(jsonWriter, vehicleData.getLongitude());
      jsonWriter.name("art");
      this.nullableStringAdapter.toJson(jsonWriter, vehicleData.getType());
      jsonWriter.name("text");
      this.nullableStringAdapter.toJson(jsonWriter, vehicleData.getText());
      jsonWriter.name("id");
      this.nullableStringAdapter.toJson(jsonWriter, vehicleData.getId());
      jsonWriter.endObject();
    }
  }

  @Override
  public String toString() {
    // Capacity 33 is the label length: 21 for "GeneratedJsonAdapter(", 11 for "VehicleData" and 1
    // for ")".
    String string = new StringBuilder(33).append("GeneratedJsonAdapter(")
        .append("VehicleData").append(')').toString();

    Intrinsics.checkNotNullExpressionValue(
        string,
        "StringBuilder(capacity).…builderAction).toString()"
    );
    return string;
  }
}

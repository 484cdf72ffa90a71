/*
 * Converts between a JSON object and VehiclesResult, with "anfahrtszeit" as an optional integer
 * and "symbolliste" as a required array of VehicleData. The constructor gets an Integer adapter
 * and a List<VehicleData> adapter from Moshi. fromJson routes each key by its position in the
 * options table and builds the result after the object ends. toJson writes both keys back in a
 * fixed order.
 */
package eu.syrelio.api.model;

import com.squareup.moshi.JsonDataException;

import org.jetbrains.annotations.Nullable;

import java.util.List;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class VehiclesResultJsonAdapter extends JsonAdapter<VehiclesResult> {

  private final JsonReader.Options options;

  private final JsonAdapter<Integer> nullableIntAdapter;

  private final JsonAdapter<List<VehicleData>> listOfVehicleDataAdapter;

  public VehiclesResultJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");

    // Position 0 is "anfahrtszeit" and 1 is "symbolliste", matching the switch in fromJson.
    JsonReader.Options of = JsonReader.Options.of("anfahrtszeit", "symbolliste");
    Intrinsics.checkNotNullExpressionValue(
        of,
        "of(...)"
    );
    this.options = of;

    JsonAdapter<Integer> adapter = moshi.adapter(
        Integer.class, SetsKt.emptySet(),
        "timeToArrival"
    );
    Intrinsics.checkNotNullExpressionValue(
        adapter,
        "adapter(...)"
    );
    this.nullableIntAdapter = adapter;

    // The list type is built at runtime because List<VehicleData> cannot be written as a class
    // literal. Moshi uses it to supply an adapter that reads each array element as a VehicleData.
    JsonAdapter<List<VehicleData>> adapter2 = moshi.adapter(
        Types.newParameterizedType(
            List.class,
            VehicleData.class
        ), SetsKt.emptySet(), "vehicles");
    Intrinsics.checkNotNullExpressionValue(
        adapter2,
        "adapter(...)"
    );
    this.listOfVehicleDataAdapter = adapter2;
  }

  @Override
  public VehiclesResult fromJson(JsonReader reader) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    List<VehicleData> vehicles = null;
    Integer timeToArrival = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        // An unmatched key leaves its name unread, so both name and value are skipped and the key
        // is ignored.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          // No null check here: a JSON null and an absent key both leave timeToArrival null.
          timeToArrival = this.nullableIntAdapter.fromJson(reader);
          break;
        case 1:
          vehicles = this.listOfVehicleDataAdapter.fromJson(reader);
          // The list key may not hold null, and that fails at once; an empty array is accepted.
          if (vehicles == null) {
            JsonDataException unexpectedNull = Util.unexpectedNull(
                "vehicles",
                "symbolliste", reader
            );
            Intrinsics.checkNotNullExpressionValue(
                unexpectedNull,
                "unexpectedNull(...)"
            );
            throw unexpectedNull;
          }
          break;
        default:
          break;
      }
    }
    reader.endObject();
    // Without a "symbolliste" key the list is still null here and a missing-property
    // JsonDataException is thrown. For example, {"anfahrtszeit":5} fails, while {"symbolliste":[]}
    // yields a null time and an empty list.
    if (vehicles != null) {
      return new VehiclesResult(timeToArrival, vehicles);
    } else {
      JsonDataException missingProperty = Util.missingProperty(
          "vehicles",
          "symbolliste", reader
      );
      Intrinsics.checkNotNullExpressionValue(
          missingProperty,
          "missingProperty(...)"
      );
      throw missingProperty;
    }
  }

  @Override
  public void toJson(JsonWriter jsonWriter, @Nullable VehiclesResult vehiclesResult) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(jsonWriter, "writer");
    // Null results are refused; the adapter must be wrapped with nullSafe() to write them.
    if (vehiclesResult == null) {
      throw new NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values."
      );
    } else {
      jsonWriter.beginObject();
      jsonWriter.name("anfahrtszeit");
      this.nullableIntAdapter.toJson(jsonWriter, vehiclesResult.getTimeToArrival());
      jsonWriter.name("symbolliste");
      this.listOfVehicleDataAdapter.toJson(jsonWriter, vehiclesResult.getVehicles());
      jsonWriter.endObject();
    }
  }

  @Override
  public String toString() {
    // Capacity 36 is 21 for "GeneratedJsonAdapter(", 14 for "VehiclesResult" and 1 for ")".
    String string = new StringBuilder(36).append("GeneratedJsonAdapter(")
        .append("VehiclesResult").append(')').toString();

    Intrinsics.checkNotNullExpressionValue(
        string,
        "StringBuilder(capacity).…builderAction).toString()"
    );
    return string;
  }
}

/*
 * Converts between OptionValueNumber objects and JSON objects with the keys "id", "typ" and
 * "wert". The constructor gets two delegate adapters from the given Moshi once, and both
 * directions reuse them. fromJson reads the keys in any order into locals and skips keys it does
 * not know. It builds the object only after the whole JSON object has been read, while toJson
 * writes the three keys in a fixed order. "id" and "typ" must be present and non-null; "wert" may
 * be missing or null.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import org.jetbrains.annotations.Nullable;

/**
 * Das Adapter-Objekt für [OptionValueNumber].
 *
 */
public final class OptionValueNumberJsonAdapter extends JsonAdapter<OptionValueNumber> {
  /**
   * Die Hilfsklasse für die JSON-Optionen des Objekts.
   *
   */
  private final JsonReader.Options options;

  /**
   * Die Referenz auf den normalen String-Adapter.
   *
   */
  private final JsonAdapter<String> stringAdapter;

  /**
   * Die Referenz auf den Adapter für die Nummer.
   *
   */
  private final JsonAdapter<Number> nullableNumberAdapter;

  public OptionValueNumberJsonAdapter(final Moshi moshi) {
    super();
    // The positions 0, 1 and 2 of these names are the case labels in fromJson, so reordering the
    // names means reordering the switch as well.
    JsonReader.Options options = JsonReader.Options.of("id", "typ", "wert");
    this.options = options;
    // This one string adapter reads and writes both "id" and "typ"; no separate adapter exists for
    // the type key.
    JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
    this.stringAdapter = adapter;
    JsonAdapter<Number> adapter1 = moshi.adapter(Number.class, SetsKt.emptySet(), "value");
    this.nullableNumberAdapter = adapter1;
  }

  /**
   * Wandelt die JSON-Quelle in ein Objekt um.
   *
   */
  @Override
  public OptionValueNumber fromJson(final JsonReader reader) throws java.io.IOException {
    reader.beginObject();
    String id = null;
    String type = null;
    Number value = null;

    // A repeated key overwrites the earlier value because the local is simply reassigned, e.g.
    // "id":"a" followed by "id":"b" yields id "b".
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case -1:
          // selectName gave -1 for a key not in options; both the name and its value must be
          // skipped so the reader stands at the next key.
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          id = stringAdapter.fromJson(reader);
          // A JSON null under "id" fails here at once with the property name and the JSON key,
          // while a key that is missing entirely is caught after the loop.
          if (id == null) {
            JsonDataException exception = Util.unexpectedNull("id", "id", reader);
            throw exception;
          }
          break;
        case 1:
          type = stringAdapter.fromJson(reader);
          if (type == null) {
            JsonDataException exception = Util.unexpectedNull("type", "typ", reader);
            throw exception;
          }
          break;
        case 2:
          // No null check here: a null "wert" stays null, just like a missing one.
          value = nullableNumberAdapter.fromJson(reader);
          break;
      }
    }

    // The object is closed before the required keys are checked, so a missing key is reported only
    // after the whole object has been consumed.
    reader.endObject();

    if (id == null) {
      JsonDataException exception = Util.missingProperty("id", "id", reader);
      throw exception;
    }
    if (type == null) {
      JsonDataException exception = Util.missingProperty("type", "typ", reader);
      throw exception;
    }

    return new OptionValueNumber(id, type, value);
  }

  @Override
  public void toJson(final JsonWriter writer, @Nullable final OptionValueNumber value_) throws java.io.IOException {
    if (value_ == null) {
      // A null top-level value is rejected; callers who need JSON null must use the nullSafe()
      // wrapper.
      throw new java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    } else {
      writer.beginObject();
      writer.name("id");
      stringAdapter.toJson(writer, value_.getId());
      writer.name("typ");
      stringAdapter.toJson(writer, value_.getType());
      writer.name("wert");
      nullableNumberAdapter.toJson(writer, value_.getValue());
      writer.endObject();
    }
  }

  @Override
  public String toString() {
    // Capacity 39 is exactly the result length: 21 characters of "GeneratedJsonAdapter(", 17 of
    // "OptionValueNumber" and 1 for ")".
    String result = new StringBuilder(39).append("GeneratedJsonAdapter(").append("OptionValueNumber").append(')')
        .toString();
    return result;
  }
}

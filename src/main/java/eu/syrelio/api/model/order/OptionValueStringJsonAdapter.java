/*
 * Reads and writes OptionValueString as a JSON object with the keys "id", "typ" and "wert". The
 * constructor gets two String adapters from Moshi: one for the required keys, the other for the
 * optional value. fromJson gathers the keys in any order and skips foreign keys. After closing the
 * object it checks that "id" and "typ" exist before constructing. toJson emits the three keys in
 * fixed order.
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
 * Das Adapter-Objekt für [OptionValueString].
 *
 */
public final class OptionValueStringJsonAdapter extends JsonAdapter<OptionValueString> {
   private final JsonReader.Options options;
   private final JsonAdapter<String> stringAdapter;
   private final JsonAdapter<String> nullableStringAdapter;

   public OptionValueStringJsonAdapter(Moshi moshi) {
      super();
      // Index 0 is "id", 1 is "typ" and 2 is "wert", matching the case labels in fromJson.
      JsonReader.Options options = JsonReader.Options.of("id", "typ", "wert");
      this.options = options;
      JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
      this.stringAdapter = adapter;
      // Same type as the adapter above but used for the nullable "wert", whose null result is
      // accepted rather than rejected.
      JsonAdapter<String> adapter1 = moshi.adapter(String.class, SetsKt.emptySet(), "value");
      this.nullableStringAdapter = adapter1;
   }

   @Override
   public OptionValueString fromJson(JsonReader reader) throws java.io.IOException {
      reader.beginObject();
      String id = null;
      String type = null;
      String value = null;

      while (reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            case -1:
               // A key outside options is dropped with its value so the reader continues at the
               // next name.
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               id = this.stringAdapter.fromJson(reader);
               // An explicit JSON null under "id" fails here; a missing "id" fails only after the
               // loop.
               if (id == null) {
                  JsonDataException exception = Util.unexpectedNull("id", "id", reader);
                  throw exception;
               }
               break;
            case 1:
               type = this.stringAdapter.fromJson(reader);
               if (type == null) {
                  JsonDataException exception = Util.unexpectedNull("type", "typ", reader);
                  throw exception;
               }
               break;
            case 2:
               // A null or missing "wert" leaves value null, which the constructor accepts.
               value = this.nullableStringAdapter.fromJson(reader);
               break;
         }
      }

      reader.endObject();
      // Required checks follow endObject and run in order, so an object lacking both keys reports
      // "id" only.
      if (id == null) {
         JsonDataException exception = Util.missingProperty("id", "id", reader);
         throw exception;
      } else if (type == null) {
         JsonDataException exception = Util.missingProperty("type", "typ", reader);
         throw exception;
      } else {
         return new OptionValueString(id, type, value);
      }
   }

   @Override
   public void toJson(JsonWriter writer, @Nullable OptionValueString value_) throws java.io.IOException {
      if (value_ == null) {
         // A null top-level value is rejected instead of being written as JSON null.
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("id");
         this.stringAdapter.toJson(writer, value_.getId());
         writer.name("typ");
         this.stringAdapter.toJson(writer, value_.getType());
         writer.name("wert");
         this.nullableStringAdapter.toJson(writer, value_.getValue());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // Capacity 39 matches the result: 21 characters of "GeneratedJsonAdapter(", 17 of
      // "OptionValueString", 1 for ")".
      String result = new StringBuilder(39).append("GeneratedJsonAdapter(").append("OptionValueString").append(')')
            .toString();
      return result;
   }
}

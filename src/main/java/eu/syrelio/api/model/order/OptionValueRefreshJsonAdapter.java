/*
 * Reads and writes OptionValueRefresh as a JSON object with two required string keys, "id" and
 * "typ". The constructor fixes the key options and gets one string adapter from Moshi, used in
 * both directions. fromJson accepts the keys in any order and skips every other key. After closing
 * the object it checks that both keys were present, then builds the result. toJson writes id first
 * and typ second.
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
 * Das Adapter-Objekt für [OptionValueRefresh].
 *
 */
public final class OptionValueRefreshJsonAdapter extends JsonAdapter<OptionValueRefresh> {
   private final JsonReader.Options options;
   private final JsonAdapter<String> stringAdapter;

   public OptionValueRefreshJsonAdapter(Moshi moshi) {
      super();
      // Index 0 is "id" and index 1 is "typ", matching the case labels in fromJson; no "wert" key
      // is listed.
      JsonReader.Options options = JsonReader.Options.of("id", "typ");
      this.options = options;
      JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
      this.stringAdapter = adapter;
   }

   @Override
   public OptionValueRefresh fromJson(JsonReader reader) throws java.io.IOException {
      reader.beginObject();
      String id = null;
      String type = null;

      while (reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            case -1:
               // Any key not in options, including a "wert" that other option values carry, is
               // dropped with its value so reading continues at the next key.
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               id = this.stringAdapter.fromJson(reader);
               // An explicit JSON null fails here at once, while a missing key is only detected
               // after the loop.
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
         }
      }

      reader.endObject();
      // The checks run in order, so an object lacking both keys reports only the missing "id".
      if (id == null) {
         JsonDataException exception = Util.missingProperty("id", "id", reader);
         throw exception;
      } else if (type == null) {
         JsonDataException exception = Util.missingProperty("type", "typ", reader);
         throw exception;
      } else {
         return new OptionValueRefresh(id, type);
      }
   }

   @Override
   public void toJson(JsonWriter writer, @Nullable OptionValueRefresh value_) throws java.io.IOException {
      if (value_ == null) {
         // A null top-level value is rejected rather than written as JSON null.
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("id");
         this.stringAdapter.toJson(writer, value_.getId());
         writer.name("typ");
         this.stringAdapter.toJson(writer, value_.getType());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // Capacity 40 is exactly 21 characters of "GeneratedJsonAdapter(" plus 18 of
      // "OptionValueRefresh" plus 1 for ")".
      String result = new StringBuilder(40).append("GeneratedJsonAdapter(").append("OptionValueRefresh").append(')')
            .toString();
      return result;
   }
}

/*
 * Reads and writes OptionValueSelectionWithInput as a JSON object with the keys "id", "typ" and
 * "wert". The constructor gets a string adapter and an adapter for SelectionWithInput from Moshi
 * once. fromJson fills three locals in any key order, skips unknown keys, and after closing the
 * object requires "id" and "typ" before calling the constructor. toJson writes the keys in the
 * fixed order id, typ, wert, handing the nested value to the delegate adapter.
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
 * Das Adapter-Objekt für [OptionValueSelectionWithInput].
 *
 */
public final class OptionValueSelectionWithInputJsonAdapter extends JsonAdapter<OptionValueSelectionWithInput> {
   private final JsonReader.Options options;
   private final JsonAdapter<String> stringAdapter;
   private final JsonAdapter<SelectionWithInput> nullableSelectionWithInputAdapter;

   public OptionValueSelectionWithInputJsonAdapter(Moshi moshi) {
      super();
      // Positions 0, 1 and 2 are the case labels in fromJson, so the list and the switch must
      // change together.
      JsonReader.Options options = JsonReader.Options.of("id", "typ", "wert");
      this.options = options;
      JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
      this.stringAdapter = adapter;
      // Nested "wert" objects are read and written entirely by this delegate adapter, so its rules
      // decide which JSON shape is accepted there.
      JsonAdapter<SelectionWithInput> adapter1 = moshi.adapter(SelectionWithInput.class, SetsKt.emptySet(), "value");
      this.nullableSelectionWithInputAdapter = adapter1;
   }

   @Override
   public OptionValueSelectionWithInput fromJson(JsonReader reader) throws java.io.IOException {
      reader.beginObject();
      String id = null;
      String type = null;
      SelectionWithInput value = null;

      // Keys may appear in any order; a repeated key keeps the last value read.
      while (reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            case -1:
               // An unknown key is skipped together with its whole value, even a nested object or
               // array.
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               id = this.stringAdapter.fromJson(reader);
               // JSON null under a required key fails immediately, naming both the property and
               // the JSON key.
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
               // The selection is optional: a null or missing "wert" leaves value null without an
               // error.
               value = this.nullableSelectionWithInputAdapter.fromJson(reader);
               break;
         }
      }

      reader.endObject();
      // The object has been fully consumed before this point; with both keys missing, only "id" is
      // reported.
      if (id == null) {
         JsonDataException exception = Util.missingProperty("id", "id", reader);
         throw exception;
      } else if (type == null) {
         JsonDataException exception = Util.missingProperty("type", "typ", reader);
         throw exception;
      } else {
         return new OptionValueSelectionWithInput(id, type, value);
      }
   }

   @Override
   public void toJson(JsonWriter writer, @Nullable OptionValueSelectionWithInput value_) throws java.io.IOException {
      if (value_ == null) {
         // Null top-level values are rejected; nullSafe() is the wrapper to use when null must be
         // written.
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("id");
         this.stringAdapter.toJson(writer, value_.getId());
         writer.name("typ");
         this.stringAdapter.toJson(writer, value_.getType());
         writer.name("wert");
         this.nullableSelectionWithInputAdapter.toJson(writer, value_.getValue());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // Capacity 51 is 21 characters of "GeneratedJsonAdapter(" plus 29 of
      // "OptionValueSelectionWithInput" plus 1 for ")".
      String result = new StringBuilder(51).append("GeneratedJsonAdapter(").append("OptionValueSelectionWithInput")
            .append(')').toString();
      return result;
   }
}

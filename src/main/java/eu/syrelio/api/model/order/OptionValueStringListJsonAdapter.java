/*
 * Reads and writes OptionValueStringList as a JSON object with the keys "id", "typ" and "wert".
 * The list under "wert" is handled by an adapter requested from Moshi for List<String> with the
 * SplitByPipes qualifier, so the JSON shape of "wert" depends on that adapter rather than on this
 * class. fromJson collects the keys in any order and skips unknown ones. After closing the object
 * it requires "id" and "typ" before constructing, and toJson writes the keys in fixed order
 * through the same delegates.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.util.List;

import kotlin.collections.SetsKt;

import org.jetbrains.annotations.Nullable;

/**
 * Das Adapter-Objekt für [OptionValueStringList].
 *
 */
public final class OptionValueStringListJsonAdapter extends JsonAdapter<OptionValueStringList> {
   private final JsonReader.Options options;
   private final JsonAdapter<String> stringAdapter;
   private final JsonAdapter<List<String>> nullableListOfStringAtSplitByPipesAdapter;

   public OptionValueStringListJsonAdapter(Moshi moshi) {
      super();
      // Positions 0, 1 and 2 correspond to the case labels in fromJson.
      JsonReader.Options options = JsonReader.Options.of("id", "typ", "wert");
      this.options = options;
      JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
      this.stringAdapter = adapter;
      // Der Listen-Adapter wird mit der Annotation @SplitByPipes angefordert.
      JsonAdapter<List<String>> adapter1 = moshi.adapter(Types.newParameterizedType(List.class, String.class),
            SetsKt.setOf(new SplitByPipesImpl()), "value");
      // Moshi matches qualifiers by equals, and SplitByPipesImpl equals any SplitByPipes instance,
      // so this request resolves to whatever adapter the Moshi instance offers for that qualified
      // type.
      this.nullableListOfStringAtSplitByPipesAdapter = adapter1;
   }

   @Override
   public OptionValueStringList fromJson(JsonReader reader) throws java.io.IOException {
      reader.beginObject();
      String id = null;
      String type = null;
      List<String> value = null;

      while (reader.hasNext()) {
         // Keys may come in any order; a repeated key leaves the last value read.
         switch (reader.selectName(this.options)) {
            case -1:
               // An unknown key is skipped with its complete value so parsing resumes at the next
               // key.
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               id = this.stringAdapter.fromJson(reader);
               // JSON null under a required key fails immediately with both property name and JSON
               // key.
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
               // Unlike the required keys, a null list result is kept, so a missing or null "wert"
               // yields a null value.
               value = this.nullableListOfStringAtSplitByPipesAdapter.fromJson(reader);
               break;
         }
      }

      reader.endObject();
      // The object has already been closed; with both keys missing, only "id" is reported.
      if (id == null) {
         JsonDataException exception = Util.missingProperty("id", "id", reader);
         throw exception;
      } else if (type == null) {
         JsonDataException exception = Util.missingProperty("type", "typ", reader);
         throw exception;
      } else {
         return new OptionValueStringList(id, type, value);
      }
   }

   @Override
   public void toJson(JsonWriter writer, @Nullable OptionValueStringList value_) throws java.io.IOException {
      if (value_ == null) {
         // Null top-level values are rejected; use the nullSafe() wrapper when JSON null must be
         // written.
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("id");
         this.stringAdapter.toJson(writer, value_.getId());
         writer.name("typ");
         this.stringAdapter.toJson(writer, value_.getType());
         writer.name("wert");
         // Writing goes through the same qualified adapter, so output for "wert" uses the same
         // representation that fromJson reads.
         this.nullableListOfStringAtSplitByPipesAdapter.toJson(writer, value_.getValue());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // Capacity 43 is 21 characters of "GeneratedJsonAdapter(" plus 21 of "OptionValueStringList"
      // plus 1 for ")".
      String result = new StringBuilder(43).append("GeneratedJsonAdapter(").append("OptionValueStringList").append(')')
            .toString();
      return result;
   }
}

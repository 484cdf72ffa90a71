/*
 * Reads and writes UserPhoneNumber as a JSON object with the keys "vorwahl" (calling code) and
 * "nummer" (national number). One String adapter from Moshi serves both keys. fromJson collects
 * them in any order, skips unknown keys, and requires both to be present and non-null before
 * calling the two-string constructor.
 */
package eu.syrelio.api.model.user;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import org.jetbrains.annotations.Nullable;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class UserPhoneNumberJsonAdapter extends JsonAdapter<UserPhoneNumber> {
  private final JsonReader.Options options;
  
  private final JsonAdapter<String> stringAdapter;
  
  public UserPhoneNumberJsonAdapter(Moshi moshi) {
    super();
    JsonReader.Options options = JsonReader.Options.of("vorwahl", "nummer");
    Intrinsics.checkNotNullExpressionValue(options, "of(...)");
    this.options = options;
    JsonAdapter stringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "callingCodeWithLeadingPlus");
    Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "adapter(...)");
    this.stringAdapter = stringJsonAdapter;
  }
  
  @Override
  public UserPhoneNumber fromJson(JsonReader reader) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String callingCodeWithLeadingPlus = null;
    String number = null;
    while (reader.hasNext()) {
      int i = reader.selectName(this.options);
      // selectName gives -1 for an unknown key, 0 for vorwahl and 1 for nummer; any other index
      // just continues the loop.
      if (i != -1) {
        if (i != 0) {
          if (i != 1) {
            continue;
          } 
          number = this.stringAdapter.fromJson(reader);
          // A JSON null for either key throws unexpectedNull at once, while an absent key is
          // caught after endObject by missingProperty.
          if (Intrinsics.areEqual(number, null)) {
            JsonDataException e = Util.unexpectedNull("number", "nummer", reader);
            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
            throw e;
          } 
          continue;
        } 
        callingCodeWithLeadingPlus = this.stringAdapter.fromJson(reader);
        if (Intrinsics.areEqual(callingCodeWithLeadingPlus, null)) {
          JsonDataException e = Util.unexpectedNull("callingCodeWithLeadingPlus", "vorwahl", reader);
          Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
          throw e;
        } 
        continue;
      } 
      // Skipping both the name and the value keeps the reader on the next key; a repeated known
      // key simply overwrites the earlier value.
      reader.skipName();
      reader.skipValue();
    } 
    reader.endObject();
    // vorwahl is checked before nummer, so an empty object {} reports callingCodeWithLeadingPlus.
    // An empty string passes both checks and reaches the constructor, which only reports it to
    // CrashLogger.
    if (Intrinsics.areEqual(callingCodeWithLeadingPlus, null)) {
      JsonDataException e = Util.missingProperty("callingCodeWithLeadingPlus", "vorwahl", reader);
      Intrinsics.checkNotNullExpressionValue(e, "missingProperty(...)");
      throw e;
    } 
    if (Intrinsics.areEqual(number, null)) {
      JsonDataException e = Util.missingProperty("number", "nummer", reader);
      Intrinsics.checkNotNullExpressionValue(e, "missingProperty(...)");
      throw e;
    } 
    return new UserPhoneNumber(callingCodeWithLeadingPlus, number);
  }
  
  @Override
  public void toJson(JsonWriter writer, @Nullable UserPhoneNumber value_) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value_ == null)
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."); 
    // Both keys are always written, vorwahl first, matching the order of the read table.
    writer.beginObject();
    writer.name("vorwahl");
    this.stringAdapter.toJson(writer, value_.getCallingCodeWithLeadingPlus());
    writer.name("nummer");
    this.stringAdapter.toJson(writer, value_.getNumber());
    writer.endObject();
  }
  
  @Override
  public String toString() {
    // Capacity 37 is 21 characters for "GeneratedJsonAdapter(", 15 for "UserPhoneNumber" and 1 for
    // ")".
    StringBuilder stringBuilder = new StringBuilder(37);
    stringBuilder.append("GeneratedJsonAdapter(");
    stringBuilder.append("UserPhoneNumber");
    stringBuilder.append(')');
    String str = stringBuilder.toString();
    Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).…builderAction).toString()");
    return str;
  }
}

/*
 * Converts ApiCallingCodeInfo to and from a JSON object with the keys code, iso and state. The
 * constructor resolves a plain string adapter, used for code and state, and a second string
 * adapter looked up with the ISO qualifier, used for iso. Reading fills three locals and rejects a
 * null value at the key itself. It also rejects any key still absent once the object ends, and
 * only then calls the constructor. Writing emits all three keys in a fixed order.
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

public final class ApiCallingCodeInfoJsonAdapter extends JsonAdapter<ApiCallingCodeInfo> {
  private final JsonReader.Options options;
  private final JsonAdapter<String> stringAdapter;
  private final JsonAdapter<String> stringAtIso3166Part1Alpha2StringAdapter;
  public ApiCallingCodeInfoJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // The option order fixes the indices selectName returns: 0 for code, 1 for iso, 2 for state.
      JsonReader.Options optionsValue = JsonReader.Options.of("code", "iso", "state");
      Intrinsics.checkNotNullExpressionValue(optionsValue, "of(...)");
      options = optionsValue;
      JsonAdapter stringAdapterValue = moshi.adapter(String.class, SetsKt.emptySet(), "callingCodePrefixedWithPlus");
      Intrinsics.checkNotNullExpressionValue(stringAdapterValue, "adapter(...)");
      stringAdapter = stringAdapterValue;
      // Looking this adapter up with the qualifier lets any adapter registered for
      // Iso3166Part1Alpha2String handle the iso value.
      JsonAdapter countryCodeAdapter = moshi
              .adapter(String.class, SetsKt.setOf(new ApiCallingCodeInfoJsonAdapter$annotationImpl$eu_syrelio_common_Iso3166Part1Alpha2String$0()), "countryCode");
      Intrinsics.checkNotNullExpressionValue(countryCodeAdapter, "adapter(...)");
      stringAtIso3166Part1Alpha2StringAdapter = countryCodeAdapter;
  }
  @Override
  public ApiCallingCodeInfo fromJson(JsonReader reader) throws java.io.IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      String callingCode = null;
      String countryCode = null;
      String fallbackCountryName = null;
      // For {"code":"+43","iso":"AT","state":"Austria","x":1}, the three known keys land at
      // indices 0, 1 and 2. The key x gets -1 and is skipped together with its value.
      while (reader.hasNext()) {
          int index = reader.selectName(options);
          if (index != -1) {
              if (index != 0) {
                  if (index != 1) {
                      if (index != 2) {
                          continue;
                      }
                      fallbackCountryName = stringAdapter.fromJson(reader);
                      // An explicit JSON null is rejected here, and the error names both the Java
                      // property and the JSON key.
                      if (fallbackCountryName == null) {
                          JsonDataException e = Util.unexpectedNull("fallbackCountryName", "state", reader);
                          Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
                          throw e;
                      }
                      continue;
                  }
                  countryCode = stringAtIso3166Part1Alpha2StringAdapter.fromJson(reader);
                  if (countryCode == null) {
                      JsonDataException e = Util.unexpectedNull("countryCode", "iso", reader);
                      Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
                      throw e;
                  }
                  continue;
              }
              callingCode = stringAdapter.fromJson(reader);
              if (callingCode == null) {
                  JsonDataException e = Util.unexpectedNull("callingCodePrefixedWithPlus", "code", reader);
                  Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
                  throw e;
              }
              continue;
          }
          // Unknown keys are skipped with their values, so extra fields in the object do not stop
          // parsing.
          reader.skipName();
          reader.skipValue();
      }
      reader.endObject();
      // A key that never appeared leaves its local null. The checks report the first absent one,
      // in the order code, iso, state.
      if (callingCode == null) {
          JsonDataException e = Util.missingProperty("callingCodePrefixedWithPlus", "code", reader);
          Intrinsics.checkNotNullExpressionValue(e, "missingProperty(...)");
          throw e;
      }
      if (countryCode == null) {
          JsonDataException e = Util.missingProperty("countryCode", "iso", reader);
          Intrinsics.checkNotNullExpressionValue(e, "missingProperty(...)");
          throw e;
      }
      if (fallbackCountryName == null) {
          JsonDataException e = Util.missingProperty("fallbackCountryName", "state", reader);
          Intrinsics.checkNotNullExpressionValue(e, "missingProperty(...)");
          throw e;
      }
      return new ApiCallingCodeInfo(callingCode, countryCode, fallbackCountryName);
  }
  @Override
  public void toJson(JsonWriter writer, @Nullable ApiCallingCodeInfo o) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // Writing null is refused; wrapping the adapter with nullSafe() is how null output is allowed.
    if (o == null) {
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("code");
    stringAdapter.toJson(writer, o.getCallingCodePrefixedWithPlus());
    writer.name("iso");
    stringAtIso3166Part1Alpha2StringAdapter.toJson(writer, o.getCountryCode());
    writer.name("state");
    stringAdapter.toJson(writer, o.getFallbackCountryName());
    writer.endObject();
  }
  @Override
  public String toString() {
    // 40 is the exact length of "GeneratedJsonAdapter(ApiCallingCodeInfo)": 21 + 18 + 1
    // characters.
    StringBuilder capacity = new StringBuilder(40);
    StringBuilder builderAction = capacity.append("GeneratedJsonAdapter(");
    builderAction.append("ApiCallingCodeInfo");
    builderAction.append(')');
    String sb = capacity.toString();
    Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder(capacity).…builderAction).toString()");
    return sb;
  }
}

/*
 * Converts CacheCallingCodeInfo to and from JSON objects with the keys "code", "iso" and "state".
 * The constructor resolves a plain String adapter for the two free-text fields and a
 * qualifier-bound String adapter for the country code, and fromJson and toJson route each key
 * through the matching adapter. Reading collects values into locals, rejects explicit nulls as
 * they appear, and reports absent keys only after the whole object has been consumed.
 */
package eu.syrelio.data.callingcodes;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class CacheCallingCodeInfoJsonAdapter extends JsonAdapter<CacheCallingCodeInfo> {

  private final JsonReader.Options options;
  private final JsonAdapter<String> stringAdapter;
  private final JsonAdapter<String> stringAtIso3166Part1Alpha2StringAdapter;

  public CacheCallingCodeInfoJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // The key order here fixes the indices that selectName returns in fromJson: 0 for "code", 1
    // for "iso", 2 for "state".
    JsonReader.Options of = JsonReader.Options.of(new String[] { "code", "iso", "state" });
    Intrinsics.checkNotNullExpressionValue(of, "of(...)");
    options = of;
    // The last argument is a field name Moshi uses in messages about this adapter, not a JSON key.
    JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "callingCodePrefixedWithPlus");
    Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
    stringAdapter = adapter;
    // Passing an annotation instance makes Moshi pick an adapter registered for
    // Iso3166Part1Alpha2String-qualified Strings; if none exists, Moshi throws here instead of
    // falling back to the plain String adapter.
    Set<? extends Annotation> annotations = SetsKt.setOf(new Iso3166Part1Alpha2StringAnnotation());
    JsonAdapter<String> adapter2 = moshi.adapter(String.class, annotations, "countryCode");
    Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
    stringAtIso3166Part1Alpha2StringAdapter = adapter2;
  }

  @Override
  public CacheCallingCodeInfo fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String callingCodePrefixedWithPlus = null;
    String countryCode = null;
    String fallbackCountryName = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        // Keys outside the three options, such as "flag", are skipped together with their value,
        // so extra fields do not stop parsing.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        // A repeated key overwrites the earlier value, while an explicit JSON null fails at once,
        // naming both the property and the key.
        case 0:
          callingCodePrefixedWithPlus = stringAdapter.fromJson(reader);
          if (callingCodePrefixedWithPlus == null) {
            JsonDataException unexpectedNull = Util.unexpectedNull("callingCodePrefixedWithPlus", "code", reader);
            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
            throw unexpectedNull;
          }
          break;
        case 1:
          countryCode = stringAtIso3166Part1Alpha2StringAdapter.fromJson(reader);
          if (countryCode == null) {
            JsonDataException unexpectedNull2 = Util.unexpectedNull("countryCode", "iso", reader);
            Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(...)");
            throw unexpectedNull2;
          }
          break;
        case 2:
          fallbackCountryName = stringAdapter.fromJson(reader);
          if (fallbackCountryName == null) {
            JsonDataException unexpectedNull3 = Util.unexpectedNull("fallbackCountryName", "state", reader);
            Intrinsics.checkNotNullExpressionValue(unexpectedNull3, "unexpectedNull(...)");
            throw unexpectedNull3;
          }
          break;
      }
    }
    reader.endObject();
    // Missing keys are checked in the order code, iso, state, so only the first absent one is
    // reported; for example, an object holding only "iso" fails on "code".
    if (callingCodePrefixedWithPlus == null) {
      JsonDataException missingProperty = Util.missingProperty("callingCodePrefixedWithPlus", "code", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
      throw missingProperty;
    } else if (countryCode == null) {
      JsonDataException missingProperty2 = Util.missingProperty("countryCode", "iso", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(...)");
      throw missingProperty2;
    } else {
      if (fallbackCountryName == null) {
        JsonDataException missingProperty3 = Util.missingProperty("fallbackCountryName", "state", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty3, "missingProperty(...)");
        throw missingProperty3;
      }
      return new CacheCallingCodeInfo(callingCodePrefixedWithPlus, countryCode, fallbackCountryName);
    }
  }

  @Override
  public void toJson(JsonWriter writer, @Nullable CacheCallingCodeInfo value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // Null objects cannot be written directly; callers that need null output must wrap the adapter
    // with nullSafe().
    if (value == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    } else {
      // Writes the keys in the fixed order code, iso, state, passing each value through the same
      // adapter that reads that key.
      writer.beginObject();
      writer.name("code");
      stringAdapter.toJson(writer, value.getCallingCodePrefixedWithPlus());
      writer.name("iso");
      stringAtIso3166Part1Alpha2StringAdapter.toJson(writer, value.getCountryCode());
      writer.name("state");
      stringAdapter.toJson(writer, value.getFallbackCountryName());
      writer.endObject();
      return;
    }
  }

  @Override
  public String toString() {
    StringBuilder builder = (new StringBuilder(42))
      .append("GeneratedJsonAdapter(").append("CacheCallingCodeInfo");
    builder.append(')');
    String result = builder.toString();
    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
    return result;
  }
}

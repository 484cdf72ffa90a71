/*
 * Converts BackendError to and from a JSON object with the keys error_text and httpCode. While
 * reading, a bitmask tracks whether error_text was absent. If it was seen, the one-argument
 * constructor is used. Otherwise a constructor taking the mask and Moshi's default-constructor
 * marker is looked up by reflection once, cached in a volatile field, and lets BackendError supply
 * its own default text. httpCode is applied afterwards through the setter, keeping the object's
 * own value when the key is absent.
 */
package eu.syrelio.api.model;

import com.squareup.moshi.JsonDataException;

import org.jetbrains.annotations.Nullable;

import java.lang.reflect.Constructor;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class BackendErrorJsonAdapter extends JsonAdapter<BackendError> {
  private final JsonReader.Options options;
  private final JsonAdapter<String> nullableStringAdapter;
  private final JsonAdapter<Integer> intAdapter;
  @Nullable
  private volatile Constructor<BackendError> constructorRef;
  public BackendErrorJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options optionsValue = JsonReader.Options.of("error_text", "httpCode");
      Intrinsics.checkNotNullExpressionValue(optionsValue, "of(...)");
      options = optionsValue;
      JsonAdapter stringAdapterValue = moshi.adapter(String.class, SetsKt.emptySet(), "errorText");
      Intrinsics.checkNotNullExpressionValue(stringAdapterValue, "adapter(...)");
      nullableStringAdapter = stringAdapterValue;
      JsonAdapter intAdapterValue = moshi.adapter(int.class, SetsKt.emptySet(), "httpCode");
      Intrinsics.checkNotNullExpressionValue(intAdapterValue, "adapter(...)");
      intAdapter = intAdapterValue;
  }
  @Override
  public BackendError fromJson(JsonReader reader) throws java.io.IOException {
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      Integer httpCode = null;
      String errorText = null;
      // All bits set means every tracked parameter still needs its default; bit 0 stands for
      // errorText.
      int mask0 = -1;
      while (reader.hasNext()) {
          int index = reader.selectName(options);
          if (index != -1) {
              if (index != 0) {
                  if (index != 1) {
                      continue;
                  }
                  // Unlike error_text, httpCode may not be null; an explicit null fails here.
                  httpCode = intAdapter.fromJson(reader);
                  if (httpCode == null) {
                      JsonDataException e = Util.unexpectedNull("httpCode", "httpCode", reader);
                      Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
                      throw e;
                  }
                  continue;
              }
              // error_text may be null, so the value is stored as read and only bit 0 is cleared:
              // -1 & -2 leaves -2.
              errorText = nullableStringAdapter.fromJson(reader);
              mask0 = (-2) & mask0;
              continue;
          }
          reader.skipName();
          reader.skipValue();
      }
      reader.endObject();
      BackendError result;
      // -2 means errorText was present, even if it was null, so the plain constructor receives it
      // directly.
      if (mask0 == (-2)) {
          result = new BackendError(errorText);
      } else {
          // The volatile field is read once into a local. Threads racing here may each repeat the
          // lookup, and they all store the same constructor.
          Constructor<BackendError> constructorRef = this.constructorRef;
          if (constructorRef == null) {
              constructorRef = BackendError.class.getDeclaredConstructor(String.class, int.class, Util
                      .DEFAULT_CONSTRUCTOR_MARKER);
              this.constructorRef = constructorRef;
              Intrinsics.checkNotNullExpressionValue(constructorRef, "also(...)");
          }
          // This branch runs only when error_text was absent, so the mask is -1. errorText is
          // still null, and the trailing null fills the marker parameter.
          Object instance = constructorRef.newInstance(new Object[]{errorText, mask0, null});
          Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
          result = (BackendError) instance;
      }
      // {"httpCode":404} sets 404, while {} keeps the httpCode the constructor already gave the
      // object.
      result.setHttpCode(httpCode != null ? httpCode.intValue() : result.getHttpCode());
      return result;
    } catch (Throwable thrown) {
      // Passes reflection's checked exceptions, such as NoSuchMethodException, out unchanged,
      // while the method declares only IOException.
      throw rethrow(thrown);
    }
  }
  @Override
  public void toJson(JsonWriter writer, @Nullable BackendError o) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (o == null) {
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("error_text");
    nullableStringAdapter.toJson(writer, o.getErrorText());
    writer.name("httpCode");
    intAdapter.toJson(writer, o.getHttpCode());
    writer.endObject();
  }
  @Override
  public String toString() {
    StringBuilder capacity = new StringBuilder(34);
    StringBuilder builderAction = capacity.append("GeneratedJsonAdapter(");
    builderAction.append("BackendError");
    builderAction.append(')');
    String sb = capacity.toString();
    Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder(capacity).…builderAction).toString()");
    return sb;
  }

  // Rethrows the reflection's checked exceptions without declaring them.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original throwable is thrown as is. The
    // RuntimeException return type only lets the caller write throw.
    throw (T) thrown;
  }
}

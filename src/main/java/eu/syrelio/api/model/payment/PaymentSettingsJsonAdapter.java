/*
 * Converts PaymentSettings to and from a JSON object with four keys through Moshi, with one nested
 * adapter per property type built in the constructor. fromJson reads matched keys into boxed
 * locals and rejects an explicit null for any key as soon as it is read. After the object closes
 * it rejects any key that never appeared, then calls the constructor. All four properties are
 * therefore required, with no default path, and toJson writes the four keys in the same fixed
 * order.
 */
package eu.syrelio.api.model.payment;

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

public final class PaymentSettingsJsonAdapter extends JsonAdapter<PaymentSettings> {
   private final JsonReader.Options options;
   private final JsonAdapter<List<Integer>> listOfIntAdapter;
   /**
    * Built for the primitive int type but used with boxed values, so the fromJson local can start
    * as null to mark the key as unread.
    */
   private final JsonAdapter<Integer> intAdapter;
   private final JsonAdapter<String> stringAdapter;
   private final JsonAdapter<Boolean> booleanAdapter;

   public PaymentSettingsJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // Indexes 0 to 3 from selectName follow this key order and select the switch cases in
      // fromJson.
      JsonReader.Options options = JsonReader.Options.of("trinkgeldprozentliste", "trinkgeldprozent", "zahlungsmittel_id", "aufrunden");
      Intrinsics.checkNotNullExpressionValue(options, "of(...)");
      this.options = options;
      JsonAdapter<List<Integer>> integerListAdapter = moshi.adapter(
         Types.newParameterizedType(List.class, Integer.class), SetsKt.emptySet(), "tipChoices"
      );
      Intrinsics.checkNotNullExpressionValue(integerListAdapter, "adapter(...)");
      this.listOfIntAdapter = integerListAdapter;
      JsonAdapter<Integer> integerAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "selectedTipValue");
      Intrinsics.checkNotNullExpressionValue(integerAdapter, "adapter(...)");
      this.intAdapter = integerAdapter;
      JsonAdapter<String> textAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "favoritePaymentMethodID");
      Intrinsics.checkNotNullExpressionValue(textAdapter, "adapter(...)");
      this.stringAdapter = textAdapter;
      JsonAdapter<Boolean> flagAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "isRoundUp");
      Intrinsics.checkNotNullExpressionValue(flagAdapter, "adapter(...)");
      this.booleanAdapter = flagAdapter;
   }

   @Override
   public PaymentSettings fromJson(JsonReader reader) throws java.io.IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      List tipChoices = null;
      // Boxed types let null mean the key has not been seen yet; the int and boolean are unboxed
      // only after that check passes.
      Integer selectedTipValue = null;
      String favoritePaymentMethodID = null;
      Boolean isRoundUp = null;

      while (reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            // Unknown keys are skipped with their values; a repeated key overwrites the earlier
            // value.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               tipChoices = this.listOfIntAdapter.fromJson(reader);
               if (tipChoices == null) {
                  JsonDataException e = Util.unexpectedNull("tipChoices", "trinkgeldprozentliste", reader);
                  Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
                  throw e;
               }
               break;
            case 1:
               selectedTipValue = this.intAdapter.fromJson(reader);
               // A JSON null for the tip value is rejected here as an unexpected null, separately
               // from the missing-key error raised after the loop.
               if (selectedTipValue == null) {
                  JsonDataException e = Util.unexpectedNull("selectedTipValue", "trinkgeldprozent", reader);
                  Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
                  throw e;
               }
               break;
            case 2:
               favoritePaymentMethodID = this.stringAdapter.fromJson(reader);
               if (favoritePaymentMethodID == null) {
                  JsonDataException e = Util.unexpectedNull("favoritePaymentMethodID", "zahlungsmittel_id", reader);
                  Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
                  throw e;
               }
               break;
            case 3:
               isRoundUp = this.booleanAdapter.fromJson(reader);
               if (isRoundUp == null) {
                  JsonDataException e = Util.unexpectedNull("isRoundUp", "aufrunden", reader);
                  Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
                  throw e;
               }
               break;
            default:
         }
      }

      reader.endObject();
      // Missing keys are checked in the order tipChoices, selectedTipValue,
      // favoritePaymentMethodID, isRoundUp, so only the first absent one is reported. Example: an
      // object with only the last two keys fails for tipChoices.
      if (tipChoices == null) {
         JsonDataException e = Util.missingProperty("tipChoices", "trinkgeldprozentliste", reader);
         Intrinsics.checkNotNullExpressionValue(e, "missingProperty(...)");
         throw e;
      } else if (selectedTipValue == null) {
         JsonDataException e = Util.missingProperty("selectedTipValue", "trinkgeldprozent", reader);
         Intrinsics.checkNotNullExpressionValue(e, "missingProperty(...)");
         throw e;
      } else {
         // The tip value is unboxed once its presence is confirmed, before the remaining two
         // checks.
         int tipValue = selectedTipValue;
         if (favoritePaymentMethodID == null) {
            JsonDataException e = Util.missingProperty("favoritePaymentMethodID", "zahlungsmittel_id", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(...)");
            throw e;
         } else if (isRoundUp == null) {
            JsonDataException e = Util.missingProperty("isRoundUp", "aufrunden", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(...)");
            throw e;
         } else {
            // isRoundUp is unboxed as the argument is passed, after its null check above.
            return new PaymentSettings(tipChoices, tipValue, favoritePaymentMethodID, isRoundUp);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, @Nullable PaymentSettings value_) throws java.io.IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // Null input is rejected; wrapping with nullSafe() handles null before this method runs.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("trinkgeldprozentliste");
         this.listOfIntAdapter.toJson(writer, value_.getTipChoices());
         writer.name("trinkgeldprozent");
         // The int is boxed to pass through the Integer adapter.
         this.intAdapter.toJson(writer, value_.getSelectedTipValue());
         writer.name("zahlungsmittel_id");
         this.stringAdapter.toJson(writer, value_.getFavoritePaymentMethodID());
         writer.name("aufrunden");
         this.booleanAdapter.toJson(writer, value_.isRoundUp());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // 37 is the exact length: 21 characters of prefix, 15 of class name and the closing
      // parenthesis.
      StringBuilder builder = new StringBuilder(37).append("GeneratedJsonAdapter(");
      String className = "PaymentSettings";
      String result = builder.append(className).append(')').toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}

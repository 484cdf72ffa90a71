/*
 * Converts PaymentMethodsResult to and from a JSON object with four keys through Moshi. fromJson
 * collects each key's value into a local and rejects explicit nulls for the three list keys as it
 * reads them. After the object closes it rejects any of those keys that never appeared, and only
 * then calls the constructor. One List<PaymentMethod> adapter serves both the payment method and
 * voucher keys, and toJson writes the same four keys in a fixed order.
 */
package eu.syrelio.api.model.payment;

import com.squareup.moshi.JsonDataException;

import eu.syrelio.api.model.order.PaymentMethod;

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

public final class PaymentMethodsResultJsonAdapter extends JsonAdapter<PaymentMethodsResult> {
   private final JsonReader.Options options;
   private final JsonAdapter<String> nullableStringAdapter;
   /**
    * Shared by the two keys whose values are lists of PaymentMethod, so both are read and written
    * the same way.
    */
   private final JsonAdapter<List<PaymentMethod>> listOfPaymentMethodAdapter;
   private final JsonAdapter<List<SettlementType>> listOfSettlementTypeAdapter;

   public PaymentMethodsResultJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // Indexes 0 to 3 returned by selectName follow this key order and select the switch cases in
      // fromJson.
      JsonReader.Options options = JsonReader.Options.of("anzeige", "zahlungsmittel", "gutscheine", "abrechnungsart_auswahl");
      Intrinsics.checkNotNullExpressionValue(options, "of(...)");
      this.options = options;
      JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "titleText");
      Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
      this.nullableStringAdapter = stringAdapter;
      JsonAdapter<List<PaymentMethod>> paymentMethodListAdapter = moshi.adapter(
         Types.newParameterizedType(List.class, PaymentMethod.class), SetsKt.emptySet(), "paymentMethods"
      );
      Intrinsics.checkNotNullExpressionValue(paymentMethodListAdapter, "adapter(...)");
      this.listOfPaymentMethodAdapter = paymentMethodListAdapter;
      JsonAdapter<List<SettlementType>> settlementTypeListAdapter = moshi.adapter(Types.newParameterizedType(List.class, SettlementType.class), SetsKt.emptySet(), "settlementTypes");
      Intrinsics.checkNotNullExpressionValue(settlementTypeListAdapter, "adapter(...)");
      this.listOfSettlementTypeAdapter = settlementTypeListAdapter;
   }

   @Override
   public PaymentMethodsResult fromJson(JsonReader reader) throws java.io.IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      String titleText = null;
      List paymentMethods = null;
      List vouchers = null;
      List settlementTypes = null;

      while (reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            // Unknown keys and their values are skipped; a key that repeats overwrites the value
            // read before it.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               // titleText is the only optional property: a missing key and an explicit null both
               // leave it null.
               titleText = this.nullableStringAdapter.fromJson(reader);
               break;
            case 1:
               paymentMethods = this.listOfPaymentMethodAdapter.fromJson(reader);
               // An explicit null fails here, at the reader's current path, instead of at the end
               // as a missing key would.
               if (paymentMethods == null) {
                  JsonDataException e = Util.unexpectedNull("paymentMethods", "zahlungsmittel", reader);
                  Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
                  throw e;
               }
               break;
            case 2:
               vouchers = this.listOfPaymentMethodAdapter.fromJson(reader);
               if (vouchers == null) {
                  JsonDataException e = Util.unexpectedNull("vouchers", "gutscheine", reader);
                  Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
                  throw e;
               }
               break;
            case 3:
               settlementTypes = this.listOfSettlementTypeAdapter.fromJson(reader);
               if (settlementTypes == null) {
                  JsonDataException e = Util.unexpectedNull("settlementTypes", "abrechnungsart_auswahl", reader);
                  Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
                  throw e;
               }
               break;
            default:
         }
      }

      reader.endObject();
      // Absence checks run in the order paymentMethods, vouchers, settlementTypes, so when several
      // keys are missing only the first in that order is reported. Example: an object holding only
      // the title key fails with the missing-property error for paymentMethods.
      if (paymentMethods == null) {
         JsonDataException e = Util.missingProperty("paymentMethods", "zahlungsmittel", reader);
         Intrinsics.checkNotNullExpressionValue(e, "missingProperty(...)");
         throw e;
      } else if (vouchers == null) {
         JsonDataException e = Util.missingProperty("vouchers", "gutscheine", reader);
         Intrinsics.checkNotNullExpressionValue(e, "missingProperty(...)");
         throw e;
      } else if (settlementTypes == null) {
         JsonDataException e = Util.missingProperty("settlementTypes", "abrechnungsart_auswahl", reader);
         Intrinsics.checkNotNullExpressionValue(e, "missingProperty(...)");
         throw e;
      } else {
         // Every argument comes straight from the JSON and no defaults are involved, so no
         // reflective constructor is needed.
         return new PaymentMethodsResult(titleText, paymentMethods, vouchers, settlementTypes);
      }
   }

   @Override
   public void toJson(JsonWriter writer, @Nullable PaymentMethodsResult value_) throws java.io.IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null value is rejected; wrapping this adapter with nullSafe() handles null before this
      // method runs.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         // The key names match the options table used when reading, so the written output uses the
         // keys fromJson expects.
         writer.beginObject();
         writer.name("anzeige");
         this.nullableStringAdapter.toJson(writer, value_.getTitleText());
         writer.name("zahlungsmittel");
         this.listOfPaymentMethodAdapter.toJson(writer, value_.getPaymentMethods());
         writer.name("gutscheine");
         this.listOfPaymentMethodAdapter.toJson(writer, value_.getVouchers());
         writer.name("abrechnungsart_auswahl");
         this.listOfSettlementTypeAdapter.toJson(writer, value_.getSettlementTypes());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // 42 is the exact length: 21 characters of prefix, 20 of class name and the closing
      // parenthesis.
      StringBuilder builder = new StringBuilder(42).append("GeneratedJsonAdapter(");
      String className = "PaymentMethodsResult";
      String result = builder.append(className).append(')').toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}

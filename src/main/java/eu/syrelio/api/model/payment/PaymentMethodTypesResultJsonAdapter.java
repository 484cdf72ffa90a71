/*
 * Reads and writes PaymentMethodTypesResult objects as JSON objects with five keys through Moshi,
 * handing each value to a nested adapter obtained once in the constructor. fromJson matches keys
 * against a prebuilt options table and records in a bitmask which of the three string properties
 * appeared. If all three appeared, it calls the public constructor directly. Otherwise it calls a
 * reflective constructor that also takes the mask; that constructor is looked up on first need and
 * cached in a volatile field shared by later calls. toJson writes all five keys in a fixed order.
 */
package eu.syrelio.api.model.payment;

import org.jetbrains.annotations.Nullable;

import java.lang.reflect.Constructor;
import java.util.List;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodTypesResultJsonAdapter extends JsonAdapter<PaymentMethodTypesResult> {
   private final JsonReader.Options options;
   private final JsonAdapter<String> nullableStringAdapter;
   private final JsonAdapter<List<PaymentMethodType>> nullableListOfPaymentMethodTypeAdapter;
   private final JsonAdapter<List<SettlementType>> nullableListOfSettlementTypeAdapter;
   /**
    * Filled lazily in fromJson. Two threads may both look it up, but each stores the same
    * constructor, and volatile makes the stored reference visible to other threads.
    */
   @Nullable
   private volatile Constructor<PaymentMethodTypesResult> constructorRef;

   public PaymentMethodTypesResultJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // The key order fixes the indexes selectName returns: 0 to 4 select the matching cases in
      // fromJson, so reordering these keys means renumbering the switch.
      JsonReader.Options options = JsonReader.Options.of("titel", "text", "bild", "zahlungsmittelartliste", "abrechnungsart_auswahl");
      Intrinsics.checkNotNullExpressionValue(options, "of(...)");
      this.options = options;
      // One String adapter serves all three string keys; the last argument only names the property
      // in error messages.
      JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
      Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
      this.nullableStringAdapter = stringAdapter;
      JsonAdapter<List<PaymentMethodType>> paymentMethodTypeListAdapter = moshi.adapter(
         Types.newParameterizedType(List.class, PaymentMethodType.class), SetsKt.emptySet(), "paymentMethodTypes"
      );
      Intrinsics.checkNotNullExpressionValue(paymentMethodTypeListAdapter, "adapter(...)");
      this.nullableListOfPaymentMethodTypeAdapter = paymentMethodTypeListAdapter;
      JsonAdapter<List<SettlementType>> settlementTypeListAdapter = moshi.adapter(Types.newParameterizedType(List.class, SettlementType.class), SetsKt.emptySet(), "settlementTypes");
      Intrinsics.checkNotNullExpressionValue(settlementTypeListAdapter, "adapter(...)");
      this.nullableListOfSettlementTypeAdapter = settlementTypeListAdapter;
   }

   @Override
   public PaymentMethodTypesResult fromJson(JsonReader reader) throws java.io.IOException {
      try {
         Intrinsics.checkNotNullParameter(reader, "reader");
         reader.beginObject();
         // one cleared bit per string property that was read; -8 means all three were present
         int mask = -1;
         String title = null;
         String text = null;
         String image = null;
         List paymentMethodTypes = null;
         List settlementTypes = null;

         while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
               // Unknown keys are skipped together with their values, so extra fields never fail
               // parsing; a repeated key simply overwrites the value read before it.
               case -1:
                  reader.skipName();
                  reader.skipValue();
                  break;
               case 0:
                  // An explicit JSON null still clears the bit, so null is passed on rather than
                  // the property's default.
                  title = this.nullableStringAdapter.fromJson(reader);
                  mask &= -2;
                  break;
               case 1:
                  text = this.nullableStringAdapter.fromJson(reader);
                  mask &= -3;
                  break;
               case 2:
                  image = this.nullableStringAdapter.fromJson(reader);
                  mask &= -5;
                  break;
               case 3:
                  // The list properties have no mask bit: when absent they stay null and are
                  // passed as null on either path.
                  paymentMethodTypes = this.nullableListOfPaymentMethodTypeAdapter.fromJson(reader);
                  break;
               case 4:
                  settlementTypes = this.nullableListOfSettlementTypeAdapter.fromJson(reader);
                  break;
               default:
            }
         }

         reader.endObject();
         // Example: an object with only the first and third keys gives -1 & -2 = -2, then -2 & -5
         // = -6. Bit 1 stays set, so the reflective path runs with mask -6.
         if (mask == -8) {
            return new PaymentMethodTypesResult(title, text, image, paymentMethodTypes, settlementTypes);
         } else {
            Constructor<PaymentMethodTypesResult> localConstructor = this.constructorRef;
            if (localConstructor == null) {
               localConstructor = PaymentMethodTypesResult.class
                  .getDeclaredConstructor(String.class, String.class, String.class, List.class, List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
               this.constructorRef = localConstructor;
               Intrinsics.checkNotNullExpressionValue(localConstructor, "also(...)");
            }

            // The final null fills the marker parameter. By Kotlin's default-argument convention,
            // the set bits in the mask tell the constructor which string properties take their
            // declared defaults.
            Object instance = localConstructor.newInstance(title, text, image, paymentMethodTypes, settlementTypes, mask, null);
            Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
            return (PaymentMethodTypesResult)instance;
         }
      } catch (Throwable thrown) {
         // Every failure, including reflection and JSON errors, goes through rethrow, so it leaves
         // the method as thrown instead of wrapped.
         throw rethrow(thrown);
      }
   }

   @Override
   public void toJson(JsonWriter writer, @Nullable PaymentMethodTypesResult value_) throws java.io.IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null value is rejected here; wrapping this adapter with nullSafe() handles null before
      // this method runs.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         // All five keys are written in the same order as the options table; how a null value is
         // emitted depends on the writer's null-serialization setting.
         writer.beginObject();
         writer.name("titel");
         this.nullableStringAdapter.toJson(writer, value_.getTitle());
         writer.name("text");
         this.nullableStringAdapter.toJson(writer, value_.getText());
         writer.name("bild");
         this.nullableStringAdapter.toJson(writer, value_.getImage());
         writer.name("zahlungsmittelartliste");
         this.nullableListOfPaymentMethodTypeAdapter.toJson(writer, value_.getPaymentMethodTypes());
         writer.name("abrechnungsart_auswahl");
         this.nullableListOfSettlementTypeAdapter.toJson(writer, value_.getSettlementTypes());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // 46 is the exact length: 21 characters of prefix, 24 of class name and the closing
      // parenthesis.
      StringBuilder builder = new StringBuilder(46).append("GeneratedJsonAdapter(");
      String className = "PaymentMethodTypesResult";
      String result = builder.append(className).append(')').toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }

   // passes checked reflection exceptions on unchanged
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the throwable is thrown as is. Declaring a
      // RuntimeException return lets callers write throw rethrow(...) to end the branch.
      throw (T) thrown;
   }
}

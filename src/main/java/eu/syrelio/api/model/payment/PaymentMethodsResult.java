/*
 * Holds an optional title text and three required lists mapped from JSON, two of them lists of
 * PaymentMethod. It is an immutable value with Kotlin data-class style copy, copy$default, equals,
 * hashCode and toString, and its constructor parameters carry the JSON key names its Moshi adapter
 * uses. withCopiedPaymentMethods builds a new instance through copy$default, swapping only the
 * paymentMethods list.
 */
package eu.syrelio.api.model.payment;

import eu.syrelio.api.model.order.PaymentMethod;

import app.order.payment.OrderOptionsKt;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;
import java.util.List;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class PaymentMethodsResult implements Serializable {
   @Nullable
   private final String titleText;
   private final List<PaymentMethod> paymentMethods;
   private final List<PaymentMethod> vouchers;
   private final List<SettlementType> settlementTypes;

   /**
    * The three lists must not be null, and the Kotlin runtime checks fail the call before any
    * field is set; titleText may be null.
    */
   public PaymentMethodsResult(@Json(name = "anzeige") @Nullable String titleText, @Json(name = "zahlungsmittel") List<PaymentMethod> paymentMethods, @Json(name = "gutscheine") List<PaymentMethod> vouchers, @Json(name = "abrechnungsart_auswahl") List<SettlementType> settlementTypes) {
      super();
      Intrinsics.checkNotNullParameter(paymentMethods, "paymentMethods");
      Intrinsics.checkNotNullParameter(vouchers, "vouchers");
      Intrinsics.checkNotNullParameter(settlementTypes, "settlementTypes");
      this.titleText = titleText;
      this.paymentMethods = paymentMethods;
      this.vouchers = vouchers;
      this.settlementTypes = settlementTypes;
   }

   @Nullable
   public final String getTitleText() {
      return this.titleText;
   }

   public final List<PaymentMethod> getPaymentMethods() {
      return this.paymentMethods;
   }

   public final List<PaymentMethod> getVouchers() {
      return this.vouchers;
   }

   public final List<SettlementType> getSettlementTypes() {
      return this.settlementTypes;
   }

   /**
    * Mask 13 is 1 + 4 + 8, so titleText, vouchers and settlementTypes keep their current values,
    * and only paymentMethods is replaced by the list filterOutTypeH returns.
    */
   public final PaymentMethodsResult withCopiedPaymentMethods() {
      return copy$default(
         this, null, OrderOptionsKt.filterOutTypeH(this.paymentMethods), null, null, 13, null
      );
   }

   public final PaymentMethodsResult copy(@Json(name = "anzeige") @Nullable String titleText, @Json(name = "zahlungsmittel") List<PaymentMethod> paymentMethods, @Json(name = "gutscheine") List<PaymentMethod> vouchers, @Json(name = "abrechnungsart_auswahl") List<SettlementType> settlementTypes) {
      Intrinsics.checkNotNullParameter(paymentMethods, "paymentMethods");
      Intrinsics.checkNotNullParameter(vouchers, "vouchers");
      Intrinsics.checkNotNullParameter(settlementTypes, "settlementTypes");
      return new PaymentMethodsResult(titleText, paymentMethods, vouchers, settlementTypes);
   }

   // each bit set in mask keeps the current value of the matching property
   public static PaymentMethodsResult copy$default(
      PaymentMethodsResult result, String titleText, List paymentMethods, List vouchers, List settlementTypes, int mask, Object marker
   ) {
      if ((mask & 1) != 0) {
         titleText = result.titleText;
      }

      if ((mask & 2) != 0) {
         paymentMethods = result.paymentMethods;
      }

      if ((mask & 4) != 0) {
         vouchers = result.vouchers;
      }

      if ((mask & 8) != 0) {
         settlementTypes = result.settlementTypes;
      }

      // A list whose bit is clear must be passed non-null, or copy fails its null check; the
      // marker argument is not read.
      return result.copy(titleText, paymentMethods, vouchers, settlementTypes);
   }

   @Override
   public String toString() {
      return "PaymentMethodsResult(titleText=" + this.titleText + ", paymentMethods=" + this.paymentMethods + ", vouchers=" + this.vouchers + ", settlementTypes=" + this.settlementTypes + ')';
   }

   @Override
   public int hashCode() {
      int titleHash = 0;
      String titleText = this.titleText;
      if (titleText != null) {
         titleHash = titleText.hashCode();
      }

      // A null titleText contributes 0. The 31 multipliers make the result depend on property
      // order, and it uses the same four fields that equals compares.
      return ((titleHash * 31 + this.paymentMethods.hashCode()) * 31 + this.vouchers.hashCode()) * 31 + this.settlementTypes.hashCode();
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PaymentMethodsResult)) {
         return false;
      } else {
         PaymentMethodsResult result = (PaymentMethodsResult)other;
         // Intrinsics.areEqual handles a null titleText on either side before delegating to
         // equals.
         if (!Intrinsics.areEqual(this.titleText, result.titleText)) {
            return false;
         } else if (!Intrinsics.areEqual(this.paymentMethods, result.paymentMethods)) {
            return false;
         } else if (!Intrinsics.areEqual(this.vouchers, result.vouchers)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.settlementTypes, result.settlementTypes);
         }
      }
   }
}

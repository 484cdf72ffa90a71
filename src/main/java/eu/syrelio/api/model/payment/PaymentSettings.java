/*
 * Holds four values mapped from JSON: a list of integer tip choices, the selected tip value, a
 * payment method ID and a round-up flag. It is immutable, with Kotlin data-class style copy,
 * copy$default, equals, hashCode and toString. Its constructor parameters carry the JSON keys its
 * Moshi adapter uses.
 */
package eu.syrelio.api.model.payment;

import org.jetbrains.annotations.Nullable;

import java.util.List;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class PaymentSettings {
   private final List<Integer> tipChoices;
   private final int selectedTipValue;
   private final String favoritePaymentMethodID;
   private final boolean isRoundUp;

   /**
    * tipChoices and favoritePaymentMethodID must be non-null and are checked before any field is
    * set; the int and boolean cannot be null.
    */
   public PaymentSettings(@Json(name = "trinkgeldprozentliste") List<Integer> tipChoices, @Json(name = "trinkgeldprozent") int selectedTipValue, @Json(name = "zahlungsmittel_id") String favoritePaymentMethodID, @Json(name = "aufrunden") boolean isRoundUp) {
      super();
      Intrinsics.checkNotNullParameter(tipChoices, "tipChoices");
      Intrinsics.checkNotNullParameter(favoritePaymentMethodID, "favoritePaymentMethodID");
      this.tipChoices = tipChoices;
      this.selectedTipValue = selectedTipValue;
      this.favoritePaymentMethodID = favoritePaymentMethodID;
      this.isRoundUp = isRoundUp;
   }

   public final List<Integer> getTipChoices() {
      return this.tipChoices;
   }

   public final int getSelectedTipValue() {
      return this.selectedTipValue;
   }

   public final String getFavoritePaymentMethodID() {
      return this.favoritePaymentMethodID;
   }

   public final boolean isRoundUp() {
      return this.isRoundUp;
   }

   public final PaymentSettings copy(@Json(name = "trinkgeldprozentliste") List<Integer> tipChoices, @Json(name = "trinkgeldprozent") int selectedTipValue, @Json(name = "zahlungsmittel_id") String favoritePaymentMethodID, @Json(name = "aufrunden") boolean isRoundUp) {
      Intrinsics.checkNotNullParameter(tipChoices, "tipChoices");
      Intrinsics.checkNotNullParameter(favoritePaymentMethodID, "favoritePaymentMethodID");
      return new PaymentSettings(tipChoices, selectedTipValue, favoritePaymentMethodID, isRoundUp);
   }

   // each bit set in mask keeps the current value of the matching property
   public static PaymentSettings copy$default(
      PaymentSettings settings, List tipChoices, int selectedTipValue, String favoritePaymentMethodID, boolean isRoundUp, int mask, Object marker
   ) {
      // Example: mask 10 (2 + 8) keeps selectedTipValue and isRoundUp. The tipChoices and
      // favoritePaymentMethodID arguments are then used, and they must be non-null for copy to
      // succeed.
      if ((mask & 1) != 0) {
         tipChoices = settings.tipChoices;
      }

      if ((mask & 2) != 0) {
         selectedTipValue = settings.selectedTipValue;
      }

      if ((mask & 4) != 0) {
         favoritePaymentMethodID = settings.favoritePaymentMethodID;
      }

      if ((mask & 8) != 0) {
         isRoundUp = settings.isRoundUp;
      }

      return settings.copy(tipChoices, selectedTipValue, favoritePaymentMethodID, isRoundUp);
   }

   @Override
   public String toString() {
      return "PaymentSettings(tipChoices=" + this.tipChoices + ", selectedTipValue=" + this.selectedTipValue + ", favoritePaymentMethodID=" + this.favoritePaymentMethodID + ", isRoundUp=" + this.isRoundUp + ')';
   }

   @Override
   public int hashCode() {
      // The boolean is folded in last as 1 or 0. Example: with list hash h, value 10, ID hash s
      // and round-up true, the result is ((h * 31 + 10) * 31 + s) * 31 + 1.
      int hash = ((this.tipChoices.hashCode() * 31 + this.selectedTipValue) * 31 + this.favoritePaymentMethodID.hashCode()) * 31;
      int roundUp = this.isRoundUp ? 1 : 0;

      return hash + roundUp;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PaymentSettings)) {
         return false;
      } else {
         PaymentSettings settings = (PaymentSettings)other;
         // Fields are compared in declaration order, returning false at the first difference, over
         // the same four fields hashCode uses.
         if (!Intrinsics.areEqual(this.tipChoices, settings.tipChoices)) {
            return false;
         } else if (this.selectedTipValue != settings.selectedTipValue) {
            return false;
         } else if (!Intrinsics.areEqual(this.favoritePaymentMethodID, settings.favoritePaymentMethodID)) {
            return false;
         } else {
            return this.isRoundUp == settings.isRoundUp;
         }
      }
   }
}

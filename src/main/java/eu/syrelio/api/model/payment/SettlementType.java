/*
 * Holds an ID and a title, both required strings mapped from the JSON keys "id" and "titel". It is
 * an immutable Serializable value with data-class style copy, equals, hashCode and toString.
 */
package eu.syrelio.api.model.payment;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class SettlementType implements Serializable {
   private final String iD;
   private final String title;

   /**
    * Both arguments are null-checked before any field is set, and the fields are final, so the
    * getters never return null.
    */
   public SettlementType(@Json(name = "id") String iD, @Json(name = "titel") String title) {
      super();
      Intrinsics.checkNotNullParameter(iD, "iD");
      Intrinsics.checkNotNullParameter(title, "title");
      this.iD = iD;
      this.title = title;
   }

   public final String getID() {
      return this.iD;
   }

   public final String getTitle() {
      return this.title;
   }

   public final SettlementType copy(@Json(name = "id") String iD, @Json(name = "titel") String title) {
      Intrinsics.checkNotNullParameter(iD, "iD");
      Intrinsics.checkNotNullParameter(title, "title");
      return new SettlementType(iD, title);
   }

   @Override
   public String toString() {
      return "SettlementType(iD=" + this.iD + ", title=" + this.title + ')';
   }

   @Override
   public int hashCode() {
      // Example: ID "a" (hash 97) and title "b" (hash 98) give 97 * 31 + 98 = 3105.
      return this.iD.hashCode() * 31 + this.title.hashCode();
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SettlementType)) {
         return false;
      } else {
         SettlementType type = (SettlementType)other;
         if (!Intrinsics.areEqual(this.iD, type.iD)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.title, type.title);
         }
      }
   }
}

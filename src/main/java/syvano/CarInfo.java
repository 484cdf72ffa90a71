/*
 * Immutable value holding a car's make and color, either of which may be null. equals compares
 * both fields with null-safe equality, and hashCode agrees with it by hashing a null field as 0.
 */
package syvano;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class CarInfo {

   @Nullable
   private final String make;
   @Nullable
   private final String color;

   public CarInfo(@Nullable String make, @Nullable String color) {
      this.make = make;
      this.color = color;
   }

   @Nullable
   public final String getColor() {
      return this.color;
   }

   @Nullable
   public final String getMake() {
      return this.make;
   }

   @Override
   public boolean equals(@Nullable Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof CarInfo)) {
         return false;
      } else {
         CarInfo other = (CarInfo) o;
         if (!Intrinsics.areEqual(this.make, other.make)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.color, other.color);
         }
      }
   }

   @Override
   public int hashCode() {
      String value = this.make;
      int colorHash = 0;
      int makeHash;
      if (value != null) {
         makeHash = value.hashCode();
      } else {
         makeHash = 0;
      }

      value = this.color;
      if (value != null) {
         colorHash = value.hashCode();
      }

      // Example: make and color both null give 0 * 31 + 0 = 0. Swapping make and color usually
      // changes the hash, because only make is multiplied by 31.
      return makeHash * 31 + colorHash;
   }

   @Override
   public String toString() {
      String make = this.make;
      String color = this.color;
      StringBuilder builder = new StringBuilder();
      builder.append("CarInfo(make=");
      builder.append(make);
      builder.append(", color=");
      builder.append(color);
      builder.append(")");
      // Null fields are printed as the text null, for example CarInfo(make=null, color=red).
      return builder.toString();
   }
}

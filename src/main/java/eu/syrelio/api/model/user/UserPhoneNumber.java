/*
 * Holds a phone number as a calling-code string such as "+49" plus a national number string.
 * Equality and hashing use both fields, and toInternationalString renders them as "+49 30123456".
 * An int constructor builds the "+" prefix from a positive code, and getCallingCodeAsInt turns it
 * back into a number.
 */
package eu.syrelio.api.model.user;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.analytics.CrashLogger;

@JsonClass(generateAdapter = true)
public final class UserPhoneNumber {
  private final String callingCodeWithLeadingPlus;
  
  private final String number;
  
  public UserPhoneNumber(@Json(name = "vorwahl") String callingCodeWithLeadingPlus, @Json(name = "nummer") String number) {
    Intrinsics.checkNotNullParameter(callingCodeWithLeadingPlus, "callingCodeWithLeadingPlus");
    Intrinsics.checkNotNullParameter(number, "number");
    this.callingCodeWithLeadingPlus = callingCodeWithLeadingPlus;
    this.number = number;
    // An empty calling code does not stop construction; it is only reported to CrashLogger, and
    // getCallingCodeAsInt later returns null for such an object.
    if (callingCodeWithLeadingPlus.length() == 0)    
      CrashLogger.instance.recordException(new CallingCodeIsEmptyException()); 
  }
  
  public final String toInternationalString() {
    StringBuilder builder = new StringBuilder();
    String callingCodeWithLeadingPlus = this.callingCodeWithLeadingPlus, number = this.number;
    // Joins the two parts with one space and checks neither; for example "+49" and "30123456" give
    // "+49 30123456".
    builder.append(callingCodeWithLeadingPlus).append(" ").append(number);
    return builder.toString();
  }
  
  @Nullable
  public final Integer getCallingCodeAsInt() {
    // Removes one leading "+" if present and parses the rest, so "+49" and "49" both give 49; a
    // non-numeric code makes Integer.parseInt throw NumberFormatException.
    if (!(this.callingCodeWithLeadingPlus.length() == 0 ? true : false))    
      return Integer.valueOf(Integer.parseInt(StringsKt.removePrefix(this.callingCodeWithLeadingPlus, "+"))); 
    return null;
  }
  
  public final String getCallingCodeWithLeadingPlus() {
    return this.callingCodeWithLeadingPlus;
  }
  
  public final String getNumber() {
    return this.number;
  }
  
  public UserPhoneNumber(int callingCode, String nationalNumber) {
    // The delegated constructor runs before the requirement check, so for callingCode 0 the object
    // is first built as "+0" and then IllegalArgumentException is thrown; only values of 1 and up
    // pass.
    this("+" + callingCode, nationalNumber);
    if (callingCode > 0)   
      return; 
    String message = "Failed requirement.";
    throw new IllegalArgumentException(message.toString());
  }
  
  public final UserPhoneNumber copy(@Json(name = "vorwahl") String callingCodeWithLeadingPlus, @Json(name = "nummer") String number) {
    Intrinsics.checkNotNullParameter(callingCodeWithLeadingPlus, "callingCodeWithLeadingPlus");
    Intrinsics.checkNotNullParameter(number, "number");
    return new UserPhoneNumber(callingCodeWithLeadingPlus, number);
  }
  
  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o)
      return true; 
    if (!(o instanceof UserPhoneNumber))
      return false; 
    UserPhoneNumber userPhoneNumber = (UserPhoneNumber)o;
    if (!Intrinsics.areEqual(this.callingCodeWithLeadingPlus, userPhoneNumber.callingCodeWithLeadingPlus))
      return false; 
    if (!Intrinsics.areEqual(this.number, userPhoneNumber.number))
      return false; 
    return true;
  }
  
  @Override
  public int hashCode() {
    int i = this.callingCodeWithLeadingPlus.hashCode();
    // Combines both fields with multiplier 31, matching the two fields compared in equals.
    i = i * 31 + this.number.hashCode();
    return i;
  }
  
  @Override
  public String toString() {
    return "UserPhoneNumber(callingCodeWithLeadingPlus=" + this.callingCodeWithLeadingPlus + ", number=" + this.number + ')';
  }
}

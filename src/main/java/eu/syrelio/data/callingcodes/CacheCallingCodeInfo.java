/*
 * Holds one calling-code entry read from JSON: the dialing prefix under key "code", a country code
 * under "iso" (marked with the Iso3166Part1Alpha2String qualifier) and a fallback name under
 * "state". Instances are immutable value objects; equality, hashing and toString cover all three
 * fields, and copy builds a fresh instance instead of changing this one. Moshi looks up
 * CacheCallingCodeInfoJsonAdapter for this class through the JsonClass annotation.
 */
package eu.syrelio.data.callingcodes;

import eu.syrelio.common.Iso3166Part1Alpha2String;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

@JsonClass(generateAdapter = true)
public final class CacheCallingCodeInfo {

  private final String callingCodePrefixedWithPlus;
  private final String countryCode;
  private final String fallbackCountryName;

  /**
   * All three values are required; for example {"code": "+49", "iso": "DE", "state": "Germany"}
   * yields callingCodePrefixedWithPlus "+49", countryCode "DE" and fallbackCountryName "Germany".
   */
  public CacheCallingCodeInfo(@Json(name = "code") String callingCodePrefixedWithPlus, @Iso3166Part1Alpha2String @Json(name = "iso") String countryCode, @Json(name = "state") String fallbackCountryName) {
    super();
    Intrinsics.checkNotNullParameter(callingCodePrefixedWithPlus, "callingCodePrefixedWithPlus");
    Intrinsics.checkNotNullParameter(countryCode, "countryCode");
    Intrinsics.checkNotNullParameter(fallbackCountryName, "fallbackCountryName");
    this.callingCodePrefixedWithPlus = callingCodePrefixedWithPlus;
    this.countryCode = countryCode;
    this.fallbackCountryName = fallbackCountryName;
  }

  public final String getCallingCodePrefixedWithPlus() {
    return callingCodePrefixedWithPlus;
  }

  public final String getCountryCode() {
    return countryCode;
  }

  public final String getFallbackCountryName() {
    return fallbackCountryName;
  }

  /**
   * The same Json annotations repeat here as on the constructor; values that are not meant to
   * change must still be passed explicitly, and none may be null.
   */
  public final CacheCallingCodeInfo copy(@Json(name = "code") String callingCodePrefixedWithPlus, @Iso3166Part1Alpha2String @Json(name = "iso") String countryCode, @Json(name = "state") String fallbackCountryName) {
    Intrinsics.checkNotNullParameter(callingCodePrefixedWithPlus, "callingCodePrefixedWithPlus");
    Intrinsics.checkNotNullParameter(countryCode, "countryCode");
    Intrinsics.checkNotNullParameter(fallbackCountryName, "fallbackCountryName");
    return new CacheCallingCodeInfo(callingCodePrefixedWithPlus, countryCode, fallbackCountryName);
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof CacheCallingCodeInfo)) {
      return false;
    }
    CacheCallingCodeInfo another = (CacheCallingCodeInfo) other;
    if (!Intrinsics.areEqual(callingCodePrefixedWithPlus, another.callingCodePrefixedWithPlus)) {
      return false;
    }
    if (!Intrinsics.areEqual(countryCode, another.countryCode)) {
      return false;
    }
    if (!Intrinsics.areEqual(fallbackCountryName, another.fallbackCountryName)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the three field hashes in declaration order with multiplier 31, so objects that are
    // equal by equals always hash alike.
    int result = callingCodePrefixedWithPlus.hashCode();
    result = 31 * result + countryCode.hashCode();
    result = 31 * result + fallbackCountryName.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return new StringBuilder("CacheCallingCodeInfo").append("(")
      .append("callingCodePrefixedWithPlus=").append(callingCodePrefixedWithPlus).append(", ")
      .append("countryCode=").append(countryCode).append(", ")
      .append("fallbackCountryName=").append(fallbackCountryName)
      .append(")").toString();
  }
}

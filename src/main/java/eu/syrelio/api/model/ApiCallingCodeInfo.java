/*
 * Immutable value holding one calling-code entry: the code with its plus prefix, an ISO 3166-1
 * alpha-2 country code and a fallback country name. Moshi maps these from the JSON keys code, iso
 * and state through the constructor and its companion adapter. That adapter rejects null or absent
 * values. equals and hashCode dereference all three fields, so instances built directly must not
 * get nulls either.
 */
package eu.syrelio.api.model;

import eu.syrelio.common.Iso3166Part1Alpha2String;

import org.jetbrains.annotations.Nullable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class ApiCallingCodeInfo {

  private final String callingCodePrefixedWithPlus;
  private final String countryCode;
  private final String fallbackCountryName;

  public ApiCallingCodeInfo(
      @Json(name = "code") String callingCodePrefixedWithPlus,
      @Json(name = "iso") @Iso3166Part1Alpha2String String countryCode,
      @Json(name = "state") String fallbackCountryName
  ) {
    this.callingCodePrefixedWithPlus = callingCodePrefixedWithPlus;
    this.countryCode = countryCode;
    this.fallbackCountryName = fallbackCountryName;
  }

  public String getCallingCodePrefixedWithPlus() {
    return callingCodePrefixedWithPlus;
  }

  public String getCountryCode() {
    return countryCode;
  }

  public String getFallbackCountryName() {
    return fallbackCountryName;
  }

  /**
   * Builds a new instance from the three arguments alone; no value of this instance is carried
   * over.
   */
  public ApiCallingCodeInfo copy(
      @Json(name = "code") String callingCodePrefixedWithPlus,
      @Json(name = "iso") @Iso3166Part1Alpha2String String countryCode,
      @Json(name = "state") String fallbackCountryName
  ) {
    return new ApiCallingCodeInfo(callingCodePrefixedWithPlus, countryCode, fallbackCountryName);
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (this == other) return true;
    if (!(other instanceof ApiCallingCodeInfo)) return false;

    ApiCallingCodeInfo that = (ApiCallingCodeInfo) other;

    // Compares all three fields by String.equals, in the same order hashCode combines them.
    if (!callingCodePrefixedWithPlus.equals(that.callingCodePrefixedWithPlus)) return false;
    if (!countryCode.equals(that.countryCode)) return false;
    if (!fallbackCountryName.equals(that.fallbackCountryName)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Combines the hashes with the multiplier 31 in the field order used by equals, so equal
    // objects get equal hashes.
    int result = callingCodePrefixedWithPlus.hashCode();
    result = 31 * result + countryCode.hashCode();
    result = 31 * result + fallbackCountryName.hashCode();

    return result;
  }

  @Override
  public String toString() {
    return (
        "ApiCallingCodeInfo("
        + "callingCodePrefixedWithPlus=" + callingCodePrefixedWithPlus + ", "
        + "countryCode=" + countryCode + ", "
        + "fallbackCountryName=" + fallbackCountryName
        + ")"
    );
  }
}

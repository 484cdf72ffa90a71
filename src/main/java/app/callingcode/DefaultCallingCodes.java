/*
 * Fixed list of seven calling-code entries, from Belgium (+32) to Luxembourg (+352), built once
 * when the class loads.
 */
package app.callingcode;

import app.country.CountryCode;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DefaultCallingCodes {

  /**
   * Entries are in ascending calling-code order, and each carries the fallback name used when no
   * localized name can be resolved.
   */
  private static final List<CallingCodeInfo> callingCodes = CollectionsKt.listOf(
    new CallingCodeInfo(CallingCode.Companion.of(32), CountryCode.factory.fromCountryCode("BE"), "Belgium"),
    new CallingCodeInfo(CallingCode.Companion.of(33), CountryCode.factory.fromCountryCode("FR"), "France"),
    new CallingCodeInfo(CallingCode.Companion.of(41), CountryCode.factory.fromCountryCode("CH"), "Switzerland"),
    new CallingCodeInfo(CallingCode.Companion.of(43), CountryCode.factory.fromCountryCode("AT"), "Austria"),
    new CallingCodeInfo(CallingCode.Companion.of(45), CountryCode.factory.fromCountryCode("DK"), "Denmark"),
    new CallingCodeInfo(CallingCode.Companion.of(49), CountryCode.factory.fromCountryCode("DE"), "Germany"),
    new CallingCodeInfo(CallingCode.Companion.of(352), CountryCode.factory.fromCountryCode("LU"), "Luxembourg")
  );

  /**
   * Every call returns the same list instance.
   */
  public static final List<CallingCodeInfo> getCallingCodes() {
    return callingCodes;
  }
}

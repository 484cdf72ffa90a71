package app.callingcode;

import app.country.CountryCode;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Fixed list of calling codes and countries with English fallback names, for use when no other
 * list is given.
 */
public final class DefaultCallingCodes {

  /**
   * The list built by listOf is read-only, and every caller gets the same instance.
   */
  private static final List<CallingCodeInfo> callingCodes = CollectionsKt.listOf(
    new CallingCodeInfo(CallingCode.Companion.of(32), CountryCode.factory.of("BE"), "Belgium"),
    new CallingCodeInfo(CallingCode.Companion.of(33), CountryCode.factory.of("FR"), "France"),
    new CallingCodeInfo(CallingCode.Companion.of(41), CountryCode.factory.of("CH"), "Switzerland"),
    new CallingCodeInfo(CallingCode.Companion.of(43), CountryCode.factory.of("AT"), "Austria"),
    new CallingCodeInfo(CallingCode.Companion.of(45), CountryCode.factory.of("DK"), "Denmark"),
    new CallingCodeInfo(CallingCode.Companion.of(49), CountryCode.factory.of("DE"), "Germany"),
    new CallingCodeInfo(CallingCode.Companion.of(352), CountryCode.factory.of("LU"), "Luxembourg")
  );

  public static final List<CallingCodeInfo> getCallingCodes() {
    return callingCodes;
  }
}

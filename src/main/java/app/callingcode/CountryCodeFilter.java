/*
 * Predicate that keeps the CallingCodeInfo entries whose country code equals the one given at
 * construction, compared with Objects.equals.
 */
package app.callingcode;

import app.country.CountryCode;

import java.util.function.Predicate;

public final class CountryCodeFilter implements Predicate<CallingCodeInfo> {

  public final CountryCode countryCode;

  public CountryCodeFilter(final CountryCode countryCode) {
    this.countryCode = countryCode;
  }

  @Override
  public final boolean test(final CallingCodeInfo callingCodeInfo) {
    return java.util.Objects.equals(
      countryCode,
      callingCodeInfo.getCountryCode()
    );
  }
}

/*
 * Predicate that keeps the CallingCodeInfo entries whose calling code equals the one given at
 * construction.
 */
package app.callingcode;

import java.util.function.Predicate;

public final class CallingCodeFilter implements Predicate<CallingCodeInfo> {

  public final CallingCode callingCode;

  public CallingCodeFilter(final CallingCode callingCode) {
    this.callingCode = callingCode;
  }

  @Override
  public final boolean test(final CallingCodeInfo callingCodeInfo) {
    // Objects.equals lets a null filter code match only entries whose code is also null.
    return java.util.Objects.equals(
      callingCode,
      callingCodeInfo.getCallingCode()
    );
  }
}

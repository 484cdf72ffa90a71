/*
 * Singleton that writes a CountryCode to a Parcel as its toString text and reads it back by
 * parsing that text with the CountryCode factory.
 */
package app.callingcode;

import android.os.Parcel;

import app.country.CountryCode;

public final class CountryCodeParceler {

  public static final CountryCodeParceler INSTANCE = new CountryCodeParceler();

  private CountryCodeParceler() {

  }

  public final CountryCode readCountryCode(final Parcel parcel) {
    String source = parcel.readString();
    // A missing string and text the factory cannot turn into a code both end in
    // IllegalStateException, never in a null result.
    if (source == null) {
      throw new IllegalStateException("Required value was null.");
    }
    CountryCode countryCode = CountryCode.factory.fromCountryCode(source);
    if (countryCode == null) {
      throw new IllegalStateException("Required value was null.");
    }
    return countryCode;
  }

  public final void writeCountryCode(final CountryCode $this$writeCountryCode,
                                     final Parcel parcel,
                                     final int flags) {
    // The text written here is exactly what readCountryCode passes to fromCountryCode, so the two
    // methods must agree on the format.
    parcel.writeString($this$writeCountryCode.toString());
  }
}

/*
 * Domain record pairing a calling code with a country code and a fallback country name, parcelable
 * so it can travel in Android bundles. getDisplayCountryName resolves a readable name in stages:
 * the context's current locale, then the default locale, then a string resource, then the stored
 * fallback name. Fields go into a parcel in the order calling code, country code, fallback name,
 * and the creator reads them back in that same order.
 */
package app.callingcode;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import app.country.CountryCode;
import app.country.LocaleCountryKt;
import eu.syrelio.common.ResourceUtils;
import eu.syrelio.common.extensions.LocaleExtensionsKt;

import java.util.Locale;
import java.util.Objects;

import app.analytics.CrashLogger;

import text.Text;

public final class CallingCodeInfo implements Parcelable {

  public static final Creator<CallingCodeInfo> CREATOR = new CallingCodeInfoCreator();

  private final CallingCode callingCode;

  private final CountryCode countryCode;

  private final String fallbackCountryName;

  public CallingCodeInfo(CallingCode callingCode,
                         CountryCode countryCode,
                         String fallbackCountryName) {
    this.callingCode = callingCode;
    this.countryCode = countryCode;
    this.fallbackCountryName = fallbackCountryName;
  }

  public CallingCode getCallingCode() {
    return callingCode;
  }

  public CountryCode getCountryCode() {
    return countryCode;
  }

  public String getDisplayCountryName(final Context context) {
    final Locale locale = LocaleCountryKt.toLocale(countryCode);
    String displayCountry = locale.getDisplayCountry(LocaleExtensionsKt.getCurrentLocale(context));
    // The current-locale name is used only if it is non-empty and does not parse back into this
    // same code; otherwise the lookup drops to the default locale below.
    if (displayCountry.length() > 0
      && !Objects.equals(CountryCode.factory.fromCountryCode(displayCountry), countryCode)) {
      return displayCountry;
    }
    // Second attempt uses the default locale instead of the context's locale.
    String defaultLocaleCountryName = locale.getDisplayCountry();
    // An empty name at this stage is not recovered from: it throws instead of falling through to
    // the resource or fallback name.
    if (!(defaultLocaleCountryName.length() > 0)) {
      throw new IllegalStateException(
        "Locale.getDisplayCountry() returned an empty string (which shouldn't happen)"
      );
    }
    final CountryCode mappedCountryCode = CountryCode.factory.fromCountryCode(
      defaultLocaleCountryName
    );

    // Without a name for the country the locale returns the bare code, which maps back to the same code.
    // In that case log it and fall back to a resource string or the English name.
    if (Objects.equals(mappedCountryCode, countryCode)) {
      CrashLogger.instance.recordException(
        new IllegalStateException("Resolution failed for " + countryCode)
      );
      try {
        // The resource is looked up by a name built from the code's text, e.g. a code whose
        // toString is "BE" gives "DialingCode.BE".
        defaultLocaleCountryName = ResourceUtils.getStringResourceByName(
          context,
          "DialingCode." + countryCode.toString()
        );
        // Only Resources.NotFoundException leads to the fallback name; a null lookup result makes
        // requireNonNull throw, and that exception reaches the caller.
        Objects.requireNonNull(defaultLocaleCountryName);
      } catch (Resources.NotFoundException e) {
        defaultLocaleCountryName = fallbackCountryName;
      }
    }
    return defaultLocaleCountryName;
  }

  /**
   * The display item holds this same instance, so its text is resolved from these fields each
   * time.
   */
  public final Text toDisplayItem() {
    return new CallingCodeDisplayItem(this);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object other) {
    // Two infos are equal only when all three fields match, the fallback name included.
    if (this == other) return true;
    if (!(other instanceof CallingCodeInfo)) return false;
    final CallingCodeInfo that = (CallingCodeInfo) other;

    if (!Objects.equals(this.callingCode, that.callingCode)) return false;
    if (!Objects.equals(this.countryCode, that.countryCode)) return false;
    if (!Objects.equals(this.fallbackCountryName, that.fallbackCountryName)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Every field must be non-null here, since each is dereferenced directly.
    int result = callingCode.hashCode();
    result = 31 * result + countryCode.hashCode();
    result = 31 * result + fallbackCountryName.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "CallingCodeInfo(" +
      "callingCode=" + callingCode + ", " +
      "countryCode=" + countryCode + ", " +
      "fallbackCountryName=" + fallbackCountryName +
      ")";
  }

  @Override
  public void writeToParcel(final Parcel out,
                            final int flags) {
    // Write order is calling code, country code, fallback name; createFromParcel must read in
    // exactly this order.
    callingCode.writeToParcel(out, flags);
    CountryCodeParceler.INSTANCE.writeCountryCode(countryCode, out, flags);
    out.writeString(fallbackCountryName);
  }

  public static final class CallingCodeInfoCreator implements Creator<CallingCodeInfo> {

    @Override
    public final CallingCodeInfo createFromParcel(final Parcel source) {
      // Reads mirror writeToParcel's order; changing either side alone misaligns every field read
      // after the change.
      final CallingCode callingCode = CallingCode.CREATOR.createFromParcel(source);
      final CountryCode countryCode = CountryCodeParceler.INSTANCE.readCountryCode(source);
      final String fallbackCountryName = source.readString();
      return new CallingCodeInfo(callingCode, countryCode, fallbackCountryName);
    }

    @Override
    public final CallingCodeInfo[] newArray(final int size) {
      return new CallingCodeInfo[size];
    }
  }
}

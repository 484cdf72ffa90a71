package callingcode;

import android.content.Context;

import app.callingcode.CallingCodeInfo;

/**
 * Converts a [CallingCodeInfo] object to a [CallingCodeWithCountry] object by adding the localized country name.
 *
 * @param context The context used to retrieve the localized display name of the country.
 */
public final class CallingCodeInfoKt {

    public static final CallingCodeWithCountry toCallingCodeWithCountry(
            final CallingCodeInfo callingCodeInfo,
            final Context context) {
        // The country name is resolved once, here, from the given context; it is not refreshed if
        // the locale later changes.
        return new CallingCodeWithCountry(callingCodeInfo,
                callingCodeInfo.getDisplayCountryName(context));
    }
}

/*
 * Works out the user's country and locale from a Context. getCountry tries the SIM country first
 * through getSimCountry and falls back to the first configured locale from getCurrentLocale.
 * getCurrentLocale picks the configuration API by platform level. getSimCountry treats a missing
 * telephony service or an empty ISO string as no SIM country, but throws when a non-empty string
 * does not parse as a two-letter code.
 */
package eu.syrelio.common.extensions;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import app.country.CountryCode;
import app.country.CountryCode2;
import app.country.LocaleCountryKt;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class LocaleExtensionsKt {
    /**
     * Country of the SIM card, or of the current locale when the SIM reports none.
     */
    @org.jetbrains.annotations.Nullable
    public static final CountryCode getCountry(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        CountryCode2 simCountry = getSimCountry(context);
        // Null can only come from the locale fallback, since the SIM branch returns a non-null
        // code.
        return simCountry == null ? LocaleCountryKt.toCountryCode(getCurrentLocale(context)) : simCountry;
    }

    public static final Locale getCurrentLocale(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Before Android N the configuration holds a single locale; from N on it holds a priority
        // list and the first entry is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Locale locale = context.getResources().getConfiguration().locale;
            Intrinsics.checkNotNullExpressionValue(locale, "locale");
            return locale;
        }
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        Intrinsics.checkNotNullExpressionValue(locale, "get(...)");
        return locale;
    }

    private static final CountryCode2 getSimCountry(Context context) {
        // A device without a telephony service yields null here, which leads to the locale
        // fallback rather than an error.
        TelephonyManager telephonyManager = ContextCompat.getSystemService(context, TelephonyManager.class);
        String simCountryIso = telephonyManager != null ? telephonyManager.getSimCountryIso() : null;
        if (simCountryIso == null) {
            return null;
        }
        // An empty ISO string, which TelephonyManager returns when it has no value, is treated
        // like null.
        if (simCountryIso.length() == 0) {
            simCountryIso = null;
        }
        if (simCountryIso == null) {
            return null;
        }
        CountryCode2 countryCode = CountryCode2.Companion.parseOrNull(simCountryIso);
        if (countryCode != null) {
            return countryCode;
        }
        // A non-empty value that fails to parse is an error rather than a fallback to the locale,
        // so getCountry throws too.
        String message = String.valueOf(TelephonyManager.class) + ".getSimCountryIso() returned an invalid ISO 3166-1 alpha-2 two-letter country code";
        throw new IllegalStateException(message);
    }
}

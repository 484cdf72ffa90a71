package eu.syrelio.common.extensions;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import app.country.a_2;
import app.country.c_2;
import app.country.d_2;

import java.util.Locale;

import app.kotlin.l_2;

public final class LocaleExtensionsKt {
    /**
     * Country of the SIM card, or of the current locale when the SIM reports none.
     */
    @io.a_2
    public static final a_2 getCountry(Context context) {
        l_2.f(context, "<this>");
        c_2 simCountry = getSimCountry(context);
        // The SIM country wins; the locale is only a fallback when no usable SIM country exists.
        return simCountry == null ? d_2.a(getCurrentLocale(context)) : simCountry;
    }

    public static final Locale getCurrentLocale(Context context) {
        l_2.f(context, "<this>");
        // Below API 24 only the single deprecated locale field exists; from 24 on, the first entry
        // of the locale list is the primary one.
        if (Build.VERSION.SDK_INT < 24) {
            Locale locale = context.getResources().getConfiguration().locale;
            l_2.e(locale, "locale");
            return locale;
        }
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        l_2.e(locale, "get(...)");
        return locale;
    }

    private static final c_2 getSimCountry(Context context) {
        TelephonyManager telephonyManager = ContextCompat.getSystemService(context, TelephonyManager.class);
        // A missing telephony service is treated like an absent SIM country.
        String simCountryIso = telephonyManager != null ? telephonyManager.getSimCountryIso() : null;
        if (simCountryIso == null) {
            return null;
        }
        // An empty string, as reported without a SIM, counts as no country and falls back to the
        // locale.
        if (simCountryIso.length() == 0) {
            simCountryIso = null;
        }
        if (simCountryIso == null) {
            return null;
        }
        c_2 countryCode = c_2.c.e(simCountryIso);
        if (countryCode != null) {
            return countryCode;
        }
        // A non-empty code that fails parsing is an error, not a fallback to the locale.
        String message = String.valueOf(TelephonyManager.class) + ".getSimCountryIso() returned an invalid ISO 3166-1 alpha-2 two-letter country code";
        throw new IllegalStateException(message.toString());
    }
}

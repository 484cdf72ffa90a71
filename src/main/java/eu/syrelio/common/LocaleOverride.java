/*
 * Decides which locale the app's resources use and builds a Context set up for it. A user-chosen
 * override is kept in the default shared preferences as language, country and variant joined by
 * semicolons. wrapContextWithLocale reads that override, checks locales against the supported
 * list, and either keeps the context or builds a Configuration whose locale comes first. From API
 * 24 the whole locale list is used, and before that a single locale. Both paths also change the
 * process-wide default locale.
 */
package eu.syrelio.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import androidx.core.os.LocaleListCompat;

import java.util.Locale;

import timber.log.Timber;

public class LocaleOverride {

    /**
     * Returns a list with locale first, followed by the old entries in their order with any copy
     * of locale left out. For example, old [de, fr] with en gives [en, de, fr], and old [de, en,
     * fr] with en also gives [en, de, fr]. The array has no extra slot when locale is already in
     * the list.
     */
    private static LocaleList prependLocale(Locale locale, LocaleList oldList) {
        Locale[] newList;
        if (oldList.indexOf(locale) >= 0) {
            newList = new Locale[oldList.size()];
        } else {
            newList = new Locale[oldList.size() + 1];
        }
        newList[0] = locale;
        for (int i = 0, j = 1; i < oldList.size(); i++) {
            Locale value = oldList.get(i);
            if (!value.equals(locale)) {
                newList[j] = value;
                j++;
            }
        }
        return LocaleListFactory.createLocaleList(newList);
    }

    /**
     * From API 24 reads the first locale of the list; before that reads the single locale field.
     */
    public static Locale getConfigurationLocale(Configuration configuration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return configuration.getLocales().get(0);
        }
        return configuration.locale;
    }

    /**
     * Returns null when nothing is stored. The text is split on semicolons with empty parts kept,
     * so "de;;" gives language de with an empty country and variant. A variant is used only when
     * there are exactly three parts.
     */
    public static Locale getOverrideLocale(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        String s = preferences.getString("override_locale", null);
        if (s == null) {
            return null;
        }
        String[] parts = s.split(";", -1);
        return new Locale(parts[0], parts[1], parts.length == 3 ? parts[2] : "");
    }

    public static boolean isLocaleSupported(
            Locale locale, String[] supportedLocales, Locale defaultLocale) {
        // Returns true at once when the two arguments are equal. Otherwise LocaleListCompat finds
        // the first match of the pair among the supported tags, and the result is true only when a
        // match exists and differs from locale.
        if (defaultLocale.equals(locale)) {
            return true;
        }
        Locale supported = LocaleListCompat.create(defaultLocale, locale).getFirstMatch(supportedLocales);

        return supported != null && !supported.equals(locale);
    }

    private static Configuration createLocalizedConfiguration(Configuration oldConfiguration, Locale targetLocale) {
        Configuration newConfiguration = new Configuration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setModernLocale(targetLocale, newConfiguration, oldConfiguration.getLocales());
        } else {
            setLegacyLocale(targetLocale, newConfiguration);
        }
        return newConfiguration;
    }

    /**
     * A null locale removes the stored override. commit writes synchronously, so the next
     * getOverrideLocale call already sees the change.
     */
    public static void saveOverrideLocale(Context context, Locale locale) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
        if (locale == null) {
            editor.remove("override_locale");
        } else {
            String language = locale.getLanguage();
            String country = locale.getCountry();
            String variant = locale.getVariant();
            editor.putString("override_locale", language + ";" + country + ";" + variant);
        }
        editor.commit();
    }

    private static void setLegacyLocale(Locale locale, Configuration config) {
        // Changes the JVM-wide default Locale as well as the configuration.
        Locale.setDefault(locale);
        config.setLocale(locale);
    }

    private static void setModernLocale(Locale locale, Configuration config, LocaleList oldList) {
        LocaleList newList = prependLocale(locale, oldList);
        // LocaleList.setDefault changes the process-wide default list, not only this
        // configuration.
        LocaleList.setDefault(newList);
        config.setLocales(newList);
    }

    private static Context createLocalizedContext(Context baseContext, Configuration baseConfiguration, Locale targetLocale) {
        Configuration newConfig = createLocalizedConfiguration(baseConfiguration, targetLocale);
        // Apply the new configuration to the system resources and return a
        // configuration context of the given context built from it.
        DisplayMetrics displayMetrics = baseContext.getResources().getDisplayMetrics();
        Resources.getSystem().updateConfiguration(newConfig, displayMetrics);
        return baseContext.createConfigurationContext(newConfig);
    }

    // Keeps the given context when no override is stored and the user's locale is supported;
    // otherwise applies the stored override or, without one, the default language.
    public static Context wrapContextWithLocale(Context context, String defaultLanguage, String[] supportedLocales) {
        Configuration baseConfiguration = context.getResources().getConfiguration();
        Locale userLocale = LocaleOverride.getConfigurationLocale(baseConfiguration);
        Locale overrideLocale = LocaleOverride.getOverrideLocale(context);

        Timber.d("User locale: %s", userLocale);
        Locale defaultLocale = new Locale(defaultLanguage);

        // For example, with defaultLanguage "de" and a user locale equal to new Locale("de"),
        // isLocaleSupported returns true at its equality test and the context comes back
        // unchanged.
        if (overrideLocale == null && LocaleOverride.isLocaleSupported(defaultLocale, supportedLocales, userLocale)) {
            Timber.d("User locale used. %s", userLocale);
            return context;
        }
        // When an override is stored it always takes precedence over the default language.
        Locale targetLocale = (overrideLocale == null) ? defaultLocale: overrideLocale;
        Timber.d("Overriding as %s", defaultLocale);
        return createLocalizedContext(context, baseConfiguration, targetLocale);
    }
}

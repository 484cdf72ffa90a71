/*
 * Wraps the LocaleList constructor, building a list from the given locales in their order.
 */
package eu.syrelio.common;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListFactory {
    public static LocaleList createLocaleList(Locale[] locales) {
        return new LocaleList(locales);
    }
}

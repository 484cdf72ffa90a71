/*
 * Singleton locale helpers. resolveAppLocale takes the locale from the context's configuration and
 * falls back to English when LocaleOverride rejects it for the supported language list.
 * filterSupportedLocales sorts the available locales by language, drops any that have a variant,
 * and then merges them with the supported language codes, keeping the locales whose language
 * matches. The merge works only if supportedLocales is in ascending order.
 */
package language;

import android.content.Context;

import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.res.Constants;

import eu.syrelio.common.LocaleOverride;

import kotlin.sequences.SequencesKt;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlin.comparisons.ComparisonsKt;

import kotlin.jvm.functions.Function1;

public final class LocaleUtils {

  public static final LocaleUtils INSTANCE = new LocaleUtils();

  private LocaleUtils() {
  }

  public final Locale resolveAppLocale(Context newBase) {
    Intrinsics.checkNotNullParameter(newBase, "newBase");
    Locale deviceLocale = LocaleOverride.getConfigurationLocale(newBase.getResources().getConfiguration());
    Locale defaultLocale = new Locale("en");
    // English is returned whenever this check fails, so the result never falls outside what the
    // check accepts.
    if (!LocaleOverride.isLocaleSupported(defaultLocale, Constants.SUPPORTED_LANGUAGES, deviceLocale)) {
      deviceLocale = defaultLocale;
    }
    Intrinsics.checkNotNull(deviceLocale);
    return deviceLocale;
  }

  public final List<Locale> filterSupportedLocales(Locale[] availableLocales, String[] supportedLocales) {
    Intrinsics.checkNotNullParameter(availableLocales, "availableLocales");
    Intrinsics.checkNotNullParameter(supportedLocales, "supportedLocales");

    List<Locale> result = new ArrayList<>();

    Iterator<String> langIterator = ArrayIteratorKt.iterator(supportedLocales);
    // Starts at the root locale, whose language sorts before any real language code, so the first
    // locale moves the cursor onto a supported code.
    Locale current = Locale.ROOT;

    Iterator<Locale> filtered = SequencesKt.filter(
        CollectionsKt.asSequence(ArraysKt.sortedWith(availableLocales, new LanguageComparator<>())),
        NoVariantPredicate.INSTANCE
    ).iterator();

    // Walks the sorted locales and the supported languages side by side
    while (filtered.hasNext()) {
      Locale locale = filtered.next();

      // Moves through the supported codes until one is not smaller than this locale's language.
      // Once the codes run out, no later locale can match, because the locales are sorted, so the
      // method returns early. Example: available de, en, fr with supported ["en", "fr"]: de moves
      // the cursor to en and is skipped, en matches, and fr moves it to fr and matches.
      while (locale.getLanguage().compareTo(current.getLanguage()) > 0) {
        if (!langIterator.hasNext()) return result;
        current = new Locale(langIterator.next());
      }

      // Several locales of the same language, such as en_US and en_GB, all match the same
      // supported code.
      if (Intrinsics.areEqual(locale.getLanguage(), current.getLanguage())) {
        result.add(locale);
      }
    }

    return result;
  }

  static final class NoVariantPredicate extends Lambda<Boolean> implements Function1<Locale, Boolean> {
    public static final NoVariantPredicate INSTANCE = new NoVariantPredicate();

    NoVariantPredicate() {
      super(1);
    }

    @Override
    public final Boolean invoke(Locale it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // Keeps only locales with an empty variant.
      return Intrinsics.areEqual(it.getVariant(), "");
    }
  }

  /**
   * Compares by language code only, and the merge above depends on this order.
   */
  public static final class LanguageComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
      return ComparisonsKt.compareValues(((Locale) a).getLanguage(), ((Locale) b).getLanguage());
    }
  }
}

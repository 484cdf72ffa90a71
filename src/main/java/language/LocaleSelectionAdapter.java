/*
 * Shows one row per locale, labelled with its country name in that locale's own language with the
 * first letter uppercased, and passes a tapped row's locale to the callback. For example,
 * Locale("fr", "FR") shows "France". A locale with no country gets an empty label.
 */
package language;

import app.binding.TextBinding;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import kotlin.text.StringsKt;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class LocaleSelectionAdapter extends LocaleAdapter {

  private final List<Locale> locales;
  private final Function1<Locale, Unit> onLocaleSelected;

  public LocaleSelectionAdapter(List<Locale> locales, Function1<? super Locale, Unit> onLocaleSelected) {
    super(locales);
    Intrinsics.checkNotNullParameter(locales, "locales");
    Intrinsics.checkNotNullParameter(onLocaleSelected, "onLocaleSelected");
    this.locales = locales;
    this.onLocaleSelected = (Function1) onLocaleSelected;
  }

  @Override
  public void onBindViewHolder(LocaleViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    TextBinding binding = holder.getBinding();
    Locale locale = locales.get(position);
    // The country is named in the row's own locale, not in the app's current language.
    binding.contentText.setText(StringsKt.capitalize(locale.getDisplayCountry(locale)));
    // The listener captures this position's locale and replaces the previous listener when the row
    // is bound again.
    binding.getRoot().setOnClickListener(v -> notifyLocaleSelected(LocaleSelectionAdapter.this, locale, v));
  }

  private static final void notifyLocaleSelected(LocaleSelectionAdapter this$0, Locale $locale, View view) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullParameter($locale, "$locale");
    this$0.onLocaleSelected.invoke($locale);
  }

}

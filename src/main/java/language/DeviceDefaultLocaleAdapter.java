/*
 * Shows one row per locale and reports a tapped row's locale to the callback. Locale.ROOT stands
 * for the device default: its label fills a string resource with the capitalized display name of
 * deviceDefault, written in that locale's own language. Any other locale shows its capitalized
 * language name in its own language, so "fr" shows "Français".
 */
package language;

import app.binding.TextBinding;

import kotlin.jvm.internal.Intrinsics;

import app.res.ResourceIdGroupD;

import android.view.View;

import kotlin.text.StringsKt;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class DeviceDefaultLocaleAdapter extends LocaleAdapter {

  /**
   * Rows are read by position from this constructor list, not from a list given to
   * ListAdapter.submitList.
   */
  private final List<Locale> locales;
  /**
   * Used only to build the label of the Locale.ROOT row.
   */
  private final Locale deviceDefault;
  private final Function1<Locale, Unit> onLanguageSelected;

  public DeviceDefaultLocaleAdapter(List<Locale> locales, Locale deviceDefault, Function1<? super Locale, Unit> onLanguageSelected) {
    super(locales);
    Intrinsics.checkNotNullParameter(locales, "locales");
    Intrinsics.checkNotNullParameter(deviceDefault, "deviceDefault");
    Intrinsics.checkNotNullParameter(onLanguageSelected, "onLanguageSelected");
    this.locales = locales;
    this.deviceDefault = deviceDefault;
    this.onLanguageSelected = (Function1) onLanguageSelected;
  }

  @Override
  public void onBindViewHolder(LocaleViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    TextBinding binding = holder.getBinding();
    // Position must be within locales, or get throws.
    Locale locale = locales.get(position);

    // The root locale stands for "use the device default"
    String label = Intrinsics.areEqual(locale, Locale.ROOT)
            ? binding.getRoot().getContext().getString(ResourceIdGroupD.setting_language_default, StringsKt.capitalize(deviceDefault.getDisplayName(deviceDefault)))
            : StringsKt.capitalize(locale.getDisplayLanguage(locale));

    Intrinsics.checkNotNull(label);

    binding.contentText.setText(label);

    // The listener captures this position's locale, so a recycled row that is bound again gets a
    // listener for its new locale.
    binding.getRoot().setOnClickListener(v -> notifyLocaleSelected(DeviceDefaultLocaleAdapter.this, locale, v));
  }

  /**
   * Hands the captured locale to the selection callback. The clicked view is ignored.
   */
  private static final void notifyLocaleSelected(DeviceDefaultLocaleAdapter this$0, Locale $locale, View view) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullParameter($locale, "$locale");
    this$0.onLanguageSelected.invoke($locale);
  }

}

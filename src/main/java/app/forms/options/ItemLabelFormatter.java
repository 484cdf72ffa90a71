/*
 * Turns a form option into its display text, resolved against the context of the selection label's
 * value view. The multi-select model passes it to joinToString to build the joined label.
 */
package app.forms.options;

import android.content.Context;

import kotlin.jvm.internal.Lambda;

import eu.syrelio.forms.FormOption;

import kotlin.jvm.functions.Function1;

import text.Text;

import view.binding.ButtonIconTwoTextBinding;

// Resolves the display text of an option for the joined selection label.
final class ItemLabelFormatter extends Lambda<CharSequence> implements Function1<FormOption, CharSequence> {
  final ButtonIconTwoTextBinding binding;

  ItemLabelFormatter(ButtonIconTwoTextBinding binding) {
    // Declares an arity of one for the Kotlin lambda base class.
    super(1);
    this.binding = binding;
  }

  @Override
  public final CharSequence invoke(FormOption it) {
    final Text text = it.getValue();
    final Context context = binding.value.getContext();
    return text.resolve(context);
  }
}

/*
 * Passes the single selection emitted by the dialog to the text option model's current text
 * listener.
 */
package app.forms.options;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * Forwards the selected text from the dialog to the text listener.
 */
final class TextForwarder extends Lambda implements Function1 {
  final TextOptionModel model;

  TextForwarder(TextOptionModel model) {
    super(1);
    this.model = model;
  }

  public final void forwardText(String text) {
    // Looked up on each emission; a null listener means the chosen text is discarded.
    Function1 listener = TextOptionModel.getTextListener(model);
    if (listener != null) {
      listener.invoke(text);
    }
  }

  @Override
  public Object invoke(Object text) {
    forwardText((String) text);
    return Unit.INSTANCE;
  }
}

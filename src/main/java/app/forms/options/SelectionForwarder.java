/*
 * Adapts the selection dialog's emission into a call on the multi-select model's current selection
 * listener.
 */
package app.forms.options;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.util.List;

// Forwards a selection emitted by the dialog to the model's selection listener.
final class SelectionForwarder extends Lambda implements Function1 {
  final MultiSelectOptionModel model;

  SelectionForwarder(MultiSelectOptionModel model) {
    super(1);
    this.model = model;
  }

  public final void forwardSelection(List<String> selection) {
    // Read when the selection is emitted, not when the dialog opened, so the most recently set
    // listener receives it. With none set, the selection is dropped.
    Function1 listener = MultiSelectOptionModel.getSelectionListener(model);
    if (listener != null) {
      listener.invoke(selection);
    }
  }

  @Override
  public Object invoke(Object selection) {
    forwardSelection((List) selection);
    return Unit.INSTANCE;
  }
}

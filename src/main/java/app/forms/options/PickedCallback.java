/*
 * Receives the text chosen in a PickerRow prompt and passes it to that row's onPicked callback.
 * The callback is looked up at delivery time, and if none is set the text is dropped. invoke
 * adapts deliver to Function1 and returns Unit.
 */
package app.forms.options;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PickedCallback extends Lambda<Unit> implements Function1<String, Unit> {
    final PickerRow picker;

    PickedCallback(PickerRow pickerRow) {
        super(1);
        this.picker = pickerRow;
    }

    public final void deliver(String text) {
        Function1 function1 = PickerRow.access$getOnPicked(this.picker);
        if (function1 != null) {
            // Null text throws NullPointerException here, but only when a callback is set.
            Intrinsics.checkNotNull(text);
            function1.invoke(text);
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(String text) {
        deliver(text);
        return Unit.INSTANCE;
    }
}

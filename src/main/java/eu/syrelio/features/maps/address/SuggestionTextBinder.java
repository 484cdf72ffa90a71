/*
 * Puts a missing-number label into the input view with a trailing space, ready for the number to
 * be typed after it, then asks the view to show its error state.
 */
package eu.syrelio.features.maps.address;

import eu.syrelio.features.maps.order.target.AddressInputView;
import eu.syrelio.features.maps.order.target.AddressText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SuggestionTextBinder extends Lambda<Unit> implements Function1<String, Unit> {
    final AddressInputView view;

    SuggestionTextBinder(AddressInputView addressInputView) {
        super(1);
        this.view = addressInputView;
    }

    @Override
    public Unit invoke(String text) {
        bindText(text);
        return Unit.INSTANCE;
    }

    public final void bindText(String text) {
        // Example: "Main Street" becomes "Main Street " in both text arguments; the middle
        // argument is null.
        this.view.setText(new AddressText(text + " ", null, text + " "));
        this.view.showError();
    }
}

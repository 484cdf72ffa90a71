/*
 * Adapts a click on a PhoneNumber into a call on a CallOnlyView: invoke unwraps the number string,
 * and onNumberClicked passes it to CallOnlyView.callNumber with the receiver.
 */
package eu.syrelio.features.maps.order.callonly;

import eu.syrelio.common.PhoneNumber;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class NumberClickHandler extends FunctionReferenceImpl implements Function1 {

    @Override
    public Object invoke(Object phoneNumber) {
        onNumberClicked(((PhoneNumber) phoneNumber).getNumber());
        return Unit.INSTANCE;
    }

    public final void onNumberClicked(String number) {
        Intrinsics.checkNotNullParameter(number, "p0");
        CallOnlyView.callNumber((CallOnlyView) this.receiver, number);
    }

    NumberClickHandler(Object receiver) {
        // The receiver must be a CallOnlyView, because onNumberClicked casts it to one.
        super(1, receiver, CallOnlyView.class, "onNumberClicked", "onNumberClicked-N_m8pW4(Ljava/lang/String;)V", 0);
    }
}

/*
 * Function object bound to a SchedulePickerView. Invoking it calls the view's clearValue through
 * clearValueOf, which sends null to the view's listener. The view hands it to the time wheel's
 * controller.
 */
package eu.syrelio.features.maps.order.mandatory;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class ClearTimeAction extends FunctionReferenceImpl implements Function0 {
    @Override
    public Object invoke() {
        clear();
        return Unit.INSTANCE;
    }

    public final void clear() {
        SchedulePickerView.clearValueOf((SchedulePickerView)(this.receiver));
    }

    ClearTimeAction(Object receiver) {
        super(0, receiver, SchedulePickerView.class, "clearValue", "clearValue()V", 0);
    }

}

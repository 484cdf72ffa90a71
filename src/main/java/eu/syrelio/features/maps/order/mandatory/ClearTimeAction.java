package eu.syrelio.features.maps.order.mandatory;

import jm.Unit;

import wm.Function0;

import app.kotlin.FunctionReferenceImpl;

/**
 * Same behaviour as ClearValueAction, used by the time wheel: the listener receives null.
 */
final class ClearTimeAction extends FunctionReferenceImpl implements Function0 {
    @Override
    public Object b() {
        clear();
        return Unit.a;
    }

    public final void clear() {
        SchedulePickerView.clearValueOf((SchedulePickerView)(this.b_5));
    }

    ClearTimeAction(Object receiver) {
        super(0, receiver, SchedulePickerView.class, "clearValue", "clearValue()V", 0);
    }

}

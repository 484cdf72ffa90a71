/*
 * Makes the same bound call to SchedulePickerView.clearValue as the time wheel's clear action, but
 * the view hands this one to the date wheel's controller. Invoking it sends null to the view's
 * listener and returns Unit.
 */
package eu.syrelio.features.maps.order.mandatory;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class ClearValueAction extends FunctionReferenceImpl implements Function0{
    @Override
    public Object invoke() {
        clear();
        return Unit.INSTANCE;
    }

    public final void clear() {
        SchedulePickerView.clearValueOf((SchedulePickerView)this.receiver);
    }

    ClearValueAction(Object receiver) {
        super(0, receiver, SchedulePickerView.class, "clearValue", "clearValue()V", 0);
    }
}

/*
 * Callback given to the schedule picker. It writes each picked schedule into an ObjectRef shared
 * with SchedulePickerDialogs, whose OK button reads that reference.
 */
package eu.syrelio.features.order.confirmation;

import eu.syrelio.api.model.order.OptionValue;
import eu.syrelio.api.model.order.OptionValueEmpty;
import eu.syrelio.api.model.order.OptionValueSchedule;
import eu.syrelio.api.model.order.StationScheduleDateTime;

import kotlin.Unit;

final class ScheduleChangeListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final kotlin.jvm.internal.Ref.ObjectRef<OptionValue> optionValue;
    final String optionId;
    final String optionType;

    ScheduleChangeListener(kotlin.jvm.internal.Ref.ObjectRef<OptionValue> optionValue, String optionId, String optionType) {
        super(1);
        this.optionValue = optionValue;
        this.optionId = optionId;
        this.optionType = optionType;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object o) {
        onScheduleSelected((StationScheduleDateTime) o);
        return Unit.INSTANCE;
    }

    public final void onScheduleSelected(@org.jetbrains.annotations.Nullable StationScheduleDateTime schedule) {
        // A null schedule stores an OptionValueEmpty carrying the option's id and type. A non-null
        // schedule stores an OptionValueSchedule with the fixed type string "StationSchedule"
        // instead of optionType.
        this.optionValue.element = schedule == null ? new OptionValueEmpty(this.optionId, this.optionType) : new OptionValueSchedule(this.optionId, schedule, "StationSchedule");
    }
}

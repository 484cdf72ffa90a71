/*
 * Moshi ToJson converter that writes an OptionValueSchedule as an OptionValueString with the same
 * id and type, replacing the schedule value by that value's id, or by null when the option has no
 * value.
 */
package eu.syrelio.di.app;

import eu.syrelio.api.model.order.OptionValueSchedule;
import eu.syrelio.api.model.order.OptionValueString;
import eu.syrelio.api.model.order.StationScheduleDateTime;

import com.squareup.moshi.ToJson;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduleConverter {

  @ToJson
  public final OptionValueString toJson(OptionValueSchedule option) {
    Intrinsics.checkNotNullParameter(option, "option");
    StationScheduleDateTime value;
    return new OptionValueString(option.getId(), option.getType(), (value = option.getValue()) != null ? value.getId() : null);
  }
}

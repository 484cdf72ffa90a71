/*
 * Gives a MandatoryScheduleOptionFragment its ApiService by writing the fragment's field directly.
 */
package eu.syrelio.features.maps.order.mandatory;

import api.ApiService;

public final class ScheduleFragmentBinder {

    public static void bindSchedule(MandatoryScheduleOptionFragment scheduleFragment, ApiService apiService) {
        scheduleFragment.apiService = apiService;
    }
}

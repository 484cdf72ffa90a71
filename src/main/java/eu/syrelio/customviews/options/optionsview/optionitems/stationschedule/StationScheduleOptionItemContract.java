/*
 * Defines the two sides of a schedule option: the presenter holds a chosen schedule time or a
 * reset state and supplies calendar fields, and the view shows either one.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.stationschedule;

import eu.syrelio.api.model.StationScheduleDateTime;

public interface StationScheduleOptionItemContract
{
    interface View
    {
        void showResetDate();
        void showSelectedDate(StationScheduleDateTime selectedDateTime);
    }

    interface Presenter
    {
        void initialize();
        void resetDate();
        void setSelectedDateTime(StationScheduleDateTime selectedDateTime);
        int getYear();
        int getMonth();
        int getDay();
    }
}

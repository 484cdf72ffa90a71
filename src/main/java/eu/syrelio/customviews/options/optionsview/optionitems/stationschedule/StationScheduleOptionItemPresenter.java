/*
 * Keeps the chosen schedule entry and a calendar, and forwards changes to the view. Setting a time
 * shows it at once. Resetting clears the entry, replaces the calendar with the current time and
 * shows the reset state. initialize redisplays an earlier choice for a rebuilt view. The date
 * getters read only the calendar.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.stationschedule;

import eu.syrelio.api.model.StationScheduleDateTime;

import java.util.Calendar;

public class StationScheduleOptionItemPresenter implements StationScheduleOptionItemContract.Presenter
{
    private StationScheduleOptionItemContract.View mViews;
    private Calendar mCalendar;
    private StationScheduleDateTime mSelectedDateTime;

    public StationScheduleOptionItemPresenter(StationScheduleOptionItemContract.View views, Calendar calendar)
    {
        mViews = views;
        mCalendar = calendar;
    }

    @Override
    public void resetDate()
    {
        mCalendar = Calendar.getInstance();
        mSelectedDateTime = null;

        mViews.showResetDate();
    }

    @Override
    public void setSelectedDateTime(StationScheduleDateTime selectedDateTime)
    {
        mSelectedDateTime = selectedDateTime;

        mViews.showSelectedDate(mSelectedDateTime);
    }

    @Override
    public void initialize()
    {
        if (mSelectedDateTime != null)
        {
            mViews.showSelectedDate(mSelectedDateTime);
        }
    }

    @Override
    public int getYear()
    {
        return mCalendar.get(Calendar.YEAR);
    }

    @Override
    public int getMonth()
    {
        // Zero-based like Calendar.MONTH, so January is 0.
        return mCalendar.get(Calendar.MONTH);
    }

    @Override
    public int getDay()
    {
        return mCalendar.get(Calendar.DAY_OF_MONTH);
    }
}

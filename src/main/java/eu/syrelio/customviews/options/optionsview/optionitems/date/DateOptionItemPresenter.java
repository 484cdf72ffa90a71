/*
 * Keeps one Calendar that the date and time pickers fill in field by field through the save
 * methods, and whose fields the getters read to seed those dialogs. initialize restores the fields
 * from a stored timestamp or asks for the initial state. prepareDate clamps the assembled time to
 * no earlier than now and hands it to the view to display and store. resetDate discards the edits
 * by starting from a fresh calendar.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.date;

import androidx.annotation.Nullable;

import eu.syrelio.api.model.options.optionmodels.OptionDate;
import eu.syrelio.api.model.options.optionrequest.DateResultData;

import java.util.Calendar;

public class DateOptionItemPresenter implements DateOptionItemContract.Presenter {
  private DateOptionItemContract.View mViews;
  /**
   * Mutable calendar built up piece by piece. resetDate replaces it, so holding a reference to it
   * elsewhere is unreliable.
   */
  private Calendar mCalendar;

  public DateOptionItemPresenter(DateOptionItemContract.View views, Calendar calendar) {
    mViews = views;
    mCalendar = calendar;
  }

  public void initialize(OptionDate optionData, @Nullable DateResultData dateResultData) {
    if (dateResultData == null) {
      mViews.showInitialDateState();
    } else {
      final long selectedTimestamp = dateResultData.getSelectedTimestamp();
      // A timestamp of zero counts as no date chosen, the same as null data. The view stores 0 for
      // the immediate state.
      if (selectedTimestamp == 0L) {
        mViews.showInitialDateState();
      } else {

        // A separate calendar is used only to split the timestamp into fields. Those fields are
        // then copied into mCalendar, so later pickers open at the restored date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(selectedTimestamp);

        saveYear(calendar.get(Calendar.YEAR));
        saveMonth(calendar.get(Calendar.MONTH));
        saveDay(calendar.get(Calendar.DAY_OF_MONTH));

        saveMinute(calendar.get(Calendar.MINUTE));
        saveHour(calendar.get(Calendar.HOUR_OF_DAY));

        // showDate rather than showDateAndSave, so restoring a value displays it without storing
        // it again.
        mViews.showDate(selectedTimestamp);
      }
    }

    // Checked after both branches, so a stored date still shows but cannot be edited.
    if (optionData.isReadonly()) {
      mViews.showReadOnly();
    }
  }

  public void resetDate() {
    // A fresh instance holds the current time, so the next date dialog opens at today.
    mCalendar = Calendar.getInstance();
    mViews.showInitialDateState();
  }

  public void prepareDate() {
    long currentMs = System.currentTimeMillis();
    long timeInMillis = mCalendar.getTimeInMillis();
    // Times in the past are raised to now. For example, picking 10:00 at 10:05 shows and stores
    // 10:05, while picking 11:00 keeps 11:00.
    long dateToShow = timeInMillis >= currentMs ? timeInMillis : currentMs;
    mViews.showDateAndSave(dateToShow);
  }

  public void saveYear(int year) {
    mCalendar.set(Calendar.YEAR, year);
  }

  public void saveMonth(int month) {
    mCalendar.set(Calendar.MONTH, month);
  }

  public void saveDay(int day) {
    mCalendar.set(Calendar.DAY_OF_MONTH, day);
  }

  public void saveHour(int hour) {
    mCalendar.set(Calendar.HOUR_OF_DAY, hour);
  }

  public void saveMinute(int minute) {
    mCalendar.set(Calendar.MINUTE, minute);
  }

  public int getYear() {
    return mCalendar.get(Calendar.YEAR);
  }

  public int getMonth() {
    return mCalendar.get(Calendar.MONTH);
  }

  public int getDay() {
    return mCalendar.get(Calendar.DAY_OF_MONTH);
  }

  public int getHour() {
    return mCalendar.get(Calendar.HOUR_OF_DAY);
  }

  public int getMinute() {
    return mCalendar.get(Calendar.MINUTE);
  }
}

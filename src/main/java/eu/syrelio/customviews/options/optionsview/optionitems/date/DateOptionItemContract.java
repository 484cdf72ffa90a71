/*
 * Defines the view-presenter contract for a date-and-time option. The presenter keeps the date
 * parts that the pickers enter and supplies them to seed the dialogs. It tells the view to show
 * the initial no-date state, to show a date, to show a date and also store it, or to switch to
 * read-only mode.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.date;

import androidx.annotation.Nullable;

import eu.syrelio.api.model.options.optionmodels.OptionDate;
import eu.syrelio.api.model.options.optionrequest.DateResultData;

public interface DateOptionItemContract {
  interface View {
    void showDate(long dateInMilliseconds);

    void showDateAndSave(long dateInMilliseconds);

    void showInitialDateState();

    void showReadOnly();
  }

  interface Presenter {
    void initialize(OptionDate optionData, @Nullable DateResultData
        dateResultData);

    void resetDate();

    void prepareDate();

    void saveYear(int year);

    void saveMonth(int month);

    void saveDay(int day);

    void saveHour(int hour);

    void saveMinute(int minute);

    int getYear();

    int getMonth();

    int getDay();

    int getHour();

    int getMinute();
  }
}

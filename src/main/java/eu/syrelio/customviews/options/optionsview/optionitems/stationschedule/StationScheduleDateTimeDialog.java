/*
 * Shows an alert dialog with a date picker covering the next 30 days and a time picker filled from
 * the backend schedule for one product, station and date. show builds the date titles and layout,
 * and times load when the dialog appears and again each time the date changes. Each load cancels
 * the previous subscription, waits 500 ms and rebuilds the time picker on the main thread.
 * Choosing a time whose date differs from the selected day moves the date picker one day forward
 * and reloads. OK hands the schedule entry under the time picker to the registered listener.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.stationschedule;

import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import eu.syrelio.R;
import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.model.StationScheduleDateTime;
import eu.syrelio.common.TaxiColorCompat;
import eu.syrelio.customviews.options.optionsview.optionitems.stationschedule.vh.StationDateDialogViewHolder;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StationScheduleDateTimeDialog
{

    /**
     * Number of days offered, starting today; it also bounds how far the time listener may advance
     * the date picker.
     */
    public static final int MAX_DATE_COUNT = 30;
    public static final int STRINGIFIED_DATE_COUNT = 3;
    /**
     * Delay in milliseconds applied to each time request before its result is delivered.
     */
    public static final int LOADING_DELAY = 500;
    private final Context mContext;
    private final ApiService mApiService;
    private final String mProductID;
    private final String mStationID;
    private final int mProductColor;
    /**
     * Day strings as day.month.year with two-digit day and month, indexed like the date picker and
     * sent to the API.
     */
    private String[] mDates;

    /**
     * Last schedule returned by the API; time picker index i selects entry i.
     */
    private List<StationScheduleDateTime> mDateList;
    private String[] mTimeStrings;
    private String[] mDateStringTitles;

    private NumberPicker mTimePicker;
    private StationDateDialogViewHolder mViewHolder;
    private Subscription mTimeLoadingSubscription;

    private ScheduleDateTimeSelectedListener mScheduleDateTimeSelectedListener;

    public StationScheduleDateTimeDialog(Context context,
                                         ApiService apiService,
                                         String productID,
                                         String stationID,
                                         int productColor)
    {

        mContext = context;
        mApiService = apiService;
        mProductID = productID;
        mStationID = stationID;
        mProductColor = productColor;
    }

    private DialogInterface.OnClickListener mOnDateSelectedListener = new DialogInterface.OnClickListener()
    {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            // With an empty schedule the picker still shows one blank entry at 0, so get(0) throws
            // and is caught, and OK then does nothing.
            try
            {
                // mTimePicker is null while times load, so pressing OK during a load selects
                // nothing.
                if (mScheduleDateTimeSelectedListener != null && mTimePicker != null)
                {
                    mScheduleDateTimeSelectedListener.onStationScheduleSelected(mDateList.get(mTimePicker.getValue()));
                }
            }
            catch (IndexOutOfBoundsException ignored)
            {
            }
        }
    };

    private NumberPicker.OnValueChangeListener mOnValueChangeListener = new NumberPicker.OnValueChangeListener()
    {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal)
        {
            // Reads the date picker, which already holds the new index, and reloads times for that
            // day.
            loadTimes(mViewHolder.datePicker.getValue());
        }
    };

    public void show(String title)
    {
        prepareDateTitles();

        View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_station_date, null, false);

        mViewHolder = new StationDateDialogViewHolder(layout);

        // Picker index i shows title i and stands for date i in mDates.
        mViewHolder.datePicker.setDisplayedValues(mDateStringTitles);
        mViewHolder.datePicker.setMinValue(0);
        mViewHolder.datePicker.setOnValueChangedListener(mOnValueChangeListener);
        mViewHolder.datePicker.setMaxValue(mDateStringTitles.length - 1);
        mViewHolder.datePicker.setWrapSelectorWheel(false);
        mViewHolder.datePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        TaxiColorCompat.tintProgressBar(mViewHolder.progress, mProductColor);

        final AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setView(layout)
                .setTitle(title)
                .setPositiveButton(android.R.string.ok, mOnDateSelectedListener)
                .create();
        // Times load only once the dialog is showing, since the positive button recoloured here
        // exists only after show.
        dialog.setOnShowListener(new DialogInterface.OnShowListener()
        {
            @Override
            public void onShow(DialogInterface dialogInterface)
            {
                loadTimes(0);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(mProductColor);
            }
        });
        dialog.show();
    }

    /**
     * Hides and empties the picker area and clears mTimePicker first, so a stale picker cannot be
     * read while the new request runs.
     */
    private void loadTimes(int dateIndex)
    {
        mViewHolder.progress.setVisibility(View.VISIBLE);
        mViewHolder.vgPicker.setVisibility(View.GONE);
        mViewHolder.vgPicker.removeAllViews();
        mTimePicker = null;

        String date = mDates[dateIndex];
        // Cancelling the earlier request keeps a late answer for a previous date from replacing
        // the current day's list.
        if (mTimeLoadingSubscription != null && !mTimeLoadingSubscription.isUnsubscribed())
        {
            mTimeLoadingSubscription.unsubscribe();
        }

        // The request runs on the io scheduler. After the delay, the result reaches the observer
        // on the main thread, where views may be changed.
        mTimeLoadingSubscription = mApiService
                .getStationScheduleDateTimes(mProductID, mStationID, date)
                .subscribeOn(Schedulers.io())
                .delay(LOADING_DELAY, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mDateTimeObserver);
    }

    private Observer<List<StationScheduleDateTime>> mDateTimeObserver = new Observer<List<StationScheduleDateTime>>()
    {
        @Override
        public void onCompleted()
        {
            // setTimeValues has already hidden the progress in onNext; the picker area becomes
            // visible only on completion.
            mViewHolder.progress.setVisibility(View.GONE);
            mViewHolder.vgPicker.setVisibility(View.VISIBLE);
        }

        @Override
        public void onError(Throwable e)
        {
            // On error the picker area stays hidden, so no time can be chosen for that date.
            mViewHolder.progress.setVisibility(View.GONE);
        }

        @Override
        public void onNext(List<StationScheduleDateTime> schedule)
        {
            mDateList = schedule;
            setTimeValues();
        }
    };

    private void setTimeValues()
    {
        prepareTimeTitles();

        mViewHolder.progress.setVisibility(View.GONE);
        mViewHolder.vgPicker.removeAllViews();
        mTimePicker = new NumberPicker(mContext);
        mTimePicker.setDisplayedValues(null);
        mTimePicker.setMinValue(0);
        // An empty schedule still gets the range 0..0 and one blank entry, so the picker has a
        // value to display. Three entries give 0..2 with their titles.
        mTimePicker.setMaxValue(mTimeStrings.length == 0 ? 0 : mTimeStrings.length - 1);
        mTimePicker.setWrapSelectorWheel(false);
        mTimePicker.setValue(0);
        mTimePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mTimePicker.setDisplayedValues(mTimeStrings.length == 0 ? new String[]{""} : mTimeStrings);
        mTimePicker.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

            }
        });

        mTimePicker.setOnValueChangedListener(mOnTimeChangedListener);

        mViewHolder.vgPicker.addView(mTimePicker);
    }

    private NumberPicker.OnValueChangeListener mOnTimeChangedListener = new NumberPicker.OnValueChangeListener()
    {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal)
        {
            // Compares the entry's date, the text before its first space, with the selected day.
            // If they differ and a next day exists, the date picker advances: index 4 moves to 5,
            // while at index 29 nothing happens.
            StationScheduleDateTime dateTime = mDateList.get(mTimePicker.getValue());
            int dateIndex = mViewHolder.datePicker.getValue();

            if (!mDates[dateIndex].equals(dateTime.getDate().split(" ")[0]) && dateIndex + 1 < MAX_DATE_COUNT)
            {
                mViewHolder.datePicker.setValue(dateIndex + 1);
                loadTimes(dateIndex + 1);
            }
        }
    };

    private void prepareDateTitles()
    {
        // Starts from the current day and steps one day per iteration. Setting DATE past the
        // month's end rolls over in a lenient Calendar, so day 31 plus one becomes day 1 of the
        // next month.
        Calendar current = Calendar.getInstance();

        mDateStringTitles = new String[MAX_DATE_COUNT];
        mDates = new String[MAX_DATE_COUNT];
        for (int i = 0; i < MAX_DATE_COUNT; i++)
        {
            int date = current.get(Calendar.DATE);
            String fullDateString = getValueWithLeadingZero(date)
                    + "." + getValueWithLeadingZero(current.get(Calendar.MONTH) + 1)
                    + "." + current.get(Calendar.YEAR);

            mDates[i] = fullDateString;
            mDateStringTitles[i] = getStringifiedDate(i, fullDateString);

            current.set(Calendar.DATE, date + 1);
        }
    }

    /**
     * Pads single digits: 7 becomes 07, and 12 stays 12.
     */
    private String getValueWithLeadingZero(int value)
    {
        return (value < 10 ? "0" : "") + value;
    }

    /**
     * Indexes 0, 1 and 2 get the today, tomorrow and tomorrow2 strings; any other index keeps the
     * numeric date.
     */
    private String getStringifiedDate(int index, String defaultText)
    {
        if (index < 0 || index > 2) //because first three should be replaced by strings
        {
            return defaultText;
        }

        switch (index)
        {
            case 0:
                return mContext.getString(R.string.date_today);
            case 1:
                return mContext.getString(R.string.date_tomorrow);
            default:
                return mContext.getString(R.string.date_tomorrow2);
        }
    }

    /**
     * Each title is the second space-separated part of the entry's name, so a name of the form "A
     * B" yields "B". A name without a space throws ArrayIndexOutOfBoundsException.
     */
    private void prepareTimeTitles()
    {
        mTimeStrings = new String[mDateList.size()];

        for (int i = 0; i < mDateList.size(); i++)
        {
            StationScheduleDateTime data = mDateList.get(i);

            StringBuilder builder = new StringBuilder();

            String[] dateTime = data.getName().split(" ");
            builder.append(dateTime[1]);

            mTimeStrings[i] = builder.toString();
        }
    }

    /**
     * Must be set before OK is pressed; with no listener set, the selection is dropped.
     */
    public void setScheduleDateTimeSelectedListener(ScheduleDateTimeSelectedListener scheduleDateTimeSelectedListener)
    {
        mScheduleDateTimeSelectedListener = scheduleDateTimeSelectedListener;
    }

    public interface ScheduleDateTimeSelectedListener
    {
        void onStationScheduleSelected(StationScheduleDateTime selectedDateTime);
    }
}

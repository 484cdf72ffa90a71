/*
 * Binds a date-and-time option row, with a DateOptionItemPresenter holding the date being edited.
 * Tapping the row opens a date picker whose result chains into a time picker. The presenter then
 * clamps the combined time to now or later and calls back to display and store it. A shown date is
 * written as an option into MultiOrderData, set as the start date on the current order data
 * holder, and pushed to the map marker when one exists. Resetting shows the immediate label,
 * stores 0, removes the option and clears the start date. Options flagged for reload notify the
 * product reload callback after a reset or a completed pick.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.date.vh;

import android.content.res.Resources;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import eu.syrelio.R;
import eu.syrelio.api.model.options.optionmodels.OptionDate;
import eu.syrelio.api.model.options.optionrequest.DateResultData;
import eu.syrelio.api.model.options.optionrequest.OptionData;
import eu.syrelio.common.DateHelper;
import eu.syrelio.customviews.map.mapmarker.UltimateMarker;
import eu.syrelio.customviews.options.OptionViewHolderCallback;
import eu.syrelio.customviews.options.optionsview.optionitems.date.DateOptionItemContract;
import eu.syrelio.customviews.options.optionsview.optionitems.date.DateOptionItemPresenter;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.Bindable;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.OptionChangedCallback;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.OptionsRecyclerViewAdapter;
import eu.syrelio.storage.MultiOrderData;

import java.util.Calendar;

public class DateViewHolder extends DateOptionItemViewViewHolder implements Bindable<OptionDate>,
    DateOptionItemContract.View {

  /**
   * Margin subtracted from the current time when setting the date picker's minimum, so the minimum
   * lies one second before now.
   */
  private static final int MIN_DATE_MS_DIFF = 1000;

  private OptionChangedCallback mOptionChangedCallback;
  private OptionDate mOptionData;
  private OptionData<DateResultData> mOption;
  private OptionViewHolderCallback mProductReloadCallback;

  private View.OnClickListener mOnResetClickListener = new View.OnClickListener() {
    // The reset ends in showInitialDateState, which removes the stored option before any reload
    // runs.
    @Override public void onClick(View v) {
      mPresenter.resetDate();
      sendReloadIfNecessary();
    }
  };

  private View.OnClickListener mOnSelectedDateClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      showDateDialog();
    }
  };

  /**
   * Stores the picked year, month and day, then opens the time picker. The dialog is built lazily,
   * seeded with the presenter's hour and minute, and coloured with the product colour set by
   * showDateDialog.
   */
  private DatePickerDialog.OnDateSetListener mOnDateSetListener = new DatePickerDialog.OnDateSetListener() {
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
      mPresenter.saveYear(year);
      mPresenter.saveMonth(monthOfYear);
      mPresenter.saveDay(dayOfMonth);

      if (mTimeDialogFragment == null) {
        mTimeDialogFragment = TimePickerDialog.newInstance(mOnTimeSetListener, mPresenter.getHour(),
            mPresenter.getMinute(), true);

        mTimeDialogFragment.setAccentColor(mProductColor);
        mTimeDialogFragment.setOkColor(mProductColor);
        mTimeDialogFragment.setCancelColor(mProductColor);
      }

      // The title is cleared on every show, including when an existing dialog is reused.
      mTimeDialogFragment.setTitle("");
      mTimeDialogFragment.show(mParentActivity.getSupportFragmentManager(), "timepicker");
    }
  };

  private TimePickerDialog.OnTimeSetListener mOnTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
    @Override public void onTimeSet(TimePickerDialog view, int hour, int minute, int second) {
      mPresenter.saveHour(hour);
      mPresenter.saveMinute(minute);

      // prepareDate calls back into showDateAndSave, so the clamped time is displayed and stored
      // before the option-changed callback runs.
      mPresenter.prepareDate();
      sendOptionChanged();
      // Dropping the dialog means the next date pick builds a new one seeded with the hour and
      // minute just saved.
      mTimeDialogFragment = null;
      sendReloadIfNecessary();
    }
  };

  private AppCompatActivity mParentActivity;
  private TimePickerDialog mTimeDialogFragment;
  private UltimateMarker mUltimateMarker;
  private DateOptionItemContract.Presenter mPresenter;
  private MultiOrderData mMultiOrderData;
  private int mProductColor;

  public DateViewHolder(AppCompatActivity parentActivity, View itemView,
      MultiOrderData multiOrderData, UltimateMarker ultimateMarker) {
    super(itemView);
    mParentActivity = parentActivity;
    mMultiOrderData = multiOrderData;
    mUltimateMarker = ultimateMarker;
    mPresenter = new DateOptionItemPresenter(this, Calendar.getInstance());
  }

  private void extractColor() {
    // The selected product must be non-null here, or this throws before the dialog opens.
    mProductColor =
        mMultiOrderData.getSelectedProduct().getProductOrDefaultColorAsInt(tvDateTitle.getContext());
  }

  @Override public void onBind(OptionDate optionData, OptionChangedCallback bindable,
      @Nullable OptionsRecyclerViewAdapter adapter) {
    mOptionData = optionData;
    mOptionChangedCallback = bindable;

    // A fresh value object with a null value is built on every bind, so state from a previously
    // bound option does not carry over.
    mOption = new OptionData<>();
    mOption.setID(optionData.getID());
    mOption.setType(optionData.getType());
    mOption.setValue(null);

    btResetDate.setVisibility(View.VISIBLE);

    tvDateTitle.setText(optionData.getTitle());
    ivDateIcon.loadImage(optionData.getIcon());

    btResetDate.setOnClickListener(mOnResetClickListener);
    vgDateTime.setOnClickListener(mOnSelectedDateClickListener);

    // A date sent with the option takes priority. Otherwise a value stored for this ID is reused
    // and registered again. With neither, the value stays null and the presenter shows the
    // immediate state, which stores 0.
    if (!TextUtils.isEmpty(mOptionData.getSelectedDate())) {
      Calendar calendar = DateHelper.parseDate(mOptionData.getSelectedDate());
      long timestamp = calendar.getTimeInMillis();

      DateResultData dateResultData = createDateResultDataObject(timestamp);

      mOption.setValue(dateResultData);
    } else if (mMultiOrderData.getData(optionData.getID()) != null) {
      mOption = mMultiOrderData.getData(optionData.getID());
      mMultiOrderData.addOption(mOption);
    }

    mPresenter.initialize(mOptionData, mOption.getValue());
  }

  /**
   * Removes the reset button and the row's click listener, so neither a reset nor the date dialog
   * can start.
   */
  @Override public void showReadOnly() {
    btResetDate.setOnClickListener(null);
    btResetDate.setVisibility(View.GONE);
    vgDateTime.setOnClickListener(null);
  }

  private void showDateDialog() {
    extractColor();
    // The dialog opens at the presenter's current date, which is either the restored value or now
    // after a reset.
    DatePickerDialog dialog = DatePickerDialog.newInstance(mOnDateSetListener, mPresenter.getYear(),
        mPresenter.getMonth(), mPresenter.getDay());

    dialog.setAccentColor(mProductColor);
    dialog.setOkColor(mProductColor);
    dialog.setCancelColor(mProductColor);

    Calendar instance = Calendar.getInstance();
    // The minimum is one second before now, so days earlier than today cannot be picked.
    instance.setTimeInMillis(System.currentTimeMillis() - MIN_DATE_MS_DIFF);
    dialog.setMinDate(instance);

    dialog.setTitle(mOptionData.getTitle());
    dialog.show(mParentActivity.getSupportFragmentManager(), "datepicker");
  }

  private void sendOptionChanged() {
    if (mOptionChangedCallback != null) {
      mOptionChangedCallback.onOptionChanged();
    }
  }

  /**
   * Reached only through prepareDate. Restoring on bind uses showDate alone, so nothing is stored
   * again then.
   */
  @Override public void showDateAndSave(long dateInMilliseconds) {
    showDate(dateInMilliseconds);
    saveOption(dateInMilliseconds);
  }

  @Override public void showDate(long dateInMilliseconds) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(dateInMilliseconds);

    Resources resources = tvDateTitle.getContext().getResources();
    String textifiedDate = DateHelper.textifiedDayMonthTime(resources, calendar);
    tvSelectedDate.setText(textifiedDate);

    btResetDate.setVisibility(View.VISIBLE);

    // Every displayed date, including one restored on bind, notifies the callback and updates the
    // start date and marker.
    sendOptionChanged();
    sendToUltimateMarker(dateInMilliseconds);
  }

  private void sendToUltimateMarker(long dateInMilliseconds) {
    // The start date is set on the order data holder even when there is no marker.
    DateResultData dateResultData = createDateResultDataObject(dateInMilliseconds);
    mMultiOrderData.getCurrentOrderDataHolder()
        .getOrderDataHolder()
        .setStartDate(dateResultData);

    if (mUltimateMarker != null) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(dateInMilliseconds);

      mUltimateMarker.setTime(calendar);
    }
  }

  /**
   * Shows the immediate label, hides the reset button and stores 0, which removes the option and
   * clears the start date.
   */
  @Override public void showInitialDateState() {
    if (mUltimateMarker != null) mUltimateMarker.resetTimeMode();
    tvSelectedDate.setText(R.string.option_item_date_immediately);
    btResetDate.setVisibility(View.GONE);
    saveOption(0L);
    sendOptionChanged();
  }

  /**
   * Zero removes the option and clears the start date, while any other timestamp adds or replaces
   * the stored option. For example, 0 leaves no entry for this ID, but a later time stores a
   * DateResultData holding it.
   */
  private void saveOption(long dateInMilliseconds) {
    DateResultData dateResultData = createDateResultDataObject(dateInMilliseconds);
    mOption.setValue(dateResultData);

    if (dateInMilliseconds == 0L) {
      mMultiOrderData.removeOptionData(mOptionData.getID());
      mMultiOrderData.getCurrentOrderDataHolder().getOrderDataHolder().setStartDate(null);
    } else {
      mMultiOrderData.addOption(mOption);
    }
  }

  @NonNull private DateResultData createDateResultDataObject(long dateInMilliseconds) {
    DateResultData dateResultData = new DateResultData();
    dateResultData.setSelectedTimestamp(dateInMilliseconds);
    return dateResultData;
  }

  private void sendReloadIfNecessary() {
    // A reload runs only for options flagged for reload, and only once a callback has been set.
    if (mOptionData.isReload() && mProductReloadCallback != null) {
      mProductReloadCallback.onProductReload();
    }
  }

  public void setProductReloadCallback(OptionViewHolderCallback callback) {
    mProductReloadCallback = callback;
  }
}

/*
 * Binds a station schedule option row. It shows the option's title and icon, opens a schedule
 * date/time dialog for the product and the package's start station, and records the chosen
 * schedule ID as option data in the shared MultiOrderData. The presenter is driven through
 * initialize, setSelectedDateTime and resetDate, and this class implements the View side with
 * showSelectedDate and showResetDate. While the row is attached to a window, notifications from
 * the observed package re-run onBind, but only after a first bind. Selecting or resetting a date
 * may request a product reload when the option is flagged for it and a reload callback is set.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.stationschedule.vh;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;

import eu.syrelio.App;
import eu.syrelio.R;
import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.model.StationScheduleDateTime;
import eu.syrelio.api.model.options.optionmodels.OptionStationSchedule;
import eu.syrelio.api.model.options.optionrequest.OptionData;
import eu.syrelio.common.DateHelper;
import eu.syrelio.customviews.options.OptionViewHolderCallback;
import eu.syrelio.customviews.options.optionsview.optionitems.stationschedule.StationScheduleDateTimeDialog;
import eu.syrelio.customviews.options.optionsview.optionitems.stationschedule.StationScheduleOptionItemContract;
import eu.syrelio.customviews.options.optionsview.optionitems.stationschedule.StationScheduleOptionItemPresenter;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.Bindable;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.OptionChangedCallback;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.OptionsRecyclerViewAdapter;
import eu.syrelio.storage.MultiOrderData;

import java.util.Calendar;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;

public class StationScheduleViewHolder extends StationScheduleOptionItemViewViewHolder implements
         StationScheduleOptionItemContract.View, Bindable<OptionStationSchedule> {

    /**
     * mProductID is the selected product's ID at construction and changes only through
     * setProductID. mStationID is read from the current package's start station in onBind and
     * keeps its earlier value when that station is null.
     */
    private String mProductID, mStationID;
    private final ApiService mApiService;
    private MultiOrderData mMultiOrderData;
    private StationScheduleOptionItemContract.Presenter mPresenter;
    private OptionStationSchedule mOptionData;
    /**
     * Rebuilt on each onBind. It holds this option's type, its ID and the chosen schedule ID, and
     * it is the object passed to mMultiOrderData.addOption.
     */
    private OptionData<String> mOptionValue;
    @Nullable
    private OptionsRecyclerViewAdapter mAdapter;
    private OptionChangedCallback mOptionChangedCallback;
    private OptionViewHolderCallback mProductReloadCallback;

    /**
     * Re-binds with the last stored data, callback and adapter so the row follows package changes;
     * the null check skips notifications that arrive before the first onBind.
     */
    private Observer mUpdateObserver = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            if (mOptionData != null) {
                onBind(mOptionData, mOptionChangedCallback, mAdapter);
            }
        }
    };

    private View.OnClickListener mOnSelectedDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showDateDialog();
        }
    };

    /**
     * Stores the chosen schedule's ID in the order data before updating the presenter, so the new
     * value is already present when a reload is requested and when the change callback fires.
     */
    private StationScheduleDateTimeDialog.ScheduleDateTimeSelectedListener mOnScheduleSelectedListener = new StationScheduleDateTimeDialog.ScheduleDateTimeSelectedListener() {

        @Override
        public void onStationScheduleSelected(StationScheduleDateTime scheduledDateTime) {
            mOptionValue.setValue(scheduledDateTime.getID());
            mMultiOrderData.addOption(mOptionValue);
            mPresenter.setSelectedDateTime(scheduledDateTime);
            sendReloadIfNecessary();
            if (mOptionChangedCallback != null) mOptionChangedCallback.onOptionChanged();
        }

    };

    /**
     * Only the presenter and a possible reload run here; showResetDate removes the stored option
     * data.
     */
    private View.OnClickListener mOnResetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPresenter.resetDate();
            sendReloadIfNecessary();
        }
    };

    /**
     * The observer is registered while the row is attached, so the package does not keep rows of
     * rebuilt lists alive.
     */
    public StationScheduleViewHolder(View itemView, AppCompatActivity activity, MultiOrderData multiOrderData) {
        super(itemView);

        // The activity's Application must be an App, otherwise this cast throws
        // ClassCastException.
        mApiService = ((App) activity.getApplication()).getApiService();

        mMultiOrderData = multiOrderData;
        mPresenter = new StationScheduleOptionItemPresenter(this, Calendar.getInstance());

        mProductID = mMultiOrderData.getSelectedProduct().getID();

        // The package is fetched once here, and the attach listener adds and removes the observer
        // on this same instance for the whole life of the holder.
        final Observable observedPackage = mMultiOrderData.getCurrentPackage();
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                observedPackage.addObserver(mUpdateObserver);
                // Picks up package changes made while detached.
                mUpdateObserver.update(observedPackage, null);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                observedPackage.deleteObserver(mUpdateObserver);
            }
        });
    }

    @Override
    public void onBind(OptionStationSchedule optionData, OptionChangedCallback optionChangedCallback, @Nullable OptionsRecyclerViewAdapter adapter) {
        mOptionData = optionData;
        mOptionChangedCallback = optionChangedCallback;
        mAdapter = adapter;

        btResetDate.setOnClickListener(mOnResetClickListener);
        tvDateTitle.setText(optionData.getTitle());
        ivDateIcon.loadImage(optionData.getIcon(), R.drawable.icon_time);
        vgDateTime.setOnClickListener(mOnSelectedDateClickListener);
        // The presenter is initialised again on every bind, including re-binds triggered by
        // mUpdateObserver.
        mPresenter.initialize();
        mOptionValue = new OptionData<>();
        mOptionValue.setType(optionData.getType());
        mOptionValue.setID(optionData.getID());

        if (mMultiOrderData.getCurrentPackage().getStartStation() != null) {
            mStationID = mMultiOrderData.getCurrentPackage().getStartStation().getID();
        }

        // Restores a schedule ID already stored for this option, so a re-bind keeps the earlier
        // selection in mOptionValue. The stored value is cast to String, so the data kept under
        // this ID must hold a String.
        if (mMultiOrderData.getData(mOptionValue.getID()) != null) {
            final String selectedOption = (String) mMultiOrderData
                .getData(mOptionValue.getID()).getValue();
            mOptionValue.setValue(selectedOption);
        }

    }

    /**
     * Needs a prior onBind, because mOptionData supplies the dialog title; the click listener that
     * calls this method is only set in onBind. The dialog gets the colour from
     * getProductOrDefaultColorAsInt, plus mApiService, mProductID and mStationID.
     */
    private void showDateDialog() {
        final Context context = tvDateTitle.getContext();
        int color = mMultiOrderData.getSelectedProduct().getProductOrDefaultColorAsInt(context);
        StationScheduleDateTimeDialog d = new StationScheduleDateTimeDialog(context
           , mApiService, mProductID, mStationID, color);
        d.setScheduleDateTimeSelectedListener(mOnScheduleSelectedListener);
        d.show(mOptionData.getTitle());
    }

    @Override
    public void showSelectedDate(StationScheduleDateTime scheduledDateTime) {
        tvSelectedDate.setVisibility(View.VISIBLE);
        Context context = tvDateTitle.getContext();
        // The schedule's date string is parsed by DateHelper and then shown as day, month and time
        // text.
        Date date = DateHelper.parseDate(scheduledDateTime.getDate());
        tvSelectedDate.setText(DateHelper.textifiedDayMonthTime(context.getResources(), date));
        btResetDate.setVisibility(View.VISIBLE);
    }

    @Override
    public void showResetDate() {
        btResetDate.setVisibility(View.GONE);
        tvSelectedDate.setText("");
        // Removes this option's stored entry before the reload and the change callback, so both
        // see order data without the option.
        mMultiOrderData.removeOptionData(mOptionValue.getID());
        sendReloadIfNecessary();
        if (mOptionChangedCallback != null) mOptionChangedCallback.onOptionChanged();
    }

    /**
     * Replaces the product ID passed to later dialogs; otherwise the ID taken at construction is
     * kept.
     */
    public void setProductID(String productID) {
        mProductID = productID;
    }

    /**
     * Requests a reload only when an option is bound, that option is flagged with isReload, and a
     * callback has been set through setProductReloadCallback.
     */
    private void sendReloadIfNecessary() {
        if (mOptionData != null && mOptionData.isReload() && mProductReloadCallback != null) {
            mProductReloadCallback.onProductReload();
        }
    }

    public void setProductReloadCallback(OptionViewHolderCallback callback) {
        mProductReloadCallback = callback;
    }

}

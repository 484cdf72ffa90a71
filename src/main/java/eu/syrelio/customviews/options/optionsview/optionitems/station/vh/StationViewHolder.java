/*
 * Binds one station option row in the options list. The row shows a title, a coloured point icon
 * and connector dots, opens a station list screen for a result when tapped, and lets a destination
 * choice be cleared. onBind must run before the other methods, because isStartAddress and the
 * click handlers read the bound option. setCurrentStation stores the station in the current
 * OptionData, adds it to the shared MultiOrderData for destination rows, refreshes the title and
 * icon, and notifies the reload and change callbacks. Reset removes the option from the current
 * order and clears the package's destination station.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.station.vh;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;

import eu.syrelio.R;
import eu.syrelio.api.model.Address;
import eu.syrelio.api.model.Station;
import eu.syrelio.api.model.options.optionmodels.OptionStation;
import eu.syrelio.api.model.options.optionrequest.OptionData;
import eu.syrelio.customviews.options.OptionViewHolderCallback;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.Bindable;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.OptionChangedCallback;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.OptionsRecyclerViewAdapter;
import eu.syrelio.features.main.station.list.StationListActivity;
import eu.syrelio.storage.MultiOrderData;

public class StationViewHolder extends StationOptionItemViewViewHolder implements Bindable<OptionStation>
{
    private final AppCompatActivity mParentActivity;

    @Nullable
    private OptionsRecyclerViewAdapter mAdapter;
    private OptionViewHolderCallback mProductReloadCallback;
    private OptionData<Station> mOptionValue;
    private OptionStation mOptionData;
    private OptionChangedCallback mOptionChangedCallback;
    private Station mCurrentStation;
    private Address mCurrentAddress;
    private String mProductID;
    private final MultiOrderData mMultiOrderData;


    /**
     * Passes the bound option, the address given by setCurrentAddress and the product ID. The
     * chosen station comes back to the parent activity's result handler, not to this holder.
     */
    private View.OnClickListener mOnStationClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {

            // request codes: 1003 for the start address, 1004 for the destination
            mParentActivity.startActivityForResult(
                    StationListActivity.newIntent(mParentActivity, mOptionData, mCurrentAddress, mProductID),
                    isStartAddress()
                            ? 1003
                            : 1004);
        }
    };

    /**
     * Clears the station in three places: locally, in the current order's option data and as the
     * package's destination station. It then redraws the title and icon, so a destination row
     * falls back to the option title and the grey point.
     */
    private View.OnClickListener mOnResetClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            mOptionValue.setValue(null);

            mCurrentStation = null;

            btReset.setVisibility(View.GONE);

            mMultiOrderData
                    .getCurrentOrderDataHolder()
                    .getOrderDataHolder()
                    .removeOptionData(mOptionValue.getID());

            mMultiOrderData.getCurrentPackage().setDestinationStation(null);

            handleTitle(mOptionData);
            handleIcon();
        }
    };

    /**
     * The product ID is read once here from the selected product, so the holder keeps the product
     * that was selected when it was created.
     */
    public StationViewHolder(View itemView, AppCompatActivity activity, MultiOrderData multiOrderData)
    {
        super(itemView);
        mParentActivity = activity;
        mOptionValue = new OptionData<>();
        mMultiOrderData = multiOrderData;
        mProductID = mMultiOrderData.getSelectedProduct().getID();
    }

    @Override
    public void onBind(OptionStation optionData, OptionChangedCallback callback, @Nullable OptionsRecyclerViewAdapter adapter)
    {
        mOptionData = optionData;
        mOptionChangedCallback = callback;
        mAdapter = adapter;
        // A new OptionData on each bind keeps a recycled holder from carrying a previous row's
        // value or ID. mCurrentStation is not cleared, so handleTitle still shows any station set
        // before the rebind.
        mOptionValue = new OptionData<>();
        mOptionValue.setID(mOptionData.getID());
        mOptionValue.setType(mOptionData.getType());

        btReset.setOnClickListener(mOnResetClickListener);

        handleIcon();
        handleTitle(optionData);
        handleReadonly(optionData);
    }

    /**
     * Start rows always get the green point and show their dots only when the adapter reports a
     * destination option. Destination rows always show their own dots, with a red point once a
     * station is set and a grey point otherwise.
     */
    private void handleIcon()
    {
        if (isStartAddress())
        {
            ivIcon.setImageResource(R.drawable.point_green);
            ivDestinationDots.setVisibility(View.GONE);
            if (mAdapter != null && mAdapter.hasDestinationOption())
            {
                ivStartDots.setVisibility(View.VISIBLE);
            }
            else
            {
                ivStartDots.setVisibility(View.GONE);
            }
        }
        else
        {
            int icon = (mCurrentStation != null)
                    ? R.drawable.point_red
                    : R.drawable.point_grey;
            ivIcon.setImageResource(icon);
            ivDestinationDots.setVisibility(View.VISIBLE);
            ivStartDots.setVisibility(View.GONE);
        }
    }

    /**
     * Read-only options get no click listener, so tapping the row does not open the station list.
     */
    private void handleReadonly(OptionStation optionData)
    {
        if (optionData.isReadonly())
        {
            vgLayout.setOnClickListener(null);
        }
        else
        {
            vgLayout.setOnClickListener(mOnStationClickListener);
        }
    }

    /**
     * Shows the chosen station's name, or the option's own title when no station is chosen.
     */
    private void handleTitle(OptionStation optionData)
    {
        String value = optionData.getTitle();

        String stationName = mCurrentStation != null
                ? mCurrentStation.getName()
                : value;

        tvTitle.setText(stationName);
    }

    /**
     * Triggers a product reload if the option requires it and a callback is set
     */
    private void sendReloadIfNecessary()
    {
        if (mOptionData != null && mOptionData.isReload() && mProductReloadCallback != null)
        {
            mProductReloadCallback.onProductReload();
        }
    }

    public void setProductReloadCallback(OptionViewHolderCallback callback)
    {
        mProductReloadCallback = callback;
    }

    /**
     * Only destination rows add the option to MultiOrderData; a start row hides the reset button
     * and is not added. A null station on a destination row is still added, with a null value, and
     * the reset button keeps its previous visibility.
     */
    public void setCurrentStation(@Nullable Station value)
    {
        mCurrentStation = value;

        mOptionValue.setValue(mCurrentStation);

        if (!isStartAddress())
        {
            if (mCurrentStation != null)
            {
                btReset.setVisibility(View.VISIBLE);
            }

            mMultiOrderData.addOption(mOptionValue);
        }
        else
        {
            btReset.setVisibility(View.GONE);
        }

        // Unlike handleTitle, a null station here gives an empty title rather than the option
        // title.
        tvTitle.setText(mCurrentStation == null ? "" : mCurrentStation.getName());

        // The callbacks fire after the value is stored, so listeners see the new station.
        sendReloadIfNecessary();

        if (mOptionChangedCallback != null)
        {
            mOptionChangedCallback.onOptionChanged();
        }

        handleIcon();
    }

    public void setCurrentAddress(Address currentAddress)
    {
        mCurrentAddress = currentAddress;
    }

    /**
     * Needs onBind to have run first, because mOptionData is only set there.
     */
    public boolean isStartAddress()
    {
        return mOptionData.isStartAddress();
    }

    /**
     * Temporary title while a station lookup runs. The next setCurrentStation or bind replaces it.
     */
    public void setIsLookingForStation()
    {
        tvTitle.setText(R.string.looking_for_station);
    }
}

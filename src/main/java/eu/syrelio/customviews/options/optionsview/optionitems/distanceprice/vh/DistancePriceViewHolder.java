/*
 * Binds the distance and price row of the options list and acts as the view half of the presenter
 * pair. Each bind reads the current package's start and destination addresses and the selected
 * product from the shared MultiOrderData. It hands them to the presenter and asks it to load, and
 * the presenter then calls back into the show methods below. While attached to the window, the
 * holder observes one package; any change that package notifies cancels a pending request and
 * rebinds with the last stored option data and callback.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.distanceprice.vh;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import eu.syrelio.App;
import eu.syrelio.R;
import eu.syrelio.api.model.EstimateData;
import eu.syrelio.api.model.options.optionmodels.OptionDistancePrice;
import eu.syrelio.common.CurrencyFormatter;
import eu.syrelio.customviews.options.optionsview.optionitems.distanceprice.DistancePriceOptionViewContract;
import eu.syrelio.customviews.options.optionsview.optionitems.distanceprice.DistancePriceOptionViewPresenter;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.Bindable;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.OptionChangedCallback;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.OptionsRecyclerViewAdapter;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.OptionsViewHolderManager;
import eu.syrelio.storage.MultiOrderData;

import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import timber.log.Timber;

public class DistancePriceViewHolder extends DistancePriceOptionViewViewHolder implements Bindable<OptionDistancePrice>, DistancePriceOptionViewContract.View
{
    /**
     * Milliseconds for the fade-in of the loading text or of the result data; the other view is
     * set to its end alpha with zero duration.
     */
    private static final int ANIMATION_DURATION = 400;

    private final MultiOrderData mMultiOrderData;
    private DistancePriceOptionViewContract.Presenter mPresenter;
    private OptionDistancePrice mOptionData;
    private OptionChangedCallback mOptionChangedCallback;
    private String mProductID;
    @Nullable
    private OptionsRecyclerViewAdapter mAdapter;

    private static final String TAG = "DistancePriceViewHolder";

    public DistancePriceViewHolder(View itemView, final MultiOrderData multiOrderData, OptionsViewHolderManager viewHolderManager)
    {
        super(itemView);
        mMultiOrderData = multiOrderData;
        mPresenter = new DistancePriceOptionViewPresenter(this, App.getInstance().getGson(), mMultiOrderData.getCurrentOrderDataHolder(), viewHolderManager);

        mProductID = mMultiOrderData.getSelectedProduct().getID();

        // The package is captured once here, whereas onBind re-reads getCurrentPackage on every
        // call, so updates come from the package that was current at construction.
        mObservedPackage = mMultiOrderData.getCurrentPackage();
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener()
        {
            @Override
            public void onViewAttachedToWindow(View v)
            {
                // Observing only while attached keeps off-screen holders from reloading; the
                // matching deleteObserver runs on detach.
                mObservedPackage.addObserver(mUpdateObserver);
                // Picks up package changes made while detached; unchanged order data loads nothing.
                if(mOptionData != null)
                {
                    onBind(mOptionData, mOptionChangedCallback, mAdapter);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v)
            {
                mObservedPackage.deleteObserver(mUpdateObserver);
            }
        });
    }

    private final Observable mObservedPackage;

    private Observer mUpdateObserver = new Observer()
    {
        @Override
        public void update(Observable o, Object arg)
        {
            Timber.d("loadPriceInfo: UpdateObserver");
            // Nothing is rebound before the first onBind has stored option data. Resetting first
            // cancels an in-flight request and drops its cached JSON, so the rebind requests
            // again; after a finished request, unchanged order data is still skipped.
            if(mOptionData != null)
            {
                mPresenter.resetLastLoadingTimestamp();
                onBind(mOptionData, mOptionChangedCallback, mAdapter);
            }
        }
    };

    @Override
    public void onBind(OptionDistancePrice optionData, OptionChangedCallback callback, @Nullable OptionsRecyclerViewAdapter adapter)
    {
        mAdapter = adapter;
        Timber.d("loadPriceInfo: onBind");
        mOptionData = optionData;
        mOptionChangedCallback = callback;
        mPresenter.setStartAddress(mMultiOrderData.getCurrentPackage().getCurrentStartAddress());
        mPresenter.setDestinationAddress(mMultiOrderData.getCurrentPackage().getDestinationAddress());
        mProductID = mMultiOrderData.getSelectedProduct().getID();

        // TextUtils.isEmpty covers both a null and an empty ID; either one hides the whole row and
        // no request is made.
        if(TextUtils.isEmpty(mProductID))
        {
            hideOption();
        }
        else
        {
            Timber.d("loadPriceInfo!!");
            mPresenter.setProductID(mProductID);
            mPresenter.loadPriceInfo();
        }
    }

    @Override
    public void showOption()
    {
        vgInformations.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideOption()
    {
        vgInformations.setVisibility(View.GONE);
    }

    @Override
    public void showLoading()
    {
        // INVISIBLE keeps the data area's layout space, unlike GONE.
        vgInformationData.setVisibility(View.INVISIBLE);
        tvInformationLoading.setVisibility(View.VISIBLE);
        tvInformationError.setVisibility(View.GONE);

        // The data's alpha drops to 0 at once while the loading text fades to 1 over
        // ANIMATION_DURATION; showPriceInfo runs the reverse.
        vgInformationData.animate().alpha(0.0f).setDuration(0).start();
        tvInformationLoading.animate().alpha(1.0f).setDuration(ANIMATION_DURATION).start();
    }

    @Override
    public void showError()
    {
        // Only visibility changes here, so alpha values left by earlier animations stay as they
        // were.
        vgInformationData.setVisibility(View.INVISIBLE);
        tvInformationLoading.setVisibility(View.GONE);
        tvInformationError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPriceInfo(EstimateData priceInfo)
    {
        Context context = tvDistanceTime.getContext();
        // Duration and distance are filled into format string resources, so their wording and
        // number formatting come from the app's localized strings.
        String durationText = context.getString(R.string.distance_price_duration , priceInfo.getDurationInMinutes());
        String distanceText = context.getString(R.string.distance_price_distance, priceInfo.getDistanceInKilometers());
        tvDistance.setText(distanceText);
        tvDistanceTime.setText(durationText);

        // The outer container is made visible again in case an earlier bind hid it because the
        // product ID was empty.
        vgInformations.setVisibility(View.VISIBLE);

        vgInformationData.setVisibility(View.VISIBLE);
        tvInformationLoading.setVisibility(View.GONE);
        tvInformationError.setVisibility(View.GONE);

        vgInformationData.animate().alpha(1.0f).setDuration(ANIMATION_DURATION).start();
        tvInformationLoading.animate().alpha(0.0f).setDuration(0).start();

        String currency = CurrencyFormatter.formatCurrency(priceInfo.getCurrency(), priceInfo.getAmount());
        // Joins the price text and the formatted amount with one space; for example, a price text
        // "From" and an amount formatted as "12.50" give "From 12.50".
        String priceText = String.format(Locale.getDefault(), "%s %s", priceInfo.getPriceText(), currency);

        tvDistancePrice.setText(priceText);
    }
}

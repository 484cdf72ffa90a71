/*
 * Sends favorite-driver changes and contact messages to the backend through ApiService and reports
 * each outcome to the view. saveSyvaNoOption stores the option whose ID and type every favorite
 * request carries. saveSyvaNo and unSaveSyvaNo set the favorite flag, then build and send an order
 * patch with that option. sendMessage wraps the chosen message as option data for the driver.
 * Requests run on the io scheduler and results arrive on the Android main thread, so the view is
 * only touched there.
 */
package eu.syrelio.customviews.order.driverinfo;

import androidx.annotation.Nullable;
import android.text.TextUtils;

import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.model.ContactMessage;
import eu.syrelio.api.model.OrderPatch;
import eu.syrelio.api.model.OrderRequestEingabe;
import eu.syrelio.api.model.options.optionmodels.OptionContact;
import eu.syrelio.api.model.options.optionmodels.OptionSyvaNo;
import eu.syrelio.api.model.options.optionrequest.SyvaNoData;
import eu.syrelio.api.model.options.optionrequest.OptionData;
import eu.syrelio.api.model.order.DriverMessageData;
import eu.syrelio.api.model.order.SelectedContactMessage;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DriverInfoPresenter implements DriverInfoContract.Presenter
{
    private DriverInfoContract.View mViews;
    private ApiService mApiService;
    /**
     * Holds the pending favorite request so that a new one can cancel it; the view then hears only
     * the result of the latest change.
     */
    private Subscription mFavoriteSubscription;
    private OptionSyvaNo mOptionSyvaNo;
    /**
     * Shared between request building and the success callback, which passes it to the view as the
     * new favorite state.
     */
    private boolean mIsFavorite;
    /**
     * ID of the message last sent, passed back to the view on success so it can tell which message
     * went out.
     */
    private String mMessageID;

    private Observer<Void> mSyvaNoSubscriber = new Observer<Void>()
    {
        @Override
        public void onCompleted()
        {
        }

        @Override
        public void onError(Throwable e)
        {
            mViews.showDriverFavoriteError();
        }

        @Override
        public void onNext(Void aVoid)
        {
            mViews.showDriverFavorited(mIsFavorite);
        }
    };

    private Observer<Void> mDriverMessageObserver = new Observer<Void>()
    {
        @Override
        public void onCompleted()
        {
        }

        @Override
        public void onError(Throwable e)
        {
            mViews.showMessageFailed();
        }

        @Override
        public void onNext(Void aVoid)
        {
            mViews.showMessageSuccessful(mMessageID);
        }
    };

    public DriverInfoPresenter(DriverInfoContract.View view, ApiService apiService)
    {
        mViews = view;
        mApiService = apiService;
    }

    @Override
    public void unSaveSyvaNo(String driverID)
    {
        // Set before the request because sendSyvaNoRequest reads it for the active flag
        // and the result callback reads it too.
        mIsFavorite = false;
        sendSyvaNoRequest(driverID, null);
    }

    @Override
    public void saveSyvaNo(String driverID, String label)
    {
        mIsFavorite = true;
        sendSyvaNoRequest(driverID, label);
    }

    private void sendSyvaNoRequest(String driverID, @Nullable String label)
    {
        OrderPatch orderPatch = new OrderPatch();
        SyvaNoData syvaNoData = new SyvaNoData();
        syvaNoData.setActive(mIsFavorite);
        // The label is set only for a non-empty value, so unSaveSyvaNo, which passes null, sends
        // just the inactive flag.
        if (!TextUtils.isEmpty(label))
            syvaNoData.setLabel(label);

        OptionData<SyvaNoData> optionData = new OptionData<>();
        optionData.setValue(syvaNoData);
        // Throws if saveSyvaNoOption was never called.
        optionData.setID(mOptionSyvaNo.getID());
        optionData.setType(mOptionSyvaNo.getType());

        OrderRequestEingabe orderRequestEingabe = new OrderRequestEingabe();
        orderRequestEingabe.add(optionData);

        orderPatch.setOptionData(orderRequestEingabe);

        if (mFavoriteSubscription != null && !mFavoriteSubscription.isUnsubscribed())
            mFavoriteSubscription.unsubscribe();
        mFavoriteSubscription = mApiService.saveSyvaNo(driverID, orderPatch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mSyvaNoSubscriber);
    }

    @Override
    public void saveSyvaNoOption(OptionSyvaNo syvaNoOptionData)
    {
        this.mOptionSyvaNo = syvaNoOptionData;
    }

    @Override
    public void sendMessage(String driverID, OptionContact contactOptionData, ContactMessage message)
    {
        mMessageID = message.getID();

        SelectedContactMessage selectedContactMessageData = new SelectedContactMessage();

        // A listed message is sent by its ID; the free-text entry, whose title holds the user's
        // text, is sent as message text instead.
        if (!message.getID().equals(DriverContactMessageDialog.OWN_MESSAGE_ID))
            selectedContactMessageData.setMessageID(message.getID());
        else
            selectedContactMessageData.setMessageText(message.getTitle());

        OptionData<SelectedContactMessage> optionData = new OptionData<>();
        optionData.setID(contactOptionData.getID());
        optionData.setValue(selectedContactMessageData);
        optionData.setType(contactOptionData.getType());

        OrderRequestEingabe orderRequestEingabe = new OrderRequestEingabe();
        orderRequestEingabe.add(optionData);

        DriverMessageData driverMessageData = new DriverMessageData();
        driverMessageData.setOptionData(orderRequestEingabe);

        // Unlike favorite requests, this subscription is not kept, so a new message request does
        // not cancel an earlier one.
        mApiService.submitMessageToDriver(driverID, driverMessageData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mDriverMessageObserver);
    }
}

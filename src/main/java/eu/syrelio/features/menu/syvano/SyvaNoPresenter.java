/*
 * Drives the driver screen by calling the backend through ApiService on an IO thread and
 * delivering results on the Android main thread to one of four reusable observers. Each observer
 * forwards its outcome to the view and turns any error into showError. Paging state lives in
 * mOffset, which grows with each loaded page until reset sets it back to zero. Deleting and
 * relabelling act on mSelectedDriver, so saveSelectedDriver must run first.
 */
package eu.syrelio.features.menu.syvano;

import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.model.SyvaNo;
import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.OrderPatch;
import eu.syrelio.api.model.OrderRequestEingabe;
import eu.syrelio.api.model.options.optionrequest.SyvaNoData;
import eu.syrelio.api.model.options.optionrequest.OptionData;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SyvaNoPresenter implements SyvaNoContract.Presenter {

    @SuppressWarnings("unused")
    private static final String TAG = "SyvaNoPresenter";
    private final SyvaNoContract.View mView;

    private ApiService mApiService;
    /**
     * Number of drivers received so far; sent as the start of the next page request.
     */
    private int mOffset;

    private SyvaNo mSelectedDriver;

    private Observer<List<SyvaNo>> mDriversSubscriber = new Observer<List<SyvaNo>>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            mView.showError();
        }

        @Override
        public void onNext(List<SyvaNo> drivers) {
            mView.addDrivers(drivers);
            // Advances by the real page size: with offset 0 and a page of 10 drivers the next
            // request starts at 10, and an empty page leaves it unchanged.
            mOffset = mOffset + drivers.size();
        }
    };

    private Observer<Void> mDriverDeleteSubscriber = new Observer<Void>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            mView.showError();
        }

        @Override
        public void onNext(Void result) {
            // mSelectedDriver is read when the response arrives, so a selection changed while the
            // request was pending is the driver reported.
            mView.showDriverDeleted(mSelectedDriver);
        }
    };

    private Observer<Void> mAddDriverObserver = new Observer<Void>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            mView.showError();
        }

        @Override
        public void onNext(Void result) {
            mView.showDriverSaved();
        }
    };

    private Observer<Void> mDriverLabelSubscriber =  new Observer<Void>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            mView.showError();
        }

        @Override
        public void onNext(Void aVoid) {
            mView.showDriverLabelChanged(mSelectedDriver);
        }
    };

    public SyvaNoPresenter(final SyvaNoContract.View view, ApiService apiService) {
        mView = view;
        this.mApiService = apiService;
    }

    @Override
    public void reset() {
        mOffset = 0;
    }

    @Override
    public void loadNextDrivers() {
        // Asks for 10 drivers starting at mOffset; the offset only moves in the callback, so two
        // calls before a response request the same page.
        mApiService.loadDrivers(mOffset, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mDriversSubscriber);
    }

    @Override
    public void saveSelectedDriver(SyvaNo driver) {
        mSelectedDriver = driver;
    }

    @Override
    public SyvaNo getSelectedDriver() {
        return mSelectedDriver;
    }

    @Override
    public void deleteSelectedDriver() {
        // Stops before the backend call when nothing is selected, since there is no ID to send.
        if (mSelectedDriver == null) {
            throw new IllegalArgumentException("No driver selected - use saveSelectedDriver first");
        }
        mApiService.deleteDriver(mSelectedDriver.getID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mDriverDeleteSubscriber);
    }

    @Override
    public void onSyvaNoSelected() {
        mView.showLabelDialog();
    }

    @Override
    public void saveSyvaNo(Order order, String label) {
        // Wraps the label as an active driver option and sends it as a single-option patch on the
        // order.
        SyvaNoData driverData = new SyvaNoData();
        driverData.setActive(true);
        driverData.setLabel(label);

        //noinspection unchecked
        OptionData optionData = new OptionData();
        optionData.setValue(driverData);
        // ID and type come from the order's own SyvaNo option; if getSyvaNoOption returns null
        // this throws NullPointerException.
        optionData.setID(order.getSyvaNoOption().getId());
        optionData.setType(order.getSyvaNoOption().getType());

        OrderRequestEingabe syvaNoEingabe = new OrderRequestEingabe();
        syvaNoEingabe.add(optionData);

        OrderPatch orderPatch = new OrderPatch();
        orderPatch.setOptionData(syvaNoEingabe);

        mApiService.updateOrder(order.getId(), orderPatch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mAddDriverObserver);
    }

    @Override
    public void changeDriverLabel(String newLabel) {
        // Copies every field of the selection except the label and stores the copy before the
        // call, so mSelectedDriver holds the new label even if the request fails; with no
        // selection this throws NullPointerException.
        mSelectedDriver = new SyvaNo(mSelectedDriver.getID(), mSelectedDriver.getName(), mSelectedDriver.getImage(), mSelectedDriver.getHeadquarter(), mSelectedDriver.getHeadquarterImage(), newLabel, mSelectedDriver.getCity());

        mApiService.changeDriverLabel(mSelectedDriver.getID(), mSelectedDriver)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mDriverLabelSubscriber);
    }
}

/*
 * Collects ratings for an order's unrated criteria and sends them to the backend as one patch.
 * setupCriteria seeds a placeholder for each unrated criterion and adds its row to the view, and
 * storeRating overwrites that entry as the user rates. sendRating builds the patch from rated
 * entries only, and the shared subscriber passes success or a parsed backend error to the view.
 */
package eu.syrelio.features.order.rating;

import androidx.annotation.Nullable;
import android.text.TextUtils;

import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.client.taxibackend.RetrofitException;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.OrderPatch;
import eu.syrelio.api.model.OrderRequestEingabe;
import eu.syrelio.api.model.RatingCriteria;
import eu.syrelio.api.model.options.optionmodels.OptionSyvaNo;
import eu.syrelio.api.model.options.optionmodels.OptionRating;
import eu.syrelio.api.model.options.optionrequest.OptionData;
import eu.syrelio.api.model.order.RatingDataItem;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class OrderRatingPresenter implements OrderRatingContract.Presenter {

    private static final String TAG = "OrderRatingPresenter";

    private final OrderRatingContract.View mView;
    private ApiService mApiService;
    private List<RatingCriteria> mCriteriaList;
    private OptionRating mOptionData;
    /**
     * Maps a criteria ID to its current rating; a rating of -1 marks a criterion that is shown but
     * not yet rated.
     */
    private HashMap<String, RatingDataItem> mCriteriaDataItems = new HashMap<>();
    /**
     * Kept in a field so the subscriber can hand the sent patch to the view on success.
     */
    private OrderPatch mPatchData;
    private String mOrderID;

    public OrderRatingPresenter(OrderRatingContract.View view,
                                ApiService apiService,
                                OptionRating optionData, String orderID) {
        mView = view;
        mApiService = apiService;
        mOptionData = optionData;
        mOrderID = orderID;
    }

    @Override
    public void setupCriteria(List<RatingCriteria> criteriaList) {
        mCriteriaList = criteriaList;

        if (criteriaList != null && !criteriaList.isEmpty()) {
            int pos = 0;
            for (final RatingCriteria criteria : criteriaList) {
                // Only criteria whose value is empty or "0" get a row, but pos counts the skipped
                // ones too: for values "3", "", "0", rows are added at positions 1 and 2.
                if (TextUtils.isEmpty(criteria.getValue()) || criteria.getValue().equals("0")) {
                    final RatingDataItem item = new RatingDataItem();
                    item.setCriteriaID(criteria.getID());
                    item.setRating(-1);
                    mCriteriaDataItems.put(criteria.getID(), item);
                    mView.addCriteria(criteria, pos);
                }
                pos++;
            }
        }
    }

    @Override
    public void storeRating(final String criteriaId, final int rating, final @Nullable String reasonId, final @Nullable String reasonText) {
        // Each call replaces any earlier entry for the criterion, including its placeholder.
        final RatingDataItem item = new RatingDataItem();
        item.setRating(rating);
        item.setCriteriaID(criteriaId);
        // A reason is kept only when both its ID and text are non-empty; otherwise the item
        // carries the rating alone.
        if (!TextUtils.isEmpty(reasonId) && !TextUtils.isEmpty(reasonText)) {
            item.setCriteriaReasonID(reasonId);
            item.setCriteriaReasonText(reasonText);
        }
        mCriteriaDataItems.put(criteriaId, item);
    }

    @Override
    public RatingDataItem getRatingDataItem(final String criteriaId) {
        return mCriteriaDataItems.get(criteriaId);
    }

    @Override
    public void setupSyvaNoData(@Nullable OptionSyvaNo syvaNoData) {
    }

    @Override
    public void sendRating() {

        mPatchData = new OrderPatch();
        final OrderRequestEingabe eingabe = new OrderRequestEingabe();

        // Placeholders still at -1 are left out, so a send with nothing rated carries an empty
        // option list. HashMap iteration gives the options no fixed order.
        for (final RatingDataItem item : mCriteriaDataItems.values()) {
            if (item.getRating() == -1) {
                continue;
            }

            final OptionData<RatingDataItem> data = new OptionData<>();
            // Every rated item is wrapped under the same option ID and type, taken from the rating
            // option.
            data.setID(mOptionData.getID());
            data.setType(mOptionData.getType());
            data.setValue(item);
            eingabe.add(data);
        }

        mPatchData.setOptionData(eingabe);

        // The request runs on the IO scheduler, and results arrive on the main thread, where the
        // view is updated.
        mApiService.sendRating(mOrderID, mPatchData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mRateSubscriber);
    }

    private void processBackendError(RetrofitException error) {
        try {
            // Reads the error body as a BackendError; if reading fails, the error is only logged
            // and the view gets no callback.
            final BackendError backendError = error.getErrorBodyAs(BackendError.class);
            Timber.d("onError: " + backendError);
            mView.showRatingError(backendError);
        } catch (IOException ioException) {
            Timber.e(ioException);
        }
    }

    private Observer<Void> mRateSubscriber = new Observer<Void>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            processBackendError((RetrofitException) e);
        }

        @Override
        public void onNext(Void aVoid) {
            mView.showRatingFinished(mPatchData);
        }

    };

}

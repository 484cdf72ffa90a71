/*
 * Drives the screen for adding a payment method. loadPaymentMethods combines the user's stored
 * payment methods with the type list fetched for the product, process and order, runs both type
 * filters, and hands the result to the attached view. After setSelectedType, requestManualPayment
 * or startRequest stores the pending request. If the type shows settlement and settlement types
 * exist, the view is asked to pick one and setSettlementType posts; otherwise posting starts at
 * once. attachView must run before any load or post result arrives, because the callbacks use the
 * view directly. Every subscription sits in one CompositeDisposable that onCleared disposes.
 */
package eu.syrelio.features.payment.addpaymentmethod.list;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.ViewModel;

import app.order.payment.PaymentMethodsRepository;
import app.res.ObservableMapper;
import app.res.ServicesHelper;
import app.resource.Resource;

import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.payment.PaymentMethodPostResult;
import eu.syrelio.api.model.payment.PaymentMethodType;
import eu.syrelio.api.model.payment.PaymentMethodTypesResult;
import eu.syrelio.api.model.payment.PaymentMethodsResult;
import eu.syrelio.api.model.payment.SettlementType;
import eu.syrelio.api.model.request.PaymentMethodCreation;
import eu.syrelio.api.model.request.PaymentMethodRequest;
import eu.syrelio.common.DefaultObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import timber.log.Timber;

import api.ApiErrorParser;
import api.ApiService;
import api.BookmarkSource;

public class AddPaymentMethodViewModel extends ViewModel implements PaymentMethodListPresenter {
    /**
     * Source of the user's existing payment methods; each load reads its stream once and then asks
     * it to refresh.
     */
    private final PaymentMethodsRepository profileStore;

    /**
     * Used only as the second argument to ObservableMapper.mapIfHms when the type stream is
     * composed.
     */
    private final ServicesHelper paymentMethodTypeCache;

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * These three keys are passed unchanged to getPaymentMethodTypes on each load.
     */
    private final String productId;
    private final String paymentProcessId;
    private final String orderId;

    /**
     * Backend service used to fetch the type list and, through BookmarkSource, to post the new
     * method.
     */
    private final ApiService paymentMethodRepository;

    /**
     * Set by attachView and null until then; it is never cleared here.
     */
    private PaymentMethodListView view;

    /**
     * Last filtered type list, null until a load succeeds; selectMethodById and startRequest read
     * it.
     */
    private PaymentMethodTypesResult paymentMethodTypesResult;

    /**
     * Pending request, held between startRequest and the post so setSettlementType can rebuild it.
     */
    private PaymentMethodRequest paymentMethodRequest;

    /**
     * Set by setSelectedType; startRequest and requestManualPayment read it, so a type must be
     * selected first.
     */
    private PaymentMethodType selectedPaymentMethodType;

    public AddPaymentMethodViewModel(ApiService paymentMethodRepository,
                                     PaymentMethodsRepository profileStore,
                                     ServicesHelper paymentMethodTypeCache,
                                     String productId,
                                     String paymentProcessId,
                                     String orderId) {
        this.paymentMethodRepository = paymentMethodRepository;
        this.profileStore = profileStore;
        this.paymentMethodTypeCache = paymentMethodTypeCache;
        this.productId = productId;
        this.orderId = orderId;
        this.paymentProcessId = paymentProcessId;
    }

    /**
     * Filter predicate that skips resources without a value, so an empty resource does not use up
     * take(1).
     */
    private static boolean hasResultValue(Resource<PaymentMethodsResult> methodsResultResource) {
        return methodsResultResource.getValue() != null;
    }

    /**
     * Applied through compose: it delegates to ObservableMapper.mapIfHms with the cache and
     * PaymentMethodTypesResult::withoutHiddenTypes as the mapping.
     */
    private ObservableSource<PaymentMethodTypesResult> applyPaymentMethodTypes(Observable<PaymentMethodTypesResult> apiResult) {
        return ObservableMapper.mapIfHms(apiResult, paymentMethodTypeCache, PaymentMethodTypesResult::withoutHiddenTypes);
    }

    /**
     * Runs on the main thread with pair.first as the user's methods and pair.second as the types.
     * The types are filtered against the methods, stored for later lookups, and then shown.
     */
    private void onMethodsLoaded(Pair<Resource<PaymentMethodsResult>, PaymentMethodTypesResult> pair) {
        paymentMethodTypesResult = PaymentMethodTypeFilter.filterTypesByResult(pair.second,
            pair.first.getValue());
        view.showPaymentMethodTypes(paymentMethodTypesResult);
    }

    /**
     * A failure from either source ends the combined stream; the throwable is dropped and the view
     * shows its generic error.
     */
    private void onLoadError(Throwable th) {
        view.showError();
    }


    @Override
    public void attachView(PaymentMethodListView view) {
        this.view = view;
    }

    @Override
    public void loadPaymentMethods() {
        // Hides the current content while the new list loads.
        if (view != null) view.hideContent();
        // combineLatest emits only after both sources have emitted. The methods side completes
        // after the first resource with a value. The types side drops invalid entries with
        // filterTypes and runs on the io scheduler.
        Disposable disposable = Observable.combineLatest(
            profileStore.getPaymentMethods()
                .filter(AddPaymentMethodViewModel::hasResultValue)
                .take(1L),
            paymentMethodRepository.getPaymentMethodTypes(productId, paymentProcessId, orderId)
                .map(PaymentMethodListFilter::filterTypes)
                .compose(this::applyPaymentMethodTypes)
                .subscribeOn(Schedulers.io()),
            Pair::new
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onMethodsLoaded, this::onLoadError);
        // Kept so onCleared can dispose it if the screen goes away mid-load.
        disposables.add(disposable);
        // Triggers a fresh fetch once subscribed: the methods are shared without replay, so a
        // result fetched before would go only to the screens already holding the stream.
        profileStore.refresh();
    }


    /**
     * Finds the first type whose id equals typeId in the last loaded list and forwards it to the
     * view. An empty id, no loaded list, or no match does nothing. It does not change
     * selectedPaymentMethodType.
     */
    public void selectMethodById(String typeId) {
        if (TextUtils.isEmpty(typeId)) return;
        if (paymentMethodTypesResult == null || paymentMethodTypesResult.getPaymentMethodTypes() == null) return;
        for (PaymentMethodType paymentMethodType : paymentMethodTypesResult.getPaymentMethodTypes()) {
            if (paymentMethodType.getId().equals(typeId)) {
                if (view != null) {
                    view.onPaymentMethodSelected(paymentMethodType);
                }
                break;
            }
        }
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes the list load and any post still in flight.
        disposables.dispose();
    }

    /**
     * Receives the result of postPaymentMethod, and each callback hides loading first. On error,
     * ApiErrorParser turns the throwable into a BackendError, which is logged at debug level and
     * then shown.
     */
    private Observer<PaymentMethodPostResult> postObserver = new DefaultObserver<PaymentMethodPostResult>() {

        @Override
        public void onComplete() {
            view.hideLoading();
        }

        @Override
        public void onNext(PaymentMethodPostResult paymentMethodPostResult) {
            view.hideLoading();
            view.onPaymentMethodAdded(paymentMethodPostResult);
        }

        @Override
        public void onError(Throwable e) {
            view.hideLoading();
            BackendError error = ApiErrorParser.toBackendError(e);
            Timber.d("onError: %s", error);
            view.showBackendError(error);
        }
    };


    /**
     * Example: for a type with isShowSettlement true and two settlement types, the view shows both
     * and the post waits for setSettlementType. With a null or empty list, the request is posted
     * right away.
     */
    public void startRequest(PaymentMethodRequest request) {
        this.paymentMethodRequest = request;
        // A type with settlement selection asks for the settlement type before posting
        if (selectedPaymentMethodType.isShowSettlement()) {
            List<SettlementType> settlementTypes = paymentMethodTypesResult.getSettlementTypes();

            if (settlementTypes != null && !settlementTypes.isEmpty()) {
                if (view != null) {
                    view.showSettlementTypes(paymentMethodTypesResult.getSettlementTypes());
                }
            } else {
                postPaymentMethod();
            }
        } else {
            postPaymentMethod();
        }
    }


    /**
     * Keeps the type id, auth code, payment input and creation method, puts null in the second
     * slot and the chosen settlement id in the fifth, then posts. startRequest must have run
     * first, because the pending request is read here.
     */
    public void setSettlementType(SettlementType settlementType) {
        paymentMethodRequest = paymentMethodRequest.copy(
            paymentMethodRequest.getPaymentMethodTypeID(),
            null,
            paymentMethodRequest.getAuthCode(),
            paymentMethodRequest.getPaymentInput(),
            settlementType.getID(),
            paymentMethodRequest.getCreationMethod()
        );
        postPaymentMethod();
    }

    public void setSelectedType(PaymentMethodType paymentMethodType) {
        selectedPaymentMethodType = paymentMethodType;
    }

    /**
     * Builds a MANUAL request for the selected type with the input in the third slot. An empty or
     * null input is sent as null, so "" becomes null while "1234" stays. The request then goes
     * through startRequest, so settlement selection still applies.
     */
    public void requestManualPayment(String inputFieldData) {
        if (TextUtils.isEmpty(inputFieldData)) {
            inputFieldData = null;
        }
        PaymentMethodRequest paymentMethodRequest = new PaymentMethodRequest(
            selectedPaymentMethodType.getId(),
            null,
            inputFieldData,
            null,
            null,
            PaymentMethodCreation.MANUAL
        );

        startRequest(paymentMethodRequest);
    }

    /**
     * Shows loading, posts on the io scheduler and delivers the result to postObserver on the main
     * thread. Because the subscription joins disposables, clearing the model drops a pending
     * result.
     */
    private void postPaymentMethod() {
        if (view != null) {
            view.showLoading();
        }
        disposables.add(BookmarkSource.createPaymentMethod(paymentMethodRepository, paymentMethodRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(postObserver::onNext, postObserver::onError, postObserver::onComplete));
    }
}

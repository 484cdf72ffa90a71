/*
 * Drives the payment method and coupon picker. Lists come from three sources: a polled order, a
 * reloaded product, or the payment process endpoint, and each is shown through
 * setupPaymentMethods. That call also sets the coupon mode, which later decides whether the add
 * action opens coupons or payment methods, and whether selections are read from and written to the
 * coupon or payment method list of the shared PaymentProcessManager. Requests run on the IO
 * scheduler and their results arrive on the main thread.
 */
package eu.syrelio.features.payment.methodselection;

import com.google.gson.JsonArray;

import eu.syrelio.App;
import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.OrderPatch;
import eu.syrelio.api.model.Product;
import eu.syrelio.api.model.options.optionmodels.OptionPayment;
import eu.syrelio.api.model.options.optionmodels.ProductOption;
import eu.syrelio.api.model.options.optionrequest.OptionData;
import eu.syrelio.api.model.payment.PaymentMethod;
import eu.syrelio.api.model.payment.process.PaymentProcessPaymentMethods;
import eu.syrelio.common.payment.PaymentProcessManager;
import eu.syrelio.common.tracking.Tracking;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class PaymentMethodSelectionPresenter implements PaymentMethodSelectionContract.Presenter {

    private static final String TAG = "PaymentMethodSelectionPresenter";
    private PaymentMethodSelectionContract.View mViews;
    private PaymentProcessManager mPaymentProcessManager;
    private List<PaymentMethod> mMethodList;
    private ApiService mApiService;
    /**
     * Set by each setupPaymentMethods call; order and product reloads reset it to false, while the
     * payment-process load keeps the current value.
     */
    private boolean mIsCouponMode;

    /**
     * Errors from order polling are ignored, leaving the current list on screen.
     */
    private Observer<Order> mOrderObserver = new Observer<Order>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Order order) {
            OptionPayment optionPayment = order.getPaymentOption();
            // An order without a payment option leaves the list and mode unchanged.
            if (optionPayment != null) {
                setupPaymentMethods(optionPayment.getPaymentMethodList(), false);
            }
        }
    };

    private Observer<Product> mReloadProductSubscriber = new Observer<Product>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            Timber.e(e);
        }

        @Override
        public void onNext(Product product) {
            // Searches the extra options first and the start-page options second, and uses the
            // first option whose type is "Payment"; that option must be an OptionPayment or the
            // cast throws.
            for (ProductOption option : product.getMoreOptions()) {
                if (option.getType().equals("Payment")) {
                    setupPaymentMethods(((OptionPayment) option).getPaymentMethodList(), false);
                    return;
                }
            }
            for (ProductOption option : product.getOptionsStartPage()) {
                if (option.getType().equals("Payment")) {
                    setupPaymentMethods(((OptionPayment) option).getPaymentMethodList(), false);
                    return;
                }
            }
        }
    };

    private Observer<PaymentProcessPaymentMethods> mPaymentProcessPaymentMethodsSubscriber
            = new Observer<PaymentProcessPaymentMethods>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(PaymentProcessPaymentMethods paymentProcessPaymentMethods) {
            // Both coupons and payment methods are stored in the manager, but only the list for
            // the current mode is shown.
            mPaymentProcessManager.setAvailableCoupons(paymentProcessPaymentMethods.getCoupons());
            mPaymentProcessManager
                    .setAvailablePaymentMethods(paymentProcessPaymentMethods.getPaymentMethods());
            // mIsCouponMode is read before setupPaymentMethods runs, so the mode in effect when
            // the response arrives is passed back unchanged.
            setupPaymentMethods(mIsCouponMode
                    ? paymentProcessPaymentMethods.getCoupons()
                    : paymentProcessPaymentMethods.getPaymentMethods(), mIsCouponMode);
        }
    };

    public PaymentMethodSelectionPresenter(PaymentMethodSelectionContract.View view
            , PaymentProcessManager paymentProcessManager
            , ApiService apiService) {
        mViews = view;
        mPaymentProcessManager = paymentProcessManager;
        mApiService = apiService;
    }

    @Override
    public void setupPaymentMethods(List<PaymentMethod> methodList, boolean isCouponMode) {
        mMethodList = methodList;
        mIsCouponMode = isCouponMode;
        // An empty list shows the empty state instead of an empty list view.
        if (methodList.isEmpty()) {
            mViews.showEmptyPaymentMethodsList();
        } else {
            mViews.showPaymentMethodsList(methodList);
        }
    }

    @Override
    public void addPaymentMethodSelected() {
        if (mIsCouponMode) {
            mViews.openAddCoupon();
        } else {
            mViews.openAddPaymentMethod();
        }
    }

    @Override
    public boolean isCouponMode() {
        return mIsCouponMode;
    }

    @Override
    public void setSelectedPaymentMethodList(List<PaymentMethod> selectedPaymentMethodList) {
        // The tracking event is sent before the mode check, so it fires for coupon and payment
        // method changes alike.
        Tracking.getInstance().track("PAYMENT", "PAYMENT_METHOD_CHANGED");
        if (isCouponMode()) {
            mPaymentProcessManager.setSelectedCouponList(selectedPaymentMethodList);
        } else {
            mPaymentProcessManager.setSelectedPaymentMethodList(selectedPaymentMethodList);
        }
    }

    @Override
    public void reloadOrder(String orderID) {
        // The field selector string is passed through unchanged to the poll request.
        mApiService.pollOrder(orderID, "FIX|STATUS|FAHRERFAHRZEUG|ZAHLUNG|DYNAMISCH")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mOrderObserver);
    }

    @Override
    public void reloadProduct(Product product, OrderPatch orderPatch) {
        String optionData = prepareOptionDataJson(orderPatch);
        // Results are handled by the shared product observer, which updates the list only if it
        // finds a payment option.
        mApiService.reloadProduct(product.getID(), optionData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mReloadProductSubscriber);
    }

    /**
     * Serializes each OptionData with the app's Gson into a JSON array string; a patch with no
     * option data gives "[]".
     */
    private String prepareOptionDataJson(OrderPatch orderPatch) {
        JsonArray array = new JsonArray();
        for (OptionData optionData : orderPatch.getOptionData()) {
            array.add(App.getInstance().getGson().toJsonTree(optionData));
        }
        return array.toString();
    }

    @Override
    public void loadPaymentProcessPaymentMethods(double price) {
        // Uses the process ID held by PaymentProcessManager, so the process must have been set
        // there before this call.
        mApiService.getPaymentProcessPaymentMethods(mPaymentProcessManager.getProcessID(), price)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mPaymentProcessPaymentMethodsSubscriber);
    }

    @Override
    public List<PaymentMethod> getSelectedPaymentMethodList() {
        // Reads from the same list that setSelectedPaymentMethodList writes in the current mode.
        if (isCouponMode()) {
            return mPaymentProcessManager.getSelectedCouponList();
        } else {
            return mPaymentProcessManager.getSelectedPaymentMethodList();
        }
    }
}

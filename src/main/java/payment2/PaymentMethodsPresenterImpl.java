/*
 * Keeps payment method choices in a PaymentSession and pushes them to a PaymentMethodsView. The
 * multiplePaymentMethods flag picks the mode everywhere: multi mode uses the session's list of
 * available methods and the edit screen, single mode uses one selected method and the add screen.
 * pay fetches the payment process methods on the io scheduler, stores coupons and methods in the
 * session, and shows one of those lists on the main thread. Every display path ends in
 * updatePaymentMethods, which chooses between the empty state and the list.
 */
package payment2;

import analytics.Analytics;
import analytics.AnalyticsCategory;

import app.payment.PaymentSession;
import app.res.ObservableMapper;
import app.res.ServicesHelper;

import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.order.OptionPayment;
import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.payment.process.PaymentProcessPaymentMethods;
import eu.syrelio.common.DefaultObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import kotlin.collections.CollectionsKt;

import api.ApiService;

public class PaymentMethodsPresenterImpl implements PaymentMethodsPresenter {

    private final ServicesHelper transformer;
    private boolean multiplePaymentMethods;
    private PaymentMethodsView view;
    private PaymentSession paymentStore;
    private ApiService paymentService;
    /**
     * Shows an order's payment method list when the order carries payment options; orders without
     * them, and errors, leave the view unchanged.
     */
    private Observer<Order> orderObserver = new DefaultObserver<Order>() {
        @Override
        public void onNext(Order order) {
            OptionPayment paymentOptions = order.getPaymentOption();
            if (paymentOptions != null)
                updatePaymentMethods(paymentOptions.getPaymentMethodList());
        }

        @Override
        public void onError(Throwable e) {

        }
    };
    private Observer<PaymentProcessPaymentMethods> paymentMethodsObserver = new DefaultObserver<PaymentProcessPaymentMethods>() {
        @Override
        public void onNext(PaymentProcessPaymentMethods paymentMethods) {
            // Both lists are stored whatever the mode, so the session keeps the full server
            // result. Only the mode decides which one is shown: coupons in multi mode, methods in
            // single mode.
            paymentStore.setPendingMethods(paymentMethods.getCoupons());
            paymentStore.setSelectedMethods(paymentMethods.getPaymentMethods());
            if (multiplePaymentMethods)
                updatePaymentMethods(paymentMethods.getCoupons());
            else
                updatePaymentMethods(paymentMethods.getPaymentMethods());
        }

        @Override
        public void onError(Throwable e) {
            // Any failure in fetching or transforming falls back to the empty state.
            view.showNoPaymentMethods();
        }
    };

    public PaymentMethodsPresenterImpl(PaymentMethodsView view, PaymentSession paymentStore, ApiService paymentService, boolean multiplePaymentMethods, ServicesHelper transformer) {
        this.multiplePaymentMethods = multiplePaymentMethods;
        this.view = view;
        this.paymentStore = paymentStore;
        this.paymentService = paymentService;
        this.transformer = transformer;
    }

    private ObservableSource transformObservable(Observable observable) {
        // Delegates to ObservableMapper.mapIfHms with filterPaymentMethods. It is applied through
        // compose in pay, between the io subscription and the hop to the main thread.
        return ObservableMapper.mapIfHms(observable, transformer, PaymentProcessPaymentMethods::filterPaymentMethods);
    }
    
    @Override
    public Single<String> getPaymentMethodBalance(String paymentMethodId) {
        return paymentService.getPaymentMethodBalance(paymentMethodId);
    }

    @Override
    public List<PaymentMethod> getPaymentMethods() {

        if (multiplePaymentMethods) {
            return paymentStore.getAvailableMethods();
        } else {
            PaymentMethod paymentMethod = paymentStore.getSelectedMethod();
            // Single mode wraps the selected method in a one-element mutable list, so callers
            // receive a list in both modes.
            return CollectionsKt.mutableListOf(new PaymentMethod[]{paymentMethod});
        }
    }

    @Override
    public void setPaymentMethods(List<PaymentMethod> paymentMethods) {
        Analytics.logEvent(AnalyticsCategory.PAYMENT, "PAYMENT_METHOD_CHANGED");
        if (multiplePaymentMethods) {
            paymentStore.setAvailableMethods(paymentMethods);
        } else {
            // Single mode keeps only the first element, and an empty list throws
            // IndexOutOfBoundsException after the analytics event is already logged.
            paymentStore.setSelectedMethod(paymentMethods.get(0));
        }
    }

    @Override
    public void openPaymentMethods() {
        if (multiplePaymentMethods)
            view.showEditPaymentMethod();
        else
            view.showAddPaymentMethod();
    }

    @Override
    public void pay(double amount) {

        // The request runs on the io scheduler and results arrive on the Android main thread, so
        // paymentMethodsObserver can update the view directly.
        paymentService.getPaymentProcessPaymentMethods(paymentStore.getReference(), amount)
                .subscribeOn(Schedulers.io())
                .compose(this::transformObservable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(paymentMethodsObserver);
    }

    @Override
    public void updatePaymentMethods(List<PaymentMethod> paymentMethods) {
        // An empty list shows the no-methods state rather than an empty list display.
        if (paymentMethods.isEmpty())
            view.showNoPaymentMethods();
        else
            view.displayPaymentMethods(paymentMethods);
    }
}

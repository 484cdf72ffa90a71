/*
 * A presenter for paying through an external web form. Selecting a method type creates a fresh
 * request id and sends the view a form URL built from the base URL, that id, the language and the
 * type id. checkPaymentStatus later asks the backend for the payment method recorded under the
 * same id. The two calls share state through requestId, so the order of calls matters.
 */
package payment3;

import api.ApiErrorParser;
import api.ApiService;
import api.BookmarkSource;

import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.payment.PaymentMethodType;
import eu.syrelio.common.LocaleUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

import timber.log.Timber;

import app.prefs.PreferenceStore;

public class WireCardPresenterImpl implements WireCardPresenter {
    private LocaleUtils localeProvider;
    private ApiService paymentService;
    /**
     * Set anew on every selection; the status check always uses the latest id.
     */
    private String requestId;
    private PreferenceStore urlProvider;
    private WireCardView view;

    public WireCardPresenterImpl(WireCardView wireCardView, ApiService apiService, PreferenceStore preferenceStore) {
        this.view = wireCardView;
        this.paymentService = apiService;
        this.urlProvider = preferenceStore;
        this.localeProvider = new LocaleUtils();
    }

    @Override // payment3.WireCardPresenter
    public void onPaymentMethodTypeSelected(PaymentMethodType paymentMethodType) {
        this.view.showLoading();
        // A new random id per selection, so an earlier form's id is no longer checked.
        this.requestId = UUID.randomUUID().toString();
        // Amazon Pay types use the paymentMethodTypes/amazonpay/form path, and all others use
        // wirecard/form. Example: base B/ gives
        // B/wirecard/form?request_id=<id>&locale=<language>&payment_method_type_id=<typeId>. The
        // base URL is joined without a separator, so it must end in a slash.
        this.view.openPaymentUrl(paymentMethodType.isAmazonPay() ? this.urlProvider.getBaseUrl() + "paymentMethodTypes/amazonpay/form?request_id=" + this.requestId + "&locale=" + this.localeProvider.getLanguage() + "&payment_method_type_id=" + paymentMethodType.getId() : this.urlProvider.getBaseUrl() + "wirecard/form?request_id=" + this.requestId + "&locale=" + this.localeProvider.getLanguage() + "&payment_method_type_id=" + paymentMethodType.getId());
    }

    @Override // payment3.WireCardPresenter
    public void checkPaymentStatus() {
        // requestId stays null until a type has been selected. Errors are logged and shown by the
        // view. The subscription is not kept, so it cannot be cancelled here.
        Observable observable = BookmarkSource.getPaymentMethod(this.paymentService, this.requestId, "REQUEST_ID").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe((Consumer<PaymentMethod>) this.view::showPaymentMethod, (Consumer<Throwable>) error -> {
            Timber.e(error);
            this.view.showError(ApiErrorParser.toBackendError(error));
        });
    }
}

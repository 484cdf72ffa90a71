/*
 * Computes the checkout total and drives the checkout view. setup stores the payment process,
 * preselects a default payment method and runs updateCalculation. updateCalculation adds the tip
 * and the optional round-up, writes the total and tip into the shared PaymentProcessManager, then
 * calls updatePaymentMethods to subtract coupons and set the pay button. The manager holds the
 * available and selected coupons and methods, so lists passed in later through
 * setPaymentProcessPaymentMethods land there and the default selection is retried. setup must run
 * before setRoundUp, setTipPercent or updateCalculation, which read the stored payment process.
 */
package eu.syrelio.customviews.payment.checkout;

import androidx.annotation.Nullable;
import android.text.TextUtils;

import eu.syrelio.api.client.taxibackend.ApiService;
import eu.syrelio.api.client.taxibackend.BackendErrorParser;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.payment.PaymentMethod;
import eu.syrelio.api.model.payment.process.PaymentProcess;
import eu.syrelio.api.model.payment.process.PaymentProcessPaymentMethods;
import eu.syrelio.common.payment.PaymentProcessManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class CheckoutPresenter implements CheckoutContract.Presenter {

    private static final String TAG = "CheckoutPresenter";

    /**
     * Null until setup runs; the tip and round-up setters write into its settings, and
     * updateCalculation reads the base amount and currency from it.
     */
    private @Nullable
    PaymentProcess mPaymentProcessData;

    private @Nullable
    PaymentProcessPaymentMethods mPaymentProcessPaymentMethods;

    /**
     * Currency code handed to the pay button and coupon amount, falling back to EUR; showAmount
     * instead receives the symbol from getCurrencyString.
     */
    private String mCurrencyString;

    private CheckoutContract.View mViews;

    private ApiService mApiService;

    private PaymentProcessManager mPaymentProcessManager;

    public CheckoutPresenter(CheckoutContract.View view, ApiService apiService, PaymentProcessManager paymentProcessManager) {
        this.mViews = view;
        this.mApiService = apiService;
        this.mPaymentProcessManager = paymentProcessManager;
    }

    @Override
    public void updatePaymentMethods() {
        // Both the selections and the total come from the manager, so once updateCalculation has
        // stored it the total already includes tip and round-up.
        List<PaymentMethod> couponList = mPaymentProcessManager.getSelectedCouponList();
        List<PaymentMethod> paymentMethodList = mPaymentProcessManager.getSelectedPaymentMethodList();

        BigDecimal couponSum = new BigDecimal(0);
        BigDecimal fullAmount = new BigDecimal(mPaymentProcessManager.getFullAmount());

        if (couponList != null && !couponList.isEmpty()) {
            for (PaymentMethod coupon : couponList) {
                couponSum = couponSum.add(new BigDecimal(coupon.getAmount()));
            }

            // The coupon should not be higher than the full amount
            if (couponSum.doubleValue() > fullAmount.doubleValue()) {
                couponSum = fullAmount;
            }

            // The coupon sum is shown negated as a deduction: coupons of 5 and 3 against a total
            // of 26.00 show -8, while coupons summing to 30 are capped and show -26.
            mViews.showSelectedCouponAmount(couponSum.multiply(new BigDecimal(-1)).doubleValue(), mCurrencyString);
        } else {
            mViews.hideSelectedCouponAmount();
        }

        mViews.showPayButtonAmount(fullAmount.subtract(couponSum).doubleValue(), couponSum.intValue() != 0, mCurrencyString);

        if (paymentMethodList != null && !paymentMethodList.isEmpty()) {
            // Only the first selected method is displayed, its input fields appear when it has
            // any, and having any selection at all is what enables paying.
            PaymentMethod paymentMethod = paymentMethodList.get(0);
            mViews.showSelectedPaymentMethod(paymentMethod);

            if (paymentMethod.getPaymentInput() != null) {
                mViews.showPaymentMethodFieldList(paymentMethod.getPaymentInput());
            }

            mViews.enablePayButton();
        } else {
            mViews.disablePayButton();
        }
    }

    @Override
    public void setup(PaymentProcess paymentProcessData) {
        mPaymentProcessData = paymentProcessData;

        // prefill the payment methods
        setDefaultPaymentMethod(paymentProcessData);

        // Tip and round-up controls are offered only when the settings list tip values, but the
        // round-up flag is pushed to the view either way.
        if (paymentProcessData.getSettings().getTipValues() != null && !paymentProcessData.getSettings().getTipValues().isEmpty()) {
            mViews.showTipsView(paymentProcessData.getSettings().getTipValues(), paymentProcessData.getSettings().getTipPercent());
            mViews.showRoundUpView();
        }

        mViews.setRoundUp(paymentProcessData.getSettings().isRoundUp());

        mViews.showCurrencyValue(getCurrencyString(paymentProcessData.getCurrency()));
        // The view gets the symbol for display while mCurrencyString keeps the code, defaulting to
        // EUR just as a missing currency maps to the euro symbol.
        mCurrencyString = paymentProcessData.getCurrency() != null ? paymentProcessData.getCurrency() : "EUR";

        updateCalculation();
    }

    private String getCurrencyString(String currencyCode) {
        // A missing currency is treated as euro
        if (currencyCode == null) {
            return "€";
        }
        // Matching ignores case, so eur gives €; any other code, such as CHF, is returned
        // unchanged as its own label.
        switch (currencyCode.toUpperCase()) {
            case "EUR":
                return "€";
            case "USD":
                return "$";
            case "GBP":
                return "£";
            default:
                return currencyCode;
        }
    }

    private void setDefaultPaymentMethod(@Nullable PaymentProcess paymentProcess) {
        // There is no payment process
        if (paymentProcess == null || paymentProcess.getSettings() == null) return;

        // There is no payment method preset
        if (TextUtils.isEmpty(paymentProcess.getSettings().getPaymentMethodID())) return;

        String paymentMethodId = paymentProcess.getSettings().getPaymentMethodID();

        List<PaymentMethod> selectedPaymentMethodList = new ArrayList<>();

        // The id -1 accepts any method, so the first active one in list order wins; otherwise only
        // an active method with that id. If none matches, the manager keeps its earlier selection.
        for (PaymentMethod paymentMethod : getPaymentMethodList()) {
            if (paymentMethodId.equals("-1") || paymentMethodId.equals(paymentMethod.getID())) {
                if (paymentMethod.isActive()) {
                    selectedPaymentMethodList.add(paymentMethod);
                    mPaymentProcessManager.setSelectedPaymentMethodList(selectedPaymentMethodList);
                    break;
                }
            }
        }

        // Refreshes the coupon and pay button display even when nothing was preselected.
        updatePaymentMethods();
    }

    @Override
    public void setRoundUp(boolean isRoundUp) {
        // Requires setup to have stored a payment process; the new flag takes effect through the
        // recalculation that follows.
        mPaymentProcessData.getSettings().setRoundUp(isRoundUp);

        updateCalculation();
    }

    @Override
    public void setTipPercent(int tipPercent) {
        // The percent is stored in the settings so that updateCalculation picks it up.
        mPaymentProcessData.getSettings().setTipPercent(tipPercent);

        updateCalculation();
    }

    /**
     * Example with fullAmount 23.40 and tip 10%: 23.40 × 10 / 100 gives a tip of 2.34, so the sum
     * is 25.74. With round-up, the difference of 0.26 brings the tip to 2.60 and the sum to 26.00.
     */
    @Override
    public void updateCalculation() {
        boolean roundUp = mPaymentProcessData.getSettings().isRoundUp();
        // The percent is a whole number, so 15 yields a tip of fullAmount × 15 / 100.
        BigDecimal tipPercent = new BigDecimal(mPaymentProcessData.getSettings().getTipPercent());

        // Basic data
        BigDecimal fullAmount = new BigDecimal(mPaymentProcessData.getFullAmount());

        // Temporary data
        BigDecimal sumWithTip = fullAmount.multiply(tipPercent).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
        // sumWithTip holds only the tip, rounded half-up to cents, and sum adds it to the base
        // amount.
        BigDecimal sum = fullAmount.add(sumWithTip);

        // RoundUp: the difference to the next whole amount is added to the tip and the sum
        if (roundUp) {
            // Rounding up to scale 0 gives the next whole amount, so 25.74 becomes 26 and diff
            // 0.26; an already whole sum such as 20.00 gives diff 0 and nothing changes.
            BigDecimal diff = fullAmount.add(sumWithTip).setScale(0, RoundingMode.UP).subtract(sum);
            sumWithTip = sumWithTip.add(diff);
            sum = sum.add(diff);
        }

        // Represent values in a human readable way
        double roundedSum = sum.setScale(2, RoundingMode.HALF_UP).doubleValue();
        // These doubles go to the manager, so later coupon and pay button figures use the total
        // including tip and round-up.
        double roundedSumWithTip = sumWithTip.setScale(2, RoundingMode.HALF_UP).doubleValue();

        String currencyString = getCurrencyString(mPaymentProcessData.getCurrency());

        // Amounts are sent as strings with two decimals, and a zero tip is sent as null.
        mViews.showAmount(
                currencyString,
                sum.setScale(2, RoundingMode.HALF_UP).toString(),
                fullAmount.setScale(2, RoundingMode.HALF_UP).toString(),
                sumWithTip.signum() != 0 ? sumWithTip.setScale(2, RoundingMode.HALF_UP).toString() : null
        );

        // Storing must precede updatePaymentMethods, which reads getFullAmount back from the
        // manager.
        mPaymentProcessManager.setFullAmount(roundedSum);
        mPaymentProcessManager.setTipAmount(roundedSumWithTip);

        updatePaymentMethods();
    }

    @Override
    public void setPaymentProcessPaymentMethods(PaymentProcessPaymentMethods paymentProcessPaymentMethods) {
        // The lists go into the manager that the getters below read, and the default method is
        // reapplied because setup may have run before any methods were available.
        mPaymentProcessManager.setAvailableCoupons(paymentProcessPaymentMethods.getCoupons());
        mPaymentProcessManager.setAvailablePaymentMethods(paymentProcessPaymentMethods.getPaymentMethods());

        mPaymentProcessPaymentMethods = paymentProcessPaymentMethods;

        setDefaultPaymentMethod(mPaymentProcessData);
    }

    @Override
    public List<PaymentMethod> getCouponList() {
        return mPaymentProcessManager.getAvailableCoupons();
    }

    @Override
    public List<PaymentMethod> getPaymentMethodList() {
        return mPaymentProcessManager.getAvailablePaymentMethods();
    }

    @Override
    public List<PaymentMethod> getSelectedCouponList() {
        return mPaymentProcessManager.getSelectedCouponList();
    }

    @Override
    public List<PaymentMethod> getSelectedPaymentMethodList() {
        return mPaymentProcessManager.getSelectedPaymentMethodList();
    }

    @Override
    public void sendPayment() {
        // The request runs on the io scheduler and its result is delivered on the Android main
        // thread, where the observer updates the view.
        mApiService.sendPaymentRequest(mPaymentProcessManager.getPaymentRequestData())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(mSendPaymentSubscriber);
    }

    /**
     * onNext signals success; onError shows a backend error when the throwable parses into one,
     * otherwise a connection error; completion needs no action.
     */
    private Observer<Void> mSendPaymentSubscriber = new Observer<Void>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            Timber.e("geht net");
            Timber.e(e);

            BackendError backendError = BackendErrorParser.parseBackendError(e);
            if (backendError != null) {
                mViews.showBackendError(backendError);
            } else {
                mViews.showConnectionError();
            }
        }

        @Override
        public void onNext(Void aVoid) {
            mViews.showPaymentSendSuccessful();
        }
    };

}

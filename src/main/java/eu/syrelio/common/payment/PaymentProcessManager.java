package eu.syrelio.common.payment;

import eu.syrelio.api.model.payment.PaymentMethod;
import eu.syrelio.api.model.payment.process.PaymentRequest;
import eu.syrelio.api.model.payment.process.PaymentRequestPaymentMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the payment request from the selected coupons and payment methods. initPaymentRequest
 * must run before any amount, process ID or request access, or those calls throw
 * NullPointerException.
 */
public class PaymentProcessManager {

    private PaymentRequest mPaymentRequestData;
    private List<PaymentMethod> mAvailablePaymentMethods = new ArrayList<>();
    private List<PaymentMethod> mAvailableCoupons = new ArrayList<>();
    private List<PaymentMethod> mSelectedCouponList;
    private List<PaymentMethod> mSelectedPaymentMethodList;

    public void initPaymentRequest(){
        mPaymentRequestData = new PaymentRequest();
    }

    public void setSelectedCouponList(List<PaymentMethod> selectedCouponList) {
        mSelectedCouponList = selectedCouponList;
    }

    public void setSelectedPaymentMethodList(List<PaymentMethod> selectedPaymentMethodList) {
        mSelectedPaymentMethodList = selectedPaymentMethodList;
    }

    public List<PaymentMethod> getSelectedCouponList() {
        return mSelectedCouponList;
    }

    public List<PaymentMethod> getSelectedPaymentMethodList() {
        return mSelectedPaymentMethodList;
    }

    public double getFullAmount() {
        return mPaymentRequestData.getFullAmount();
    }

    public void setFullAmount(double pFullAmount) {
        this.mPaymentRequestData.setFullAmount(pFullAmount);
    }

    public void setTipAmount(double pTipAmount) {
        this.mPaymentRequestData.setTipAmount(pTipAmount);
    }

    public void setProcessID(String pProcessID) {
        this.mPaymentRequestData.setProcessID(pProcessID);
    }

    public List<PaymentMethod> getAvailablePaymentMethods() {
        return mAvailablePaymentMethods;
    }

    public void setAvailablePaymentMethods(List<PaymentMethod> pAvailablePaymentMethods) {
        this.mAvailablePaymentMethods = pAvailablePaymentMethods;
    }

    public List<PaymentMethod> getAvailableCoupons() {
        return mAvailableCoupons;
    }

    public void setAvailableCoupons(List<PaymentMethod> pAvailableCoupons) {
        this.mAvailableCoupons = pAvailableCoupons;
    }

    public String getProcessID(){
        return mPaymentRequestData.getProcessID();
    }

    public PaymentRequest getPaymentRequestData(){
        // The list is cleared first so repeated calls do not stack duplicate entries.
        mPaymentRequestData.getPaymentMethods().clear();
        // Coupons are added before payment methods, because the coupon total is needed to work out
        // what the payment methods still owe.
        setPaymentMethods(setCoupons());
        return mPaymentRequestData;
    }

    private void setPaymentMethods(double couponsApplied) {
        // Each selected payment method gets the whole remainder, not a share. With a full amount
        // of 20 and coupons worth 5, every method is sent 15. The remainder may be negative if the
        // coupons exceed the amount.
        double mAmountForPaymentMethod = mPaymentRequestData.getFullAmount() - couponsApplied;

        if (mSelectedPaymentMethodList != null){
            for (PaymentMethod mSelectedPaymentMethod : mSelectedPaymentMethodList) {
                PaymentRequestPaymentMethod mPaymentRequestPaymentMethod = new PaymentRequestPaymentMethod();

                mPaymentRequestPaymentMethod.setID(mSelectedPaymentMethod.getID());
                mPaymentRequestPaymentMethod.setAmount(mAmountForPaymentMethod);

                mPaymentRequestData.getPaymentMethods().add(mPaymentRequestPaymentMethod);
            }
        }
    }

    private double setCoupons() {
        double mCouponsApplied = 0;

        if (mSelectedCouponList != null) {
            for (PaymentMethod mSelectedCoupon : mSelectedCouponList) {
                // Coupon entries carry only an ID and no amount; their value is counted only in
                // the returned total.
                PaymentRequestPaymentMethod mPaymentMethod = new PaymentRequestPaymentMethod();

                mPaymentMethod.setID(mSelectedCoupon.getID());
                mPaymentRequestData.getPaymentMethods().add(mPaymentMethod);

                mCouponsApplied = mCouponsApplied + mSelectedCoupon.getAmount();
            }
        }
        return mCouponsApplied;
    }


}

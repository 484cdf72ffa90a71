/*
 * Collects the data for one payment request: full and tip amounts, a process id, and the coupons
 * and payment methods the user selected. initPaymentRequest must be called first, since every
 * amount and id accessor reads or replaces the request object it creates. getPaymentRequestData
 * then builds the method list, coupons first with their own amounts, followed by each selected
 * payment method charged the full amount minus the coupon total, and stores the rebuilt request.
 */
package eu.syrelio.common.payment;

import eu.syrelio.api.model.payment.PaymentMethod;
import eu.syrelio.api.model.payment.process.PaymentRequest;
import eu.syrelio.api.model.payment.process.PaymentRequestPaymentMethod;

import java.util.ArrayList;
import java.util.List;

public class PaymentProcessManager {

    /**
     * Replaced by a copy when the tip, process id or method list changes; only setFullAmount
     * changes it in place.
     */
    private PaymentRequest mPaymentRequestData;
    private List<PaymentMethod> mAvailablePaymentMethods = new ArrayList<>();
    private List<PaymentMethod> mAvailableCoupons = new ArrayList<>();
    /**
     * Both selection lists stay null until set; a null list adds no entries when the request is
     * built.
     */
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
        // The copy keeps every other field, so only the tip changes; the tip plays no part in the
        // amounts computed for payment methods.
        this.mPaymentRequestData = mPaymentRequestData.copy(mPaymentRequestData.getProcessID(), pTipAmount, mPaymentRequestData.getFullAmount(), mPaymentRequestData.getPaymentMethods(), mPaymentRequestData.getBrowserInfo());
    }

    public void setProcessID(String pProcessID) {
        this.mPaymentRequestData = mPaymentRequestData.copy(pProcessID, mPaymentRequestData.getTipAmount(), mPaymentRequestData.getFullAmount(), mPaymentRequestData.getPaymentMethods(), mPaymentRequestData.getBrowserInfo());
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
        // A new list each time, so repeated calls do not stack duplicate entries.
        List<PaymentRequestPaymentMethod> methods = new ArrayList<>();
        // Coupons go in first because their sum is needed to work out what the payment methods
        // cover.
        setPaymentMethods(methods, setCoupons(methods));
        mPaymentRequestData = mPaymentRequestData.copy(mPaymentRequestData.getProcessID(), mPaymentRequestData.getTipAmount(), mPaymentRequestData.getFullAmount(), methods, mPaymentRequestData.getBrowserInfo());
        return mPaymentRequestData;
    }

    private void setPaymentMethods(List<PaymentRequestPaymentMethod> methods, double couponsApplied) {
        // Example: full amount 50.0 with coupons of 10.0 and 5.0 gives 35.0; with two selected
        // methods, each entry carries 35.0 rather than a share of it.
        double mAmountForPaymentMethod = mPaymentRequestData.getFullAmount() - couponsApplied;

        if (mSelectedPaymentMethodList != null){
            for (PaymentMethod mSelectedPaymentMethod : mSelectedPaymentMethodList) {
                PaymentRequestPaymentMethod mPaymentRequestPaymentMethod = new PaymentRequestPaymentMethod(mSelectedPaymentMethod.getID(), mAmountForPaymentMethod, null, null, null);

                methods.add(mPaymentRequestPaymentMethod);
            }
        }
    }

    private double setCoupons(List<PaymentRequestPaymentMethod> methods) {
        double mCouponsApplied = 0;

        if (mSelectedCouponList != null) {
            for (PaymentMethod mSelectedCoupon : mSelectedCouponList) {
                // Coupon entries carry their own value, which also goes into the returned total.
                PaymentRequestPaymentMethod mPaymentMethod = new PaymentRequestPaymentMethod(mSelectedCoupon.getID(), mSelectedCoupon.getAmount(), null, null, null);

                methods.add(mPaymentMethod);

                mCouponsApplied = mCouponsApplied + mSelectedCoupon.getAmount();
            }
        }
        // Zero when no coupons are selected, leaving the full amount for the payment methods.
        return mCouponsApplied;
    }


}

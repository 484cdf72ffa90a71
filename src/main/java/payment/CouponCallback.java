package payment;

import eu.syrelio.features.payment.addpaymentmethod.coupon.input.NewCouponFragment;

import imaging.ScanCallback;
import imaging.ScanResult;

import java.util.List;

/**
 * Passes coupon scan results to the fragment; image selection keeps the interface's default
 * handling.
 */
public final class CouponCallback implements ScanCallback {
    public final NewCouponFragment fragment;

    public CouponCallback(NewCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScanResult(ScanResult scanResult) {
        // The scan result is handed to the fragment's static helper, which does the actual
        // handling.
        NewCouponFragment.forwardCouponScan(this.fragment, scanResult);
    }

    @Override
    public void onImagesSelected(List list) {
        ScanCallback.DefaultImpls.onImagesSelected(this, list);
    }
}

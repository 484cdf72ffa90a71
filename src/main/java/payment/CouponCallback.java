/*
 * Barcode scanner callback that forwards each scan result to a NewCouponFragment through its
 * static forwardCouponScan. Possible result points go to the interface's default handling.
 */
package payment;

import eu.syrelio.features.payment.addpaymentmethod.coupon.input.NewCouponFragment;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.util.List;

public final class CouponCallback implements BarcodeCallback {
    public final NewCouponFragment fragment;

    public CouponCallback(NewCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void barcodeResult(BarcodeResult scanResult) {
        NewCouponFragment.forwardCouponScan(this.fragment, scanResult);
    }

    @Override
    public void possibleResultPoints(List list) {
        BarcodeCallback.super.possibleResultPoints(list);
    }
}

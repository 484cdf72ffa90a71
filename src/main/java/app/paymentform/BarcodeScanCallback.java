package app.paymentform;

import eu.syrelio.features.payment.addpaymentmethod.standard.BarcodeScannerFragment;

import java.util.List;

import app.imaging.a_2;
import com.journeyapps.barcodescanner.BarcodeResult;

/**
 * Passes scanner results on to the owning fragment.
 */
public final class BarcodeScanCallback implements ve.b_2 {
    public final BarcodeScannerFragment fragment;

    public BarcodeScanCallback(BarcodeScannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(List list) {
        // The list form is delegated to a shared helper rather than handled here.
        a_2.a(this, list);
    }

    @Override
    public final void b(BarcodeResult scanResult) {
        BarcodeScannerFragment.handleBarcodeResult(this.fragment, scanResult);
    }
}

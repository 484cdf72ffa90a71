/*
 * Adapts the scanner library's callback to a BarcodeScannerFragment.
 */
package app.paymentform;

import eu.syrelio.features.payment.addpaymentmethod.standard.BarcodeScannerFragment;

import java.util.List;

import com.journeyapps.barcodescanner.BarcodeResult;

/**
 * Each decoded barcode is forwarded with the held fragment to its static handleBarcodeResult,
 * while possible result points keep the interface's default behaviour.
 */
public final class BarcodeScanCallback implements com.journeyapps.barcodescanner.BarcodeCallback {
    public final BarcodeScannerFragment fragment;

    public BarcodeScanCallback(BarcodeScannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void possibleResultPoints(List list) {
        com.journeyapps.barcodescanner.BarcodeCallback.super.possibleResultPoints(list);
    }

    @Override
    public final void barcodeResult(BarcodeResult scanResult) {
        BarcodeScannerFragment.handleBarcodeResult(this.fragment, scanResult);
    }
}

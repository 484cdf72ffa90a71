/*
 * Scanner callback that passes each decoded barcode result to the static onCodeScanned handler,
 * together with the QrCodeScannerActivity it was built with.
 */
package app.payment2;

import eu.syrelio.features.payment.addpaymentmethod.customercard.QrCodeScannerActivity;

import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeCallback;

import java.util.List;

public final class QrCodeResultListener implements BarcodeCallback {
    public final QrCodeScannerActivity activity;

    public QrCodeResultListener(QrCodeScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void possibleResultPoints(List list) {
        // Keeps the interface's default handling of candidate result points; only complete results
        // are passed on.
        BarcodeCallback.super.possibleResultPoints(list);
    }

    @Override
    public final void barcodeResult(BarcodeResult qrCodeResult) {
        QrCodeScannerActivity.onCodeScanned(this.activity, qrCodeResult);
    }
}

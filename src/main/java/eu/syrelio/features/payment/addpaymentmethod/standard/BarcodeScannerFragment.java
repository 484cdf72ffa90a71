/*
 * showIn keeps the callback and adds the fragment to the back stack; onCreateView arms a one-shot
 * decode through a BarcodeScanCallback built on this fragment, and the scanner view's camera
 * follows resume and pause.
 */
package eu.syrelio.features.payment.addpaymentmethod.standard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.binding.BarcodeScannerBinding;
import app.paymentform.BarcodeScanCallback;

import com.journeyapps.barcodescanner.BarcodeResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Camera barcode scanner laid over a screen; hands the text of the first barcode read to its
 * callback and closes.
 */
public class BarcodeScannerFragment extends Fragment {

    /**
     * Not kept in saved state, so a fragment recreated by the system has none and a scan then only
     * closes it.
     */
    private Function1<? super String, Unit> onScanned;
    private BarcodeScannerBinding binding;

    public void showIn(int containerId, FragmentManager fragmentManager, Function1<? super String, Unit> onScanned) {
        this.onScanned = onScanned;
        // Back-stacking lets both close and the back key take it off again.
        fragmentManager.beginTransaction()
                .add(containerId, this)
                .addToBackStack(null)
                .commit();
    }

    public static void handleBarcodeResult(BarcodeScannerFragment fragment, BarcodeResult result) {
        if (fragment.onScanned != null) {
            fragment.onScanned.invoke(result.getText());
        }
        fragment.close();
    }

    private void close() {
        // Pops the parent manager's top entry, which is this fragment's only while nothing was
        // pushed after showIn.
        getParentFragmentManager().popBackStack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BarcodeScannerBinding.inflate(inflater, container, false);
        binding.closeButton.setOnClickListener(v -> close());
        binding.scannerView.decodeSingle(new BarcodeScanCallback(this));
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.scannerView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.scannerView.pause();
    }
}

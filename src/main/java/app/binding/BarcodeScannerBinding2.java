/*
 * Gives typed access to the barcode_scanner layout: inflate creates the layout and passes its root
 * to bind, which finds the DecoratedBarcodeView by ID, throws a NullPointerException naming the ID
 * if it is absent, and wraps the root and the scanner view in an immutable binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.res.IdResources;
import app.res.LayoutResources;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BarcodeScannerBinding2 implements ViewBinding {
    private final FrameLayout rootLayout;

    public final DecoratedBarcodeView barcodeView;

    private BarcodeScannerBinding2(FrameLayout rootView,
            DecoratedBarcodeView barcodeView) {
        this.rootLayout = rootView;
        this.barcodeView = barcodeView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    public static BarcodeScannerBinding2 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attach set to false and added afterwards, so bind always
        // receives the layout's own FrameLayout root. parent must be non-null when attachToParent
        // is true, or addView throws.
        View root = inflater.inflate(LayoutResources.barcode_scanner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BarcodeScannerBinding2 bind(View rootView) {
        int id = IdResources.barcode_view;
        DecoratedBarcodeView barcodeView = ViewBindings.findChildViewById(rootView, id);
        if (barcodeView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new BarcodeScannerBinding2((FrameLayout) rootView, barcodeView);
    }
}

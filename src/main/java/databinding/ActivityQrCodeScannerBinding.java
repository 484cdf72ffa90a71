/*
 * Wraps the scanner layout's root and its single DecoratedBarcodeView, so callers reach the
 * scanner through a typed field. inflate creates the layout detached, attaches it only on request
 * and then calls bind. bind throws naming the id when the scanner view is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import eu.syrelio.R;

/**
 * View binding of layout activity_qr_code_scanner (the QR code scanner screen).
 */
public final class ActivityQrCodeScannerBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final DecoratedBarcodeView scanner;

    private ActivityQrCodeScannerBinding(LinearLayout rootView, DecoratedBarcodeView scanner) {
        this.rootView = rootView;
        this.scanner = scanner;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityQrCodeScannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and adding afterwards means bind always receives the layout root, whether
        // or not it is attached.
        View root = inflater.inflate(R.layout.activity_qr_code_scanner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityQrCodeScannerBinding bind(View rootView) {
        int id;
        // Single-lookup form of the labelled block: breaking out falls through to the exception.
        missingId:
        {
            id = R.id.scanner;
            DecoratedBarcodeView scanner = ViewBindings.findChildViewById(rootView, id);
            if (scanner == null) break missingId;
            return new ActivityQrCodeScannerBinding((LinearLayout) rootView, scanner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the product_info_header_image layout. bind looks up four required children under a
 * FrameLayout root and fails at the first one that is missing.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.IdResources;

/**
 * Binding for the product_info_header_image layout.
 */
public final class ProductInfoHeaderImageBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageView secondImage;
    public final TextView value1;
    public final TextView value2;
    public final ImageView icon;

    private ProductInfoHeaderImageBinding(FrameLayout rootView, ImageView secondImage, TextView value1, TextView value2, ImageView icon) {
        this.rootView = rootView;
        this.secondImage = secondImage;
        this.value1 = value1;
        this.value2 = value2;
        this.icon = icon;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ProductInfoHeaderImageBinding bind(View rootView) {
        int id;
        // Each step stores the id before its lookup, so a break leaves id naming exactly the
        // missing view. The lookups run in the order secondImage, value1, value2, icon, and only
        // the first gap is reported.
        missingId: {
            id = IdResources.secondImage;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) break missingId;
            id = IdResources.value1;
            TextView value1 = ViewBindings.findChildViewById(rootView, id);
            if (value1 == null) break missingId;
            id = IdResources.value2;
            TextView value2 = ViewBindings.findChildViewById(rootView, id);
            if (value2 == null) break missingId;
            id = IdResources.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) break missingId;
            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new ProductInfoHeaderImageBinding((FrameLayout) rootView, secondImage, value1, value2, icon);
        }
        // getResourceName gives the full package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

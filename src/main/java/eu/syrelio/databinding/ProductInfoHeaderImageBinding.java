/*
 * Binds product_info_header_image: a FrameLayout root with an icon, two text views value1 and
 * value2, and a second image. inflate builds the view tree and delegates to bind, which looks up
 * icon, value1, value2 and secondImage in that order and constructs the binding only when all four
 * are found. The first absent view ends the lookup with a NullPointerException naming its ID.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.R;

/**
 * Binding for product_info_header_image: the header of a product's info sheet: its icon, title and subtitle and a second image.
 */
public final class ProductInfoHeaderImageBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView value1;

    @NonNull
    public final TextView value2;

    @NonNull
    public final ImageView secondImage;

    private ProductInfoHeaderImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon, @NonNull TextView value1, @NonNull TextView value2, @NonNull ImageView secondImage) {
        this.rootView = rootView;
        this.icon = icon;
        this.value1 = value1;
        this.value2 = value2;
        this.secondImage = secondImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductInfoHeaderImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attachToParent true adds the root afterwards
        // and requires parent to be non-null.
        View root = inflater.inflate(R.layout.product_info_header_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductInfoHeaderImageBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before every lookup, so after a break it names the failed one; e.g.
        // with value1 absent, icon is found, value1 returns null and the message ends in
        // id/value1.
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.value1;
            TextView value1 = ViewBindings.findChildViewById(rootView, id);
            if (value1 == null) {
                break missingId;
            }

            id = R.id.value2;
            TextView value2 = ViewBindings.findChildViewById(rootView, id);
            if (value2 == null) {
                break missingId;
            }

            id = R.id.secondImage;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            // Reached only after all four lookups returned views; the cast then needs a
            // FrameLayout root.
            return new ProductInfoHeaderImageBinding((FrameLayout) rootView, icon, value1, value2, secondImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

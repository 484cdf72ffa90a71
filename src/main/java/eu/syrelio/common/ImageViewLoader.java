/*
 * Chooses an icon name for a payment method and loads it into a TaxiImageView. An explicit icon
 * name wins. Otherwise the payment type is tested against PaymentMethodTypes in a fixed order and
 * mapped to a built-in icon name, with a fallback when nothing matches. setIconImage passes no
 * fallback, so an unknown type ends at "icon-payment".
 */
package eu.syrelio.common;

import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.payment.PaymentMethodTypes;
import eu.syrelio.customviews.imageview.TaxiImageView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;
import android.view.View;

public final class ImageViewLoader {
    public static final ImageViewLoader INSTANCE = new ImageViewLoader();

    public static final void showPaymentIcon(TaxiImageView taxiImageView, PaymentMethod paymentMethod) {
        Intrinsics.checkNotNullParameter(taxiImageView, "imageView");
        Intrinsics.checkNotNullParameter(paymentMethod, "paymentMethod");
        setIconImage(taxiImageView, paymentMethod.getIcon(), paymentMethod.getType());
    }

    /**
     * A null or empty name counts as absent, and a null type becomes an empty string. For example,
     * name "" with type null tests "" against each type check; if none matches and defaultName is
     * null, the result is "icon-payment".
     */
    public static final String resolveIcon(@Nullable String name, @Nullable String type, @Nullable String defaultName) {
        if (!(name == null || name.length() == 0)) {
            Intrinsics.checkNotNull(name);
            return name;
        } else if (type == null) {
            type = "";
        }
        return INSTANCE.resolveIconForType(type, defaultName);
    }

    // Default-argument bridge: bit 4 of the mask leaves defaultName unset.
    public static String resolveIcon$default(String name, String type, String defaultName, int mask, Object marker) {
        return resolveIcon(name, type, (mask & 4) != 0 ? null : defaultName);
    }

    /**
     * The checks run in order and the first match wins, so a type that passed two checks would get
     * the earlier icon.
     */
    private final String resolveIconForType(String type, String fallbackIcon) {
        if (PaymentMethodTypes.INSTANCE.isPaypal(type)) {
            return "icon-paypal";
        } else if (PaymentMethodTypes.INSTANCE.isKreditkarte(type)) {
            return "icon-creditcard";
        } else if (PaymentMethodTypes.INSTANCE.isKundenkarte(type)) {
            return "icon-card";
        } else if (PaymentMethodTypes.INSTANCE.isGutschein(type)) {
            return "icon-gift";
        } else if (PaymentMethodTypes.INSTANCE.isAmazonPay(type)) {
            return "ic_amazon_pay";
        } else if (PaymentMethodTypes.INSTANCE.isGooglepayBraintree(type)) {
            return "icon_google_pay";
        } else {
            return fallbackIcon != null ? fallbackIcon : "icon-payment";
        }
    }

    public static final void setIconImage(TaxiImageView taxiImageView, @Nullable String name, @Nullable String type) {
        Intrinsics.checkNotNullParameter(taxiImageView, "imageView");
        taxiImageView.loadImage(resolveIcon$default(name, type, null, 4, null));
        // The view is made visible after every load, whether or not a custom icon name was given.
        taxiImageView.setVisibility(View.VISIBLE);
    }

    private ImageViewLoader() {
    }
}

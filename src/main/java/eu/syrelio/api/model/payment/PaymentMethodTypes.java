/*
 * Answers whether a type string equals one of twelve fixed names, ignoring letter case, through
 * the shared INSTANCE; the private constructor keeps callers from creating other instances. Each
 * method rejects a null argument with an exception naming type, and otherwise returns a
 * case-insensitive equality check. So isPaypal("PayPal") and isPaypal("PAYPAL") are both true,
 * while surrounding spaces or any other name give false.
 */
package eu.syrelio.api.model.payment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class PaymentMethodTypes {

    public static final PaymentMethodTypes INSTANCE = new PaymentMethodTypes();

    public final boolean isAmazonPay(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return StringsKt.equals(type, "AMAZONPAY", true);
    }

    public final boolean isRechnung(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return StringsKt.equals(type, "RECHNUNG", true);
    }

    public final boolean isBraintree(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return StringsKt.equals(type, "BRAINTREE", true);
    }

    public final boolean isBar(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return StringsKt.equals(type, "BAR", true);
    }

    public final boolean isKreditkarte(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return StringsKt.equals(type, "KREDITKARTE", true);
    }

    /**
     * Matching is exact apart from case, so "KUNDENKARTE_QRCODE" is false here and is accepted
     * only by isKundenkarteQrcode.
     */
    public final boolean isKundenkarte(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return StringsKt.equals(type, "KUNDENKARTE", true);
    }

    public final boolean isKundenkarteQrcode(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return StringsKt.equals(type, "KUNDENKARTE_QRCODE", true);
    }

    /**
     * Likewise, isBraintree("GOOGLEPAY_BRAINTREE") is false, because no method matches on a prefix
     * or substring.
     */
    public final boolean isGooglepayBraintree(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return StringsKt.equals(type, "GOOGLEPAY_BRAINTREE", true);
    }

    public final boolean isPaypal(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return StringsKt.equals(type, "PAYPAL", true);
    }

    public final boolean isStandard(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return StringsKt.equals(type, "STANDARD", true);
    }

    public final boolean isUrl(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return StringsKt.equals(type, "URL", true);
    }

    public final boolean isGutschein(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return StringsKt.equals(type, "GUTSCHEIN", true);
    }

    private PaymentMethodTypes() {
    }
}

/*
 * Payment helpers. Two presets set the challenge and exemption flags of a Braintree
 * ThreeDSecureRequest in opposite ways. A price formatter prints an amount with exactly the
 * currency's default number of decimals.
 */
package eu.syrelio.features.payment.addpaymentmethod.list;

import com.braintreepayments.api.ThreeDSecureRequest;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentUtilsKt {
    public static final void disableOptions(ThreeDSecureRequest request) {
        applyDisabledOptions(request);
    }

    public static final void enableOptions(ThreeDSecureRequest request) {
        applyEnabledOptions(request);
    }

    /**
     * Requests no challenge for adding the card or in general, and asks for an exemption.
     */
    private static final void applyDisabledOptions(ThreeDSecureRequest request) {
        request.setCardAddChallengeRequested(Boolean.FALSE);
        request.setChallengeRequested(false);
        request.setExemptionRequested(true);
    }

    /**
     * The exact opposite of applyDisabledOptions: challenges are requested and no exemption is
     * asked for.
     */
    private static final void applyEnabledOptions(ThreeDSecureRequest request) {
        request.setCardAddChallengeRequested(Boolean.TRUE);
        request.setChallengeRequested(true);
        request.setExemptionRequested(false);
    }

    public static final String formatPrice(double amount, String currencyCode) {
        return formatPriceForCurrency(amount, currencyCode);
    }

    private static final String formatPriceForCurrency(double amount, String currencyCode) {
        // The US number format gives a dot as decimal separator on any device locale, and grouping
        // is off, so 1234.5 in EUR prints as 1234.50.
        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
        Intrinsics.checkNotNullExpressionValue(format, "getNumberInstance(...)");
        format.setGroupingUsed(false);
        // A null code falls back to EUR, while an unknown code makes Currency.getInstance throw
        // IllegalArgumentException.
        if (currencyCode == null) {
            currencyCode = "EUR";
        }
        // Minimum and maximum are both set to this count, so the digits are fixed. For example,
        // JPY has 0 digits, so 1234.7 prints as 1235.
        int currencyDigits = Currency.getInstance(currencyCode).getDefaultFractionDigits();
        format.setMinimumFractionDigits(currencyDigits);
        format.setMaximumFractionDigits(currencyDigits);
        String priceAsText = format.format(amount);
        Intrinsics.checkNotNullExpressionValue(priceAsText, "format(...)");
        return priceAsText;
    }
}

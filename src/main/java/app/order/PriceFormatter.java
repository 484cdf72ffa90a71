/*
 * Turns a trip's price data into a localized label. formatPrice takes the price type from the
 * DistanceInfo and formats either its min–max range or a single amount through CurrencyFormatter.
 * It then wraps the result in a string resource chosen by that type. formatPriceDefault is a
 * static entry point that fills in the amount from the DistanceInfo when bit 4 of its mask is set,
 * and INSTANCE is the single shared object these calls run on.
 */
package app.order;

import android.content.Context;

import app.res.ResourceIdGroupD;

import eu.syrelio.api.model.order.DistanceInfo;
import eu.syrelio.api.model.order.PriceType;
import eu.syrelio.common.CurrencyFormatter;

import java.util.Currency;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class PriceFormatter {
    public static final PriceFormatter INSTANCE;

    private PriceFormatter() {
    }

    public static String formatPriceDefault(PriceFormatter priceFormatter, Context context, DistanceInfo distanceInfo, Double amount, int mask, Object marker) {
        // Bit 4 means the caller passed no amount. With mask 4 the argument is replaced by
        // distanceInfo's amount, or by null when distanceInfo is null; with mask 0 the given
        // amount is kept.
        if ((mask & 4) != 0) {
            amount = distanceInfo != null ? distanceInfo.getAmount() : null;
        }
        return priceFormatter.formatPrice(context, distanceInfo, amount);
    }

    private String labelForPriceType(Context context, PriceType priceType, String priceText) {
        int resourceId;
        switch (priceType) {
            case MINIMUM:
                resourceId = ResourceIdGroupD.priceMinimum;
                break;
            case ESTIMATE:
                resourceId = ResourceIdGroupD.priceEstimate;
                break;
            case FIXED:
                resourceId = ResourceIdGroupD.priceFixed;
                break;
            case UNKNOWN:
                resourceId = ResourceIdGroupD.priceUnknown;
                break;
            default:
                resourceId = ResourceIdGroupD.priceDefault;
                break;
        }
        // The chosen resource is used as a format pattern with priceText as its only argument.
        String label = context.getString(resourceId, priceText);
        Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
        return label;
    }

    @Nullable
    public String formatPrice(Context context, @Nullable DistanceInfo distanceInfo, @Nullable Double amount) {
        String string;
        Intrinsics.checkNotNullParameter(context, "context");
        PriceType priceType = distanceInfo != null ? distanceInfo.getPriceType() : null;
        // A missing DistanceInfo or price type falls back to UNKNOWN, so labelForPriceType never
        // switches on null.
        if (priceType == null) {
            priceType = PriceType.UNKNOWN;
        }
        if (priceType == PriceType.RANGE) {
            Currency currency = distanceInfo != null ? distanceInfo.getCurrency() : null;
            String currencyCode = currency != null ? currency.getCurrencyCode() : null;
            Double rangeMin = distanceInfo != null ? distanceInfo.getAmountRangeMin() : null;
            // A RANGE price needs both bounds; a null minimum or maximum makes these checks throw
            // instead of formatting. The amount argument is ignored in this branch.
            Intrinsics.checkNotNull(rangeMin);
            Double rangeMax = distanceInfo.getAmountRangeMax();
            Intrinsics.checkNotNull(rangeMax);
            string = CurrencyFormatter.formatPricePair(context, currencyCode, rangeMin, rangeMax, true);
            return context.getString(ResourceIdGroupD.priceRange, string);
        } else {
            // Outside the range case a null amount yields null rather than a label, even for
            // UNKNOWN.
            if (amount == null)
                return null;

            Currency currency = distanceInfo != null ? distanceInfo.getCurrency() : null;
            String currencyCode = currency != null ? currency.getCurrencyCode() : null;
            String formattedPrice = CurrencyFormatter.formatCurrencyAmount(currencyCode, amount, false);
            string = labelForPriceType(context, priceType, formattedPrice);
            return string;
        }
    }

    static {
        INSTANCE = new PriceFormatter();
    }
}

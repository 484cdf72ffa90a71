/*
 * Immutable JSON model of a payment choice: a numeric amount, a required title and an optional
 * icon, mapped to "betrag", "titel" and "icon". It supplies value equality, hashing, copy and a
 * readable toString over all three fields.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

@JsonClass(generateAdapter = true)
public final class PaymentInstrument {
    private final double amount;
    @Nullable
    private final String icon;
    private final String title;

    /**
     * title must be non-null and is checked on entry; icon may be null; amount has no range check,
     * so negative or NaN values are stored as given.
     */
    public PaymentInstrument(@Json(name = "betrag") double amount, @Json(name = "titel") String title, @Json(name = "icon") @Nullable String icon) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.amount = amount;
        this.title = title;
        this.icon = icon;
    }

    public final PaymentInstrument copy(@Json(name = "betrag") double amount, @Json(name = "titel") String title, @Json(name = "icon") @Nullable String icon) {
        Intrinsics.checkNotNullParameter(title, "title");
        return new PaymentInstrument(amount, title, icon);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaymentInstrument)) {
            return false;
        }
        PaymentInstrument paymentInstrument = (PaymentInstrument) other;
        // Double.compare makes NaN equal to NaN and treats 0.0 and -0.0 as different, which keeps
        // equals consistent with Double.hashCode below.
        return Double.compare(this.amount, paymentInstrument.amount) == 0 && Intrinsics.areEqual(this.title, paymentInstrument.title) && Intrinsics.areEqual(this.icon, paymentInstrument.icon);
    }

    public final double getAmount() {
        return this.amount;
    }

    @Nullable
    public final String getIcon() {
        return this.icon;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        // Combines the fields in declaration order with factor 31; a null icon adds 0, so two
        // instances differing only in null versus an icon whose hash is 0 collide.
        int hashCode = ((Double.hashCode(this.amount) * 31) + this.title.hashCode()) * 31;
        String icon = this.icon;
        return hashCode + (icon == null ? 0 : icon.hashCode());
    }

    @Override
    public String toString() {
        return "PaymentInstrument(amount=" + this.amount + ", title=" + this.title + ", icon=" + this.icon + ")";
    }
}

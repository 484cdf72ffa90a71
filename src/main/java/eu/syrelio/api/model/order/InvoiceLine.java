/*
 * Holds one invoice line as an immutable value: a title and three doubles taken from the JSON keys
 * titel, nettobetrag, mwst_satz and bruttobetrag. The @Json annotations on the constructor bind
 * those keys for Moshi's generated adapter. Equality, hashing and toString cover all four fields
 * in constructor order.
 */
package eu.syrelio.api.model.order;

import org.jetbrains.annotations.Nullable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * generateAdapter = true makes Moshi use the generated InvoiceLineJsonAdapter for this class
 * instead of reflection.
 */
@JsonClass(
        generateAdapter = true
)
public final class InvoiceLine {
    /**
     * afterTax is filled from the nettobetrag key and preTax from the bruttobetrag key.
     */
    private final double afterTax;
    private final String title;
    private final double taxPercent;
    private final double preTax;

    public InvoiceLine(
            @Json(name = "titel") String title,
            @Json(name = "nettobetrag") double afterTax,
            @Json(name = "mwst_satz") double taxPercent,
            @Json(name = "bruttobetrag") double preTax
    ) {
        this.title = title;
        this.afterTax = afterTax;
        this.taxPercent = taxPercent;
        this.preTax = preTax;
    }

    public final double getAfterTax() {
        return this.afterTax;
    }

    public final double getPreTax() {
        return this.preTax;
    }

    public final double getTaxPercent() {
        return this.taxPercent;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Builds a new InvoiceLine from all four arguments. Unlike the constructor, it checks title
     * for null first.
     */
    public final InvoiceLine copy(@Json(name = "titel") String title, @Json(name = "nettobetrag") double afterTax, @Json(name = "mwst_satz") double taxPercent, @Json(name = "bruttobetrag") double preTax) {
        Intrinsics.checkNotNullParameter(title, "title");
        return new InvoiceLine(title, afterTax, taxPercent, preTax);
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof InvoiceLine)) {
            return false;
        }
        InvoiceLine invoiceLine = (InvoiceLine) object;
        if (!Intrinsics.areEqual((Object) this.title, (Object) invoiceLine.title)) {
            return false;
        }
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0. So two
        // lines with afterTax NaN are equal, while 0.0 and -0.0 are not. Double.hashCode follows
        // the same rule, which keeps hashCode consistent with equals.
        if (Double.compare(this.afterTax, invoiceLine.afterTax) != 0) {
            return false;
        }
        if (Double.compare(this.taxPercent, invoiceLine.taxPercent) != 0) {
            return false;
        }
        return Double.compare(this.preTax, invoiceLine.preTax) == 0;
    }

    @Override
    public int hashCode() {
        // Combines the field hashes with multiplier 31 in the order title, afterTax, taxPercent,
        // preTax.
        return (((((this.title.hashCode() * 31) + Double.hashCode(this.afterTax)) * 31) + Double.hashCode(this.taxPercent)) * 31) + Double.hashCode(this.preTax);
    }

    @Override
    public String toString() {
        return "InvoiceLine(title=" + this.title + ", afterTax=" + this.afterTax + ", taxPercent=" + this.taxPercent + ", preTax=" + this.preTax + ")";
    }
}

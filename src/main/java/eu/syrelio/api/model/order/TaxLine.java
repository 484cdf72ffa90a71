/*
 * Holds a tax rate and its amount, read from the JSON keys "mwst_satz" and "betrag". The
 * constructor takes the rate first, even though the amount field is declared first. Values are
 * immutable and compared field by field.
 */
package eu.syrelio.api.model.order;

import org.jetbrains.annotations.Nullable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class TaxLine {
    private final double amount;
    private final double taxPercent;

    public TaxLine(@Json(name = "mwst_satz") double taxPercent, @Json(name = "betrag") double amount) {
        this.taxPercent = taxPercent;
        this.amount = amount;
    }

    public final double getAmount() {
        return this.amount;
    }

    public final double getTaxPercent() {
        return this.taxPercent;
    }

    /**
     * Both values must be passed, rate first, in the same order as the constructor.
     */
    public final TaxLine copy(@Json(name = "mwst_satz") double taxPercent, @Json(name = "betrag") double amount) {
        return new TaxLine(taxPercent, amount);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TaxLine)) {
            return false;
        }
        TaxLine taxLine = (TaxLine) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // Double.hashCode, so equal lines always hash alike.
        if (Double.compare(this.taxPercent, taxLine.taxPercent) != 0) {
            return false;
        }
        if (Double.compare(this.amount, taxLine.amount) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return (Double.hashCode(this.taxPercent) * 31) + Double.hashCode(this.amount);
    }

    @Override
    public String toString() {
        return "TaxLine(taxPercent=" + this.taxPercent + ", amount=" + this.amount + ")";
    }
}

/*
 * Holds one rating screen's data as an immutable value: an optional destination and date, the
 * option rating whose criteria list drives the rows, and a map of ratings already given. Equality
 * and hashing cover all four fields, so two models with the same contents compare equal.
 */
package eu.syrelio.features.maps.rating;

import eu.syrelio.api.model.order.CriteriaRating;
import eu.syrelio.api.model.order.OptionRating;

import org.jetbrains.annotations.Nullable;

import java.time.LocalDateTime;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class CriteriaModel {
    @Nullable
    private final String destination;
    @Nullable
    private final LocalDateTime dateTime;
    private final OptionRating optionRating;
    /**
     * Keyed by criterion id; the rating controller looks each criterion up here and gets null when
     * that criterion has no stored rating yet.
     */
    private final Map<String, CriteriaRating> values;

    public CriteriaModel(@Nullable String destination, @Nullable LocalDateTime dateTime, OptionRating optionRating, Map<String, CriteriaRating> values) {
        this.destination = destination;
        this.dateTime = dateTime;
        this.optionRating = optionRating;
        this.values = values;
    }

    @Nullable
    public final LocalDateTime getDateTime() {
        return dateTime;
    }

    @Nullable
    public final String getDestination() {
        return destination;
    }

    public final OptionRating getOptionRating() {
        return optionRating;
    }

    public final Map<String, CriteriaRating> getValues() {
        return values;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof CriteriaModel)) return false;

        CriteriaModel model = (CriteriaModel) other;

        // areEqual treats two nulls as equal, so models that both lack a destination or date still
        // match on that field.
        if (!Intrinsics.areEqual(destination, model.destination)) return false;
        if (!Intrinsics.areEqual(dateTime, model.dateTime)) return false;
        if (!Intrinsics.areEqual(optionRating, model.optionRating)) return false;
        if (!Intrinsics.areEqual(values, model.values)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Nulls add 0 and each step multiplies by 31, so with no destination and no date the
        // result is 31 × optionRating hash + values hash.
        int code = destination != null ? destination.hashCode() : 0;
        code = code * 31;
        code = code + (dateTime != null ? dateTime.hashCode() : 0);
        code = code * 31;
        code = code + optionRating.hashCode();
        code = code * 31;
        code = code + values.hashCode();
        return code;
    }

    @Override
    public String toString() {
        return "CriteriaModel(destination=" + destination + ", dateTime=" + dateTime + ", optionRating=" + optionRating + ", values=" + values + ")";
    }
}

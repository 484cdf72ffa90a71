/*
 * Holds autocomplete labels and full address suggestions and compares by value. Two instances are
 * equal when both lists are equal element by element, and hashCode combines the two list hashes so
 * equal instances hash alike. The lists are stored as given, not copied.
 */
package eu.syrelio.features.maps.address;

import app.address.AddressSuggestion;
import app.address.SuggestionLabel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class Suggestions {
    private final List<SuggestionLabel<?>> autocomplete;
    private final List<AddressSuggestion> suggestions;

    public Suggestions(List<? extends SuggestionLabel<?>> autocomplete, List<AddressSuggestion> suggestions) {
        Intrinsics.checkNotNullParameter(autocomplete, "autocomplete");
        Intrinsics.checkNotNullParameter(suggestions, "suggestions");
        // Unchecked cast of the same list object with no copy, so later changes to the caller's
        // list show through here and in equals and hashCode.
        this.autocomplete = (List<SuggestionLabel<?>>) (List) autocomplete;
        this.suggestions = suggestions;
    }

    public final List<SuggestionLabel<?>> getAutocomplete() {
        return this.autocomplete;
    }

    public final List<AddressSuggestion> getSuggestions() {
        return this.suggestions;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Suggestions)) {
            return false;
        }
        Suggestions other = (Suggestions) obj;
        if (!Intrinsics.areEqual(this.autocomplete, other.autocomplete)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.suggestions, other.suggestions)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two list hashes with the multiplier 31; for example, list hashes 3 and 5
        // give 3 × 31 + 5 = 98.
        return (this.autocomplete.hashCode() * 31) + this.suggestions.hashCode();
    }

    @Override
    public String toString() {
        return "Suggestions(autocomplete=" + this.autocomplete + ", suggestions=" + this.suggestions + ")";
    }
}

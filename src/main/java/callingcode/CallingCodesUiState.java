/*
 * Immutable holder of the calling-code picker's state, built by CallingCodesStateFactory and
 * turned into controller data by the mapper. It carries the optional preselected entry, the
 * frequently used list and the letter-keyed sections. Equality, hashing and text are value-based,
 * so two states built from the same data compare equal.
 */
package callingcode;

import app.callingcode.CallingCodeInfo;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

import java.util.List;
import java.util.Map;

/**
 * Represents the UI state for displaying a list of calling codes.
 * This class contains the preselected calling code, frequently used calling codes,
 * and a map of calling codes grouped by the first letter of their country names.
 */
public final class CallingCodesUiState {

    /**
     * Null when no code was preselected, or when the preselected code was not found in the loaded
     * list.
     */
    @Nullable
    private final CallingCodeInfo preSelectedCallingCodeInfo;
    private final List<CallingCodeWithCountry> frequentlyUsedCodes;
    /**
     * Keys are the first character of each localized country name, and an empty name gives a null
     * key. The factory inserts keys into a LinkedHashMap in sorted name order, so iteration
     * follows that order.
     */
    private final Map<Character, List<CallingCodeWithCountry>> letterSections;

    public CallingCodesUiState(@Nullable final CallingCodeInfo preSelectedCallingCodeInfo,
                               final List<CallingCodeWithCountry> frequentlyUsedCodes,
                               final Map<Character, ? extends List<CallingCodeWithCountry>> letterSections) {
        Intrinsics.checkNotNullParameter(frequentlyUsedCodes, "frequentlyUsedCodes");
        Intrinsics.checkNotNullParameter(letterSections, "letterSections");
        this.preSelectedCallingCodeInfo = preSelectedCallingCodeInfo;
        this.frequentlyUsedCodes = frequentlyUsedCodes;
        // The map is stored as passed, not copied; the cast only widens the value type so the
        // getter can return it.
        this.letterSections = (Map) letterSections;
    }

    public final List<CallingCodeWithCountry> getFrequentlyUsedCodes() {
        return this.frequentlyUsedCodes;
    }

    public final Map<Character, List<CallingCodeWithCountry>> getLetterSections() {
        return this.letterSections;
    }

    @Nullable
    public final CallingCodeInfo getPreSelectedCallingCodeInfo() {
        return this.preSelectedCallingCodeInfo;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CallingCodesUiState)) {
            return false;
        }
        final CallingCodesUiState o = (CallingCodesUiState) other;
        if (!Intrinsics.areEqual(this.preSelectedCallingCodeInfo, o.preSelectedCallingCodeInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.frequentlyUsedCodes, o.frequentlyUsedCodes)) {
            return false;
        }
        return Intrinsics.areEqual(this.letterSections, o.letterSections);
    }
    @Override
    public int hashCode() {
        final CallingCodeInfo preSelectedCallingCode = this.preSelectedCallingCodeInfo;
        // Uses the 31-multiplier combination with 0 for a null preselected entry; with no
        // preselection the result is frequentlyUsedCodes.hashCode() * 31 +
        // letterSections.hashCode().
        return ((((preSelectedCallingCode == null ? 0 : preSelectedCallingCode.hashCode()) * 31) + this.frequentlyUsedCodes.hashCode()) * 31) + this.letterSections.hashCode();
    }

    @Override
    public String toString() {
        return "UiState(preSelectedCallingCodeInfo=" + this.preSelectedCallingCodeInfo + ", frequentlyUsedCodes=" + this.frequentlyUsedCodes + ", letterSections=" + this.letterSections + ")";
    }
}

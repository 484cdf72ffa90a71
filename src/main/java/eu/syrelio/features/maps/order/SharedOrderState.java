/*
 * Immutable value pairing a list of flow steps with a draft order and a confirmation flag,
 * compared and hashed field by field.
 */
package eu.syrelio.features.maps.order;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;

public final class SharedOrderState {
    /**
     * Holds the list reference that was passed in, without copying it, so later changes to that
     * list show through here.
     */
    private final List<Destination> steps;
    private final DraftOrder draft;
    private final boolean confirmation;

    public SharedOrderState(
            List<? extends Destination> steps,
            DraftOrder draft,
            boolean isConfirmation) {
        Intrinsics.checkNotNullParameter(steps, "steps");
        Intrinsics.checkNotNullParameter(draft, "draft");
        // The unchecked cast only narrows the generic type; no list is created.
        this.steps = (List<Destination>) steps;
        this.draft = draft;
        this.confirmation = isConfirmation;
    }

    public final List<Destination> getSteps() {
        return steps;
    }

    public final DraftOrder getDraft() {
        return draft;
    }

    public final boolean isConfirmation() {
        return confirmation;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof SharedOrderState)) return false;

        SharedOrderState that = (SharedOrderState) o;
        if (!Intrinsics.areEqual(steps, that.steps)) return false;
        if (!Intrinsics.areEqual(draft, that.draft)) return false;
        // Two states that differ only in the flag are not equal.
        if (confirmation != that.confirmation) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = steps.hashCode();
        result = 31 * result + draft.hashCode();
        // The flag adds 1 or 0, so two states that differ only in confirmation hash differently.
        result = 31 * result + (confirmation ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the flag as isConfirmation, the name of the constructor parameter.
        return "SharedOrderState(steps=" + steps + ", draft=" + draft + ", isConfirmation=" + confirmation + ")";
    }
}

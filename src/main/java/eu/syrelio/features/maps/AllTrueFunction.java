package eu.syrelio.features.maps;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Function that checks if all values in an array are Boolean.TRUE.
 *
 * <p>Used for combining multiple boolean states into a single
 * decision. Returns true only if every value in the array is true.</p>
 */
public final class AllTrueFunction extends Lambda implements Function1 {

    /**
     * Checks if all values in the array are true.
     *
     * @param values array of values to check
     * @return true if all values are true, false otherwise
     */
    public final Object allTrue(Object[] values) {
        Intrinsics.checkNotNullParameter(values, "values");
        boolean allTrue = true;
        for (Object element : values) {
            // Anything that is not exactly Boolean.TRUE, including null or false, makes the result
            // false.
            if (!Intrinsics.areEqual(element, Boolean.TRUE)) {
                allTrue = false;
                break;
            }
        }
        // An empty array returns true, so having no values counts as all true.
        return allTrue;
    }

    @Override
    public Object invoke(Object obj) {
        return allTrue((Object[]) obj);
    }

    public AllTrueFunction() {
        super(1);
    }
}

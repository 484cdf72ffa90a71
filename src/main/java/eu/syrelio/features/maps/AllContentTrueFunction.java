package eu.syrelio.features.maps;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Function that checks if all values in an array are Boolean.TRUE.
 */
public final class AllContentTrueFunction extends Lambda implements Function1 {

    /**
     * Checks if all values in the array are true.
     *
     * @param values Array of values to check
     * @return True if all are true, false otherwise
     */
    public final Object allTrue(Object[] values) {
        boolean result;
        Intrinsics.checkNotNullParameter(values, "values");
        int index = 0;

        while (true) {
            if (index >= values.length) {
                // Reaching the end, including for an empty array, yields true.
                result = true;
                break;
            } else {
                // The first value that is not Boolean.TRUE ends the scan with false.
                if (!Intrinsics.areEqual(values[index], Boolean.TRUE)) {
                    result = false;
                    break;
                }
                index++;
            }
        }

        return result;
    }

    @Override
    public Object invoke(Object p1) {
        return allTrue((Object[]) p1);
    }

    public AllContentTrueFunction() {
        super(1);
    }
}

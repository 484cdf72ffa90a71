/*
 * Pluggable location provider handed to MapView.setLocationSource, which also accepts null.
 */
package app.location;

import android.location.Location;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface LocationSource {
    void subscribe(Function1<? super Location, Unit> function1);

    void deactivate();
}

/*
 * Single-method hook that creates a Google Maps Marker from MarkerOptions, so it can be supplied
 * as a lambda.
 */
package maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

@FunctionalInterface
interface MarkerFactory {
    Marker create(MarkerOptions options);
}

/*
 * A bound function reference that turns an Android Location into a LocationState by calling
 * UserLocationProvider's private mapToUserLocation on the receiver given at construction.
 * getFreshLocation uses it on readings from observeCurrentLocation.
 */
package eu.syrelio.features.maps;

import android.location.Location;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class FreshLocationMapper extends FunctionReferenceImpl implements Function1 {


  FreshLocationMapper(Object receiver) {
    // Records arity 1, the bound receiver, and the target's name and JVM signature, which
    // FunctionReferenceImpl keeps to describe and compare the reference.
    super(1, receiver, UserLocationProvider.class, "mapToUserLocation", "mapToUserLocation(Landroid/location/Location;)Leu/syrelio/features/maps/LocationState;", 0);
  }

  @Override
  public final Object invoke(Object p0) {
    // The untyped entry casts its argument, so anything other than a Location throws
    // ClassCastException.
    return invoke((Location) p0);
  }

  public final LocationState invoke(Location p0) {
    return UserLocationProvider.access$mapToUserLocation((UserLocationProvider) this.receiver, p0);
  }
}

package eu.syrelio.features.maps;

import android.location.Location;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function reference to UserLocationProvider.mapToUserLocation, used for the passive location
 * stream.
 */
final class PassiveLocationMapper extends FunctionReferenceImpl implements Function1<Location, UserLocation> {


  PassiveLocationMapper(Object obj) {
    super(1, obj, UserLocationProvider.class, "mapToUserLocation", "mapToUserLocation(Landroid/location/Location;)Leu/syrelio/features/maps/UserLocation;", 0);
  }

  @Override
  public final UserLocation invoke(Location p0) {
    return UserLocationProvider.access$mapToUserLocation((UserLocationProvider) this.receiver, p0);
  }
}

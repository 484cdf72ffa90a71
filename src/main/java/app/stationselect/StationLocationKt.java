/*
 * Static helpers that copy the latitude and longitude of a Station or a BrandingLocation, in that
 * order, into a new PointLatLng without checking or rounding them.
 */
package app.stationselect;

import eu.syrelio.api.model.Station;
import eu.syrelio.common.brandingconfig.BrandingLocation;

import app.location3.PointLatLng;

public final class StationLocationKt {
  public static final PointLatLng stationToCoordinate(Station station) {
      return new PointLatLng(station.getLatitude(), station.getLongitude());
  }

  public static final PointLatLng brandingLocationToCoordinate(BrandingLocation brandingLocation) {
      return new PointLatLng(brandingLocation.getLatitude(), brandingLocation.getLongitude());
  }
}

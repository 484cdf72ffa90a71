/*
 * Static setters that write a current-location resolver, a geocoder and an internet-connection
 * checker straight into the matching fields of a DeepLinkResolutionFragment. Each call sets
 * exactly one field and does no null check, so the fragment holds whatever value was passed.
 */
package eu.syrelio.features.maps.order;

import app.geocode.PositionGeocoder;
import eu.syrelio.common.CurrentLocationResolver;

/**
 * Field injector for DeepLinkResolutionFragment.
 */
public final class DeepLinkFragmentInjector {
    public static void injectCurrentLocationResolver(
            DeepLinkResolutionFragment fragment,
            CurrentLocationResolver currentLocationResolver) {
        fragment.currentLocationResolver = currentLocationResolver;
    }

    public static void injectGeoCodingService(
            DeepLinkResolutionFragment fragment,
            PositionGeocoder geoCodingService) {
        fragment.geoCodingService = geoCodingService;
    }

    public static void injectInternetConnection(
            DeepLinkResolutionFragment fragment,
            validation.InternetConnection internetConnection) {
        fragment.internetConnection = internetConnection;
    }
}

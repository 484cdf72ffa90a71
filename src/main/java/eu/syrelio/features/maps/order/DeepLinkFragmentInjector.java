package eu.syrelio.features.maps.order;

import app.geocode.p_2;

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
            p_2 geoCodingService) {
        fragment.geoCodingService = geoCodingService;
    }

    public static void injectInternetConnection(
            DeepLinkResolutionFragment fragment,
            fg.p_2 internetConnection) {
        fragment.internetConnection = internetConnection;
    }
}

/*
 * Dagger factory for PlacesAddressSearch. Each get call reads a value from each of the four
 * providers and delegates to MapsServiceCreator. Whether callers share one instance therefore
 * depends on how the component scopes this binding, not on this class. provideMapsService rejects
 * a null result through checkNotNullFromProvides.
 */
package eu.syrelio.features.maps.address;

import android.content.Context;

import app.address.PlacesAddressSearch;
import app.geocode.PositionGeocoder;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapsServiceFactory implements Factory<PlacesAddressSearch> {
    private final Provider<Context> contextProvider;
    private final Provider<PlacesAddressSearch.Factory> factoryProvider;
    private final Provider<String> mapsKeyProvider;
    private final Provider<PositionGeocoder> geoCodingServiceProvider;

    /**
     * The parameter order (context, key, factory, geocoder) differs from the field declaration
     * order. create and provideMapsService use the same order as this constructor.
     */
    public MapsServiceFactory(Provider<Context> contextProvider, Provider<String> mapsKeyProvider, Provider<PlacesAddressSearch.Factory> factoryProvider, Provider<PositionGeocoder> geoCodingServiceProvider) {
        this.contextProvider = contextProvider;
        this.mapsKeyProvider = mapsKeyProvider;
        this.factoryProvider = factoryProvider;
        this.geoCodingServiceProvider = geoCodingServiceProvider;
    }

    @Override
    public PlacesAddressSearch get() {
        // Providers are read afresh on every call, so a changed key or factory binding shows up in
        // the next instance built.
        return provideMapsService(this.contextProvider.get(), this.mapsKeyProvider.get(), this.factoryProvider.get(), this.geoCodingServiceProvider.get());
    }

    public static MapsServiceFactory create(Provider<Context> contextProvider, Provider<String> mapsKeyProvider, Provider<PlacesAddressSearch.Factory> factoryProvider, Provider<PositionGeocoder> geoCodingServiceProvider) {
        return new MapsServiceFactory(contextProvider, mapsKeyProvider, factoryProvider, geoCodingServiceProvider);
    }

    public static PlacesAddressSearch provideMapsService(Context context, String mapsKey, PlacesAddressSearch.Factory factory, PositionGeocoder positionGeocoder) {
        return Preconditions.checkNotNullFromProvides(MapsServiceCreator.INSTANCE.createMapsService(context, mapsKey, factory, positionGeocoder));
    }
}

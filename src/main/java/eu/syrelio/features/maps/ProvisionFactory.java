package eu.syrelio.features.maps;

import app.stationselect.PermissionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import location.LocationProvider;

/**
 * Dagger factory for creating UserLocationProvider instances.
 *
 * @see UserLocationProvider
 * @see Factory
 */
public final class ProvisionFactory implements Factory<UserLocationProvider> {

    private final Provider<LocationProvider> locationProviderProvider;
    private final Provider<PermissionManager> permissionManagerProvider;

    /**
     * Constructor for Dagger injection.
     *
     * @param locationProviderProvider provider for LocationProvider dependency
     * @param permissionManagerProvider provider for PermissionManager dependency
     */
    public ProvisionFactory(Provider<LocationProvider> locationProviderProvider, Provider<PermissionManager> permissionManagerProvider) {
        this.locationProviderProvider = locationProviderProvider;
        this.permissionManagerProvider = permissionManagerProvider;
    }

    /**
     * Static factory method for creating the factory instance.
     *
     * @param locationProviderProvider provider for LocationProvider
     * @param permissionManagerProvider provider for PermissionManager
     * @return new ProvisionFactory instance
     */
    public static ProvisionFactory create(Provider<LocationProvider> locationProviderProvider, Provider<PermissionManager> permissionManagerProvider) {
        // Each call returns a new factory around the two given providers.
        return new ProvisionFactory(locationProviderProvider, permissionManagerProvider);
    }

    /**
     * Static method to create new UserLocationProvider instance.
     *
     * @param locationProvider LocationProvider dependency
     * @param permissionManager PermissionManager dependency
     * @return new UserLocationProvider instance
     */
    public static UserLocationProvider newInstance(LocationProvider locationProvider, PermissionManager permissionManager) {
        // Each call builds a separate provider instance from the given dependencies.
        return new UserLocationProvider(locationProvider, permissionManager);
    }

    /**
     * Gets a new UserLocationProvider instance.
     * Retrieves dependencies from providers.
     *
     * @return new UserLocationProvider instance
     */
    @Override
    public UserLocationProvider get() {
        // Both providers are read on every get, so each location provider gets the dependencies
        // current at that moment.
        return newInstance(this.locationProviderProvider.get(), this.permissionManagerProvider.get());
    }
}

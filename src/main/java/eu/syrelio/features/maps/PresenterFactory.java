package eu.syrelio.features.maps;

import app.ui.BaseActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for creating LocationPermissionChecker instances.
 *
 * @see LocationPermissionChecker
 * @see Factory
 */
public final class PresenterFactory implements Factory<LocationPermissionChecker> {

    private final Provider<BaseActivity> provider;

    /**
     * Constructor for Dagger injection.
     *
     * @param provider provider for BaseActivity dependency
     */
    public PresenterFactory(Provider<BaseActivity> provider) {
        this.provider = provider;
    }

    /**
     * Static factory method for creating the factory instance.
     *
     * @param provider provider for BaseActivity
     * @return new PresenterFactory instance
     */
    public static PresenterFactory create(Provider<BaseActivity> provider) {
        // Each call builds a fresh factory around the given provider; no instance is shared.
        return new PresenterFactory(provider);
    }

    /**
     * Static method to create new LocationPermissionChecker instance.
     *
     * @param activity BaseActivity dependency
     * @return new LocationPermissionChecker instance
     */
    public static LocationPermissionChecker newInstance(BaseActivity activity) {
        // Each call builds a new checker, so callers holding different results do not share state.
        return new LocationPermissionChecker(activity);
    }

    /**
     * Gets a new LocationPermissionChecker instance.
     * Retrieves dependencies from providers.
     *
     * @return new LocationPermissionChecker instance
     */
    @Override
    public LocationPermissionChecker get() {
        // The activity is fetched from the provider on every get, so each checker receives
        // whatever the provider returns at that moment.
        return newInstance(this.provider.get());
    }
}

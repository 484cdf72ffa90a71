/*
 * Injection factory that asks MapsModule for the MapsActivity, passing a UserMapFragment fetched
 * from its provider on every get.
 */
package eu.syrelio.features.maps;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MapsActivityFactory implements Factory<MapsActivity> {
    private final Provider<UserMapFragment> fragmentProvider;
    private final MapsModule module;

    public MapsActivityFactory(MapsModule module, Provider<UserMapFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    public static MapsActivity provideActivity(MapsModule instance, UserMapFragment fragment) {
        // Throws NullPointerException if the module method returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideMapsActivity(fragment));
    }

    public static MapsActivityFactory create(MapsModule module, Provider<UserMapFragment> fragmentProvider) {
        return new MapsActivityFactory(module, fragmentProvider);
    }

    @Override
    public MapsActivity get() {
        return provideActivity(this.module, this.fragmentProvider.get());
    }
}

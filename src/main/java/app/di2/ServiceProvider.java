/*
 * Supplies AccountApiService by handing a Retrofit instance from its Provider to
 * NetworkModule.provideApiService through the static provideService. A null from the module
 * becomes a NullPointerException. Each get() resolves Retrofit and calls the module again instead
 * of reusing an earlier service.
 */
package app.di2;

import api.AccountApiService;
import javax.inject.Provider;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies AccountApiService, built by NetworkModule from the Retrofit instance.
 */
public final class ServiceProvider implements Factory<AccountApiService> {
    private final NetworkModule module;

    /**
     * Resolved on every get(); whether the same Retrofit comes back is decided by its binding, not
     * here.
     */
    private final Provider<Retrofit> retrofitProvider;

    public ServiceProvider(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public AccountApiService get() {
        return provideService(module, retrofitProvider.get());
    }

    public static ServiceProvider create(NetworkModule module,
                                         Provider<Retrofit> retrofitProvider) {
        return new ServiceProvider(module, retrofitProvider);
    }

    /**
     * The Retrofit argument is the only input to provideApiService.
     */
    public static AccountApiService provideService(NetworkModule instance,
                                                   Retrofit retrofitInstance) {
        return Preconditions.checkNotNullFromProvides(instance.provideApiService(retrofitInstance));
    }
}

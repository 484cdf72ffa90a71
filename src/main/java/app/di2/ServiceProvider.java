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

    private final Provider<Retrofit> dataProvider;

    public ServiceProvider(NetworkModule module, Provider<Retrofit> dataProvider) {
        this.module = module;
        this.dataProvider = dataProvider;
    }

    @Override
    public AccountApiService get() {
        return provideService(module, dataProvider.get());
    }

    public static ServiceProvider create(NetworkModule module,
                                         Provider<Retrofit> dataProvider) {
        return new ServiceProvider(module, dataProvider);
    }

    /**
     * The Retrofit argument is the only input to provideApiService.
     */
    public static AccountApiService provideService(NetworkModule instance,
                                                   Retrofit retrofitInstance) {
        return Preconditions.checkNotNullFromProvides(instance.provideApiService(retrofitInstance));
    }
}

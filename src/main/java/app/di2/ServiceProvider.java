package app.di2;

import api.AccountApiService;
import im.a_2;
import ko.d0_2;
import rf.e_2;
import rf.h_2;

/**
 * Supplies AccountApiService, built by NetworkModule from the d0_2 instance.
 */
public final class ServiceProvider implements e_2<AccountApiService> {
    private final NetworkModule module;

    private final a_2<d0_2> dataProvider;

    public ServiceProvider(NetworkModule module, a_2<d0_2> dataProvider) {
        this.module = module;
        this.dataProvider = dataProvider;
    }

    @Override
    public AccountApiService get() {
        return provideService(module, dataProvider.get());
    }

    public static ServiceProvider create(NetworkModule module,
                                         a_2<d0_2> dataProvider) {
        return new ServiceProvider(module, dataProvider);
    }

    /**
     * The d0_2 argument is the only input to provideApiService.
     */
    public static AccountApiService provideService(NetworkModule instance,
                                                   d0_2 retrofitInstance) {
        return h_2.f(instance.provideApiService(retrofitInstance));
    }
}

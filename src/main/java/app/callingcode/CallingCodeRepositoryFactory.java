/*
 * Dagger factory that builds a CallingCodeRepository from a file cache factory, a country
 * repository factory and the account API service. It keeps providers rather than instances, so
 * each get asks all three providers again and constructs a new repository; whether those
 * dependencies are shared between repositories depends on how the providers are scoped.
 */
package app.callingcode;

import cache.FileCacheFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.AccountApiService;

import assets.CountryRepositories;

/**
 * Each get returns a new repository, so any sharing of a single repository is left to whatever
 * scope wraps this factory.
 */
public final class CallingCodeRepositoryFactory implements Factory<CallingCodeRepository> {

  private final Provider<FileCacheFactory> fileCacheFactoryProvider;

  private final Provider<CountryRepositories.CountryRepositoryFactory> countryProvider;

  private final Provider<AccountApiService> apiServiceProvider;

  public CallingCodeRepositoryFactory(Provider<FileCacheFactory> fileCacheFactoryProvider,
                                      Provider<CountryRepositories.CountryRepositoryFactory> countryProvider,
                                      Provider<AccountApiService> apiServiceProvider) {
    this.fileCacheFactoryProvider = fileCacheFactoryProvider;
    this.countryProvider = countryProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Static creation path taking the same three providers as the constructor.
   */
  public static CallingCodeRepositoryFactory create(Provider<FileCacheFactory> fileCacheFactoryProvider,
                                                    Provider<CountryRepositories.CountryRepositoryFactory> countryProvider,
                                                    Provider<AccountApiService> apiServiceProvider) {
    return new CallingCodeRepositoryFactory(fileCacheFactoryProvider, countryProvider, apiServiceProvider);
  }

  /**
   * Direct construction from ready instances; get routes through here too, so both paths build the
   * repository the same way.
   */
  public static CallingCodeRepository newInstance(FileCacheFactory fileCacheFactory,
                                                  CountryRepositories.CountryRepositoryFactory countryRepository,
                                                  AccountApiService dataSource) {
    return new CallingCodeRepository(fileCacheFactory, countryRepository, dataSource);
  }

  @Override
  public CallingCodeRepository get() {
    // Providers are resolved in constructor order: file cache factory, country repository factory,
    // then API service.
    return newInstance(fileCacheFactoryProvider.get(), countryProvider.get(), apiServiceProvider.get());
  }
}

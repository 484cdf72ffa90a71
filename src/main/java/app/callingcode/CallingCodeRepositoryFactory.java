package app.callingcode;

import cache.FileCacheFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.AccountApiService;

import assets.CountryRepositories;

/**
 * Dagger factory that builds a new CallingCodeRepository on each get(); it does no scoping itself.
 */
public final class CallingCodeRepositoryFactory implements Factory<CallingCodeRepository> {

  /**
   * Provider names do not match their types: apiProvider supplies the file cache and
   * dataSourceProvider supplies the API service.
   */
  private final Provider<FileCacheFactory> apiProvider;

  private final Provider<CountryRepositories.CountryRepositoryFactory> countryProvider;

  private final Provider<AccountApiService> dataSourceProvider;

  public CallingCodeRepositoryFactory(Provider<FileCacheFactory> apiProvider,
                                      Provider<CountryRepositories.CountryRepositoryFactory> countryProvider,
                                      Provider<AccountApiService> dataSourceProvider) {
    this.apiProvider = apiProvider;
    this.countryProvider = countryProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static CallingCodeRepositoryFactory create(Provider<FileCacheFactory> apiProvider,
                                                    Provider<CountryRepositories.CountryRepositoryFactory> countryProvider,
                                                    Provider<AccountApiService> dataSourceProvider) {
    return new CallingCodeRepositoryFactory(apiProvider, countryProvider, dataSourceProvider);
  }

  public static CallingCodeRepository newInstance(FileCacheFactory jSONSerializableCache,
                                                  CountryRepositories.CountryRepositoryFactory countryRepository,
                                                  AccountApiService dataSource) {
    return new CallingCodeRepository(jSONSerializableCache, countryRepository, dataSource);
  }

  @Override
  public CallingCodeRepository get() {
    // The argument order must match the repository constructor: cache, country repository factory,
    // API service.
    return newInstance(apiProvider.get(), countryProvider.get(), dataSourceProvider.get());
  }
}

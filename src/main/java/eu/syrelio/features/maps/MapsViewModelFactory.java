/*
 * A dependency-injection factory for MapsViewModel. get pulls the repository from its Provider on
 * every call and hands it to newInstance, so each get builds a new view model. create and
 * newInstance are static entry points that need no factory instance.
 */
package eu.syrelio.features.maps;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.order.active.ActiveOrderRepository;

public final class MapsViewModelFactory implements Factory<MapsViewModel> {
  private final Provider<ActiveOrderRepository> activeOrderRepositoryProvider;

  public MapsViewModelFactory(Provider<ActiveOrderRepository> activeOrderRepositoryProvider) {
    this.activeOrderRepositoryProvider = activeOrderRepositoryProvider;
  }

  @Override
  public MapsViewModel get() {
    return newInstance(activeOrderRepositoryProvider.get());
  }

  public static MapsViewModelFactory create(
      Provider<ActiveOrderRepository> activeOrderRepositoryProvider) {
    return new MapsViewModelFactory(activeOrderRepositoryProvider);
  }

  public static MapsViewModel newInstance(ActiveOrderRepository activeOrderRepository) {
    return new MapsViewModel(activeOrderRepository);
  }
}

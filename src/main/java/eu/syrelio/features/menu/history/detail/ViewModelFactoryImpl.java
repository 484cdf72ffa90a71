/*
 * Implements the view model factory by handing the order id to a repository manager factory.
 * provideFactory wraps one instance in a Dagger provider that returns that same instance on every
 * get.
 */
package eu.syrelio.features.menu.history.detail;

import javax.inject.Provider;

import repository.RepositoryManagerFactory;

/**
 * {@code HistoryDetailViewModel} factory implementation.
 */
public final class ViewModelFactoryImpl implements HistoryDetailViewModel.ViewModelFactory {

    private final RepositoryManagerFactory repositoryManagerFactory;

    ViewModelFactoryImpl(final RepositoryManagerFactory repositoryManagerFactory) {
        this.repositoryManagerFactory = repositoryManagerFactory;
    }

    public static Provider<HistoryDetailViewModel.ViewModelFactory> provideFactory(
            final RepositoryManagerFactory repositoryManagerFactory) {
        return dagger.internal.InstanceFactory.create(new ViewModelFactoryImpl(repositoryManagerFactory));
    }

    @Override
    public HistoryDetailViewModel create(String orderId) {
        // Delegates entirely to the repository manager factory for the given id.
        return repositoryManagerFactory.get(orderId);
    }
}

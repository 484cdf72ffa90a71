package eu.syrelio.features.menu.history.detail;

import im.a_2;

import repository.RepositoryManagerFactory;

/**
 * {@code HistoryDetailViewModel} factory implementation.
 */
public final class ViewModelFactoryImpl implements HistoryDetailViewModel.ViewModelFactory {

    private final RepositoryManagerFactory repositoryManagerFactory;

    ViewModelFactoryImpl(final RepositoryManagerFactory repositoryManagerFactory) {
        this.repositoryManagerFactory = repositoryManagerFactory;
    }

    public static a_2<HistoryDetailViewModel.ViewModelFactory> provideFactory(
            final RepositoryManagerFactory repositoryManagerFactory) {
        return rf.f_2.a(new ViewModelFactoryImpl(repositoryManagerFactory));
    }

    @Override
    public HistoryDetailViewModel create(String orderId) {
        // The view model is obtained from the repository manager factory, keyed by order id.
        return repositoryManagerFactory.get(orderId);
    }
}

/*
 * Dagger factory for RatingViewModel. Each get() reads the store and the dialog repository from
 * their providers and builds a new view model, so every call yields a distinct instance with its
 * own store subscription.
 */
package eu.syrelio.features.maps.rating;

import javax.inject.Provider;
import dagger.internal.Factory;
import app.orderdialog.OrderDialogRepository;
import app.order.active.ActiveOrderStore;

public final class RatingViewModelFactory implements Factory<RatingViewModel> {

    private final Provider<ActiveOrderStore> repositoryProvider;
    private final Provider<OrderDialogRepository> dialogsRepositoryProvider;


    public RatingViewModelFactory(Provider<ActiveOrderStore> repositoryProvider,
                                  Provider<OrderDialogRepository> dialogsRepositoryProvider) {
        this.repositoryProvider = repositoryProvider;
        this.dialogsRepositoryProvider = dialogsRepositoryProvider;
    }

    @Override
    public RatingViewModel get() {
        // Building the view model sets the store query and subscribes to the store's state stream
        // right away, so each get() has these side effects.
        return newInstance(this.repositoryProvider.get(),
                this.dialogsRepositoryProvider.get());
    }

    public static RatingViewModelFactory create(
            Provider<ActiveOrderStore> repositoryProvider,
            Provider<OrderDialogRepository> dialogsRepositoryProvider) {
        return new RatingViewModelFactory(repositoryProvider,
                dialogsRepositoryProvider);
    }

    /**
     * A plain constructor call for callers that already hold both dependencies; no caching or
     * scoping happens here.
     */
    public static RatingViewModel newInstance(
            ActiveOrderStore repository,
            OrderDialogRepository dialogsRepository) {
        return new RatingViewModel(repository, dialogsRepository);
    }
}

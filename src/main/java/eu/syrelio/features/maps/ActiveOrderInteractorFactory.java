package eu.syrelio.features.maps;

import app.order.active.ActiveOrderRepository;
import app.order.active.ActiveOrderStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.syrelio.features.maps.active.ActiveOrderFragment;

import javax.inject.Provider;

/**
 * Factory for creating ActiveOrderStore instances.
 *
 * <p>This factory:
 * <ul>
 *   <li>Implements the Dagger Factory interface</li>
 *   <li>Uses ActiveOrderModule to provide the ActiveOrderStore</li>
 *   <li>Retrieves repository and fragment dependencies</li>
 * </ul>
 * </p>
 *
 * @see ActiveOrderModule
 * @see ActiveOrderStore
 */
public final class ActiveOrderInteractorFactory implements Factory<ActiveOrderStore> {

    private final ActiveOrderModule module;
    private final Provider<ActiveOrderRepository> repositoryProvider;
    private final Provider<ActiveOrderFragment> fragmentProvider;

    /**
     * Constructor for Dagger injection.
     *
     * @param module ActiveOrderModule to create the store
     * @param repositoryProvider provider for ActiveOrderRepository dependency
     * @param fragmentProvider provider for ActiveOrderFragment dependency
     */
    public ActiveOrderInteractorFactory(ActiveOrderModule module, Provider<ActiveOrderRepository> repositoryProvider, Provider<ActiveOrderFragment> fragmentProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.fragmentProvider = fragmentProvider;
    }

    /**
     * Static factory method.
     *
     * @param module ActiveOrderModule
     * @param repositoryProvider provider for ActiveOrderRepository
     * @param fragmentProvider provider for ActiveOrderFragment
     * @return new ActiveOrderInteractorFactory instance
     */
    public static ActiveOrderInteractorFactory create(ActiveOrderModule module, Provider<ActiveOrderRepository> repositoryProvider, Provider<ActiveOrderFragment> fragmentProvider) {
        return new ActiveOrderInteractorFactory(module, repositoryProvider, fragmentProvider);
    }

    /**
     * Static method to provide ActiveOrderStore.
     *
     * @param module ActiveOrderModule
     * @param repository ActiveOrderRepository dependency
     * @param fragment ActiveOrderFragment dependency
     * @return ActiveOrderStore instance
     */
    public static ActiveOrderStore provideInteractor(ActiveOrderModule module, ActiveOrderRepository repository, ActiveOrderFragment fragment) {
        // Preconditions rejects a null store from the module, so a null result fails here instead
        // of at the injection site.
        return Preconditions.checkNotNullFromProvides(module.provideInteractor(repository, fragment));
    }

    /**
     * Gets a new ActiveOrderStore instance.
     * Retrieves dependencies from providers and delegates to module.
     *
     * @return new ActiveOrderStore instance
     */
    @Override
    public ActiveOrderStore get() {
        // Both providers are queried on every call, so each get asks the repository again for the
        // current fragment's order.
        return provideInteractor(this.module, this.repositoryProvider.get(), this.fragmentProvider.get());
    }
}

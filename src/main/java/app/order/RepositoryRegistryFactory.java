/*
 * Dagger factory for RepositoryRegistry: get() reads the user id and the repository builder from
 * their providers and passes them to createRegistry, which calls the constructor.
 */
package app.order;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RepositoryRegistryFactory implements Factory<RepositoryRegistry> {
    private final Provider<String> userIdProvider;
    private final Provider<RepositoryProvider.RepositoryBuilder> repositoryBuilderProvider;

    public RepositoryRegistryFactory(Provider<String> userIdProvider, Provider<RepositoryProvider.RepositoryBuilder> repositoryBuilderProvider) {
        this.userIdProvider = userIdProvider;
        this.repositoryBuilderProvider = repositoryBuilderProvider;
    }

    public static RepositoryRegistryFactory create(Provider<String> userIdProvider, Provider<RepositoryProvider.RepositoryBuilder> repositoryBuilderProvider) {
        return new RepositoryRegistryFactory(userIdProvider, repositoryBuilderProvider);
    }

    /**
     * The constructor rejects null, so a provider that returns a null user id or builder makes
     * this throw.
     */
    public static RepositoryRegistry createRegistry(String userId, RepositoryProvider.RepositoryBuilder repositoryBuilder) {
        return new RepositoryRegistry(userId, repositoryBuilder);
    }

    @Override
    public RepositoryRegistry get() {
        // A new registry is made on every call; sharing a single registry has to come from Dagger
        // scoping.
        return createRegistry(userIdProvider.get(), repositoryBuilderProvider.get());
    }
}

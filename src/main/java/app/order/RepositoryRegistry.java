/*
 * Keeps one OrderViewModel per id for a given user. It creates the view model on the first request
 * through the injected RepositoryBuilder and reuses it afterwards from a HashMap.
 */
package app.order;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Verwaltet {@link app.order.OrderViewModel}-Instanzen.<br>
 * Es wird je ID eine eigene Instanz verwaltet.
 */
public final class RepositoryRegistry {
    private final String userId;
    private final RepositoryProvider.RepositoryBuilder repositoryBuilder;
    private final Map<String, OrderViewModel> repositories;

    public RepositoryRegistry(String userId, RepositoryProvider.RepositoryBuilder repositoryBuilder) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(repositoryBuilder, "repositoryBuilder");
        this.userId = userId;
        this.repositoryBuilder = repositoryBuilder;
        this.repositories = new HashMap<>();
    }

    public synchronized OrderViewModel getOrCreateRepository(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // Synchronized so that two threads asking for a new id cannot both build a view model; the
        // second thread finds the first one's entry.
        OrderViewModel orderViewModel = repositories.get(id);
        if (orderViewModel == null) {
            orderViewModel = repositoryBuilder.create(id).get();
            repositories.put(id, orderViewModel);
        }
        return orderViewModel;
    }

    @Nullable
    public synchronized OrderViewModel findRepository(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return repositories.get(id);
    }
}

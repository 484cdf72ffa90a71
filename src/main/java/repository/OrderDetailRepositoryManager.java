/*
 * Hands out one DataRepository per order id, created on first request and kept for the manager's
 * lifetime, so all callers for an order share one stream and one fetch.
 */
package repository;

import api.ApiService;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one order detail repository per order id.
 */
public class OrderDetailRepositoryManager {

    private final ApiService apiService;
    private final Map<String, DataRepository> repositories = new HashMap<>();

    public OrderDetailRepositoryManager(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * synchronized stops two threads from creating two repositories for the same id.
     */
    public synchronized DataRepository getRepository(String orderId) {
        DataRepository repository = repositories.get(orderId);
        if (repository == null) {
            repository = new DataRepository(apiService, orderId);
            repositories.put(orderId, repository);
        }
        return repository;
    }
}

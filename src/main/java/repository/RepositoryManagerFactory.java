/*
 * Builds a new HistoryDetailViewModel on every get call, giving it the order id along with the
 * shared ApiService and repository manager; only the repositories behind that manager are reused.
 */
package repository;

import api.ApiService;

import eu.syrelio.features.menu.history.detail.HistoryDetailViewModel;

/**
 * Creates the history detail view model of an order.
 */
public class RepositoryManagerFactory {

    private final ApiService apiService;
    private final OrderDetailRepositoryManager repositoryManager;

    public RepositoryManagerFactory(ApiService apiService, OrderDetailRepositoryManager repositoryManager) {
        this.apiService = apiService;
        this.repositoryManager = repositoryManager;
    }

    public HistoryDetailViewModel get(String orderId) {
        return new HistoryDetailViewModel(orderId, apiService, repositoryManager);
    }
}

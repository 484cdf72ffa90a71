/*
 * Holds the order stream and the actions for one order id. The constructor obtains the repository
 * for that id from the manager and exposes its connectable observable; reload asks the repository
 * to refresh. deleteOrder and updateBillOption start their request at once and return a cached
 * completable that replays the outcome to callers.
 */
package eu.syrelio.features.menu.history.detail;

import androidx.lifecycle.ViewModel;

import repository.DataRepository;
import repository.OrderDetailRepositoryManager;

import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.order.OptionBill;
import eu.syrelio.api.model.order.OrderUpdate;

import io.reactivex.Completable;
import io.reactivex.observables.ConnectableObservable;

import app.resource.Resource;

import api.ApiService;
import api.BookmarkSource;

public final class HistoryDetailViewModel extends ViewModel {

    public interface ViewModelFactory {

        HistoryDetailViewModel create(String orderId);
    }

    private final String orderId;
    private final ApiService apiService;
    private final OrderDetailRepositoryManager orderDetailRepositoryManager;
    private final DataRepository orderDetailRepository;
    private final ConnectableObservable<Resource<Order>> orderObservable;

    public HistoryDetailViewModel(final String orderId,
                           final ApiService apiService,
                           final OrderDetailRepositoryManager orderDetailRepositoryManager) {
        this.orderId = orderId;
        this.apiService = apiService;
        this.orderDetailRepositoryManager = orderDetailRepositoryManager;
        // The repository is picked once, at construction, for this id.
        orderDetailRepository = orderDetailRepositoryManager.getRepository(orderId);
        orderObservable = orderDetailRepository.getObservable();
    }

    public ConnectableObservable<Resource<Order>> getOrderObservable() {
        return orderObservable;
    }

    public void reload() {
        orderDetailRepository.refresh();
    }

    /**
     * The completable is subscribed here once so the request runs even if the caller never
     * subscribes. It is cached, so a caller's subscription does not send a second request.
     */
    public Completable deleteOrder() {
        // onErrorComplete keeps the internal subscription from failing on error; the caller still
        // sees the error through the returned cached completable.
        final Completable completable = apiService.deleteOrder(orderId).cache();
        completable.onErrorComplete().subscribe();
        return completable;
    }

    /**
     * Builds an update from the bill option's id and title with the value false, then sends it as
     * a patch using the same start-once-and-cache pattern as deleteOrder.
     */
    public Completable updateBillOption(final OptionBill billOption) {
        final OrderUpdate body = OrderUpdate.Companion.createWithName(
                billOption.getId(), false,
                Boolean.class, billOption.getTitle()
        );

        final Completable completable = BookmarkSource.patchOrder(apiService, orderId, body).cache();
        completable.onErrorComplete().subscribe();
        return completable;
    }
}

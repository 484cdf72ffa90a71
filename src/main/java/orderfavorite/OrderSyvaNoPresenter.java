/*
 * Adds an order's driver to the favourites by sending an update for the order's favourite option,
 * then fetches the favourite drivers, stores them and passes them to the callback. One Disposable
 * holds the running chain. A new sendSyvaNo disposes the previous chain, so only the latest
 * request reports back, and clear disposes it too.
 */
package orderfavorite;

import java.util.List;

import api.ApiService;
import api.BookmarkSource;
import cache.Cache;
import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.SyvaNo;
import eu.syrelio.api.model.order.OrderUpdate;
import eu.syrelio.api.model.order.SyvaNoData;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

/**
 * Marks the driver of an order as favourite through the order's favourite option, then reloads the
 * favourite drivers into the store.
 */
public class OrderSyvaNoPresenter implements OrderSyvaNoActions {

    private final Cache<List<SyvaNo>> store;
    private final SyvaNoCallback view;
    private final ApiService service;
    /**
     * A non-null placeholder, so dispose can be called before any request has run.
     */
    private Disposable disposable = Disposables.empty();

    public OrderSyvaNoPresenter(Cache<List<SyvaNo>> store, SyvaNoCallback view, ApiService service) {
        this.store = store;
        this.view = view;
        this.service = service;
    }

    @Override
    public void sendSyvaNo(Order order, String driverName) {
        // The update targets the order's favourite option by its id and carries the chosen name
        // with the flag set to true.
        OrderUpdate<SyvaNoData> update = OrderUpdate.create(order.getSyvaNoOption().getId(),
                new SyvaNoData(driverName, true), SyvaNoData.class);
        this.disposable.dispose();
        this.disposable = BookmarkSource.sendOrderUpdate(service, order.getId(), update)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(view::onFavoriteAdded)
                .andThen(BookmarkSource.getFavoriteDrivers(service)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()))
                .subscribe(drivers -> {
                    store.put(drivers);
                    view.onFavoritesLoaded(drivers);
                }, throwable -> view.showError());
    }

    @Override
    public void clear() {
        this.disposable.dispose();
    }
}

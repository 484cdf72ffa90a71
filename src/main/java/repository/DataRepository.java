/*
 * Every refresh restarts the fetch, and switchMap drops a request still running, so only the
 * newest answer is emitted. Each fetch emits Loading, then Success or Error. Errors become values,
 * so the stream never ends and later refreshes keep working.
 */
package repository;

import api.ApiService;

import app.resource.Resource;

import eu.syrelio.api.model.Order;

import io.reactivex.Observable;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * The details of one order (GET orders/{id}); the last result is replayed and refresh() loads it again.
 */
public class DataRepository {

    private final PublishSubject<Boolean> refreshes = PublishSubject.create();
    private final ConnectableObservable<Resource<Order>> observable;

    public DataRepository(ApiService apiService, String orderId) {
        observable = refreshes.startWith(true)
                .switchMap(ignored -> apiService.getOrder(orderId, null)
                        .subscribeOn(Schedulers.io())
                        .<Resource<Order>>map(Resource.Success::new)
                        .onErrorReturn(error -> new Resource.Error<>(null, error))
                        .startWith(new Resource.Loading<>(null)))
                .replay(1);
        // Connected at construction, so the first fetch starts before anyone subscribes, and the
        // stream is never disconnected; subscribers get the last state from replay(1).
        observable.connect();
    }

    public ConnectableObservable<Resource<Order>> getObservable() {
        return observable;
    }

    public void refresh() {
        refreshes.onNext(true);
    }
}

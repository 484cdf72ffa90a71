/*
 * Keeps a favourite-driver list in step with the server. loadDrivers fetches the list on an io
 * thread, writes each emitted list into the shared store, then hands it to the view on the main
 * thread. Deleting or renaming goes through reloadAfter, which runs the request and calls
 * loadDrivers only once it completes. All subscriptions share one CompositeDisposable that clear
 * empties, and an error on any path only calls view.showError.
 */
package app.syvano;

import java.util.List;

import api.ApiService;
import api.BookmarkSource;
import cache.Cache;
import eu.syrelio.api.model.SyvaNo;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the favourite drivers (GET drivers) into the store and the view; removing (DELETE
 * drivers/{id}) or renaming (PUT drivers/{id}) a driver reloads the list.
 */
public class SyvaNoPresenterImpl implements SyvaNoPresenter {

    private final Cache<List<SyvaNo>> store;
    private final SyvaNoView view;
    private final ApiService apiService;
    /**
     * Holds every subscription started here; clear disposes them but leaves the container usable,
     * so later loads still work.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public SyvaNoPresenterImpl(Cache<List<SyvaNo>> store, SyvaNoView view, ApiService apiService) {
        this.store = store;
        this.view = view;
        this.apiService = apiService;
    }

    @Override
    public void loadDrivers() {
        disposables.add(BookmarkSource.getFavoriteDrivers(apiService)
                .subscribeOn(Schedulers.io())
                .doOnNext(store::put)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showDrivers, throwable -> view.showError()));
    }

    @Override
    public void selectDriver(SyvaNo driver) {
        reloadAfter(apiService.deleteSyvaNo(driver.getID()));
    }

    @Override
    public void renameDriver(String newName, SyvaNo driver) {
        // newName goes into the sixth constructor slot; every other value is copied from driver as
        // it is.
        SyvaNo renamed = new SyvaNo(driver.getID(), driver.getName(), driver.getImage(),
                driver.getHeadquarter(), driver.getHeadquarterImage(), newName, driver.getCity());
        reloadAfter(apiService.updateSyvaNo(driver.getID(), renamed));
    }

    @Override
    public void clear() {
        disposables.clear();
    }

    /**
     * Runs a write request and reloads the list only when it completes; a failed request reloads
     * nothing and only shows the error.
     */
    private void reloadAfter(Completable request) {
        disposables.add(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::loadDrivers, throwable -> view.showError()));
    }
}

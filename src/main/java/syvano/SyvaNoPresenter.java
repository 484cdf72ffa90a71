/*
 * Presenter that sends an order update for the current option and reports the outcome to a
 * SyvaNoView. sendSyvaNo sets isFavorite to false, builds a SyvaNoData from an empty string and
 * that flag, and posts it as an OrderUpdate. The request runs on the io scheduler and its result
 * is delivered on the Android main thread. Only one request is tracked at a time, and clear
 * disposes it.
 */
package syvano;

import api.ApiService;
import api.BookmarkSource;

import eu.syrelio.api.model.order.SyvaNoData;
import eu.syrelio.api.model.order.OptionSyvaNo;
import eu.syrelio.api.model.order.OrderUpdate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

public class SyvaNoPresenter implements SyvaNoActions {

    private Disposable disposable = Disposables.empty();
    private OptionSyvaNo optionSyvaNo;
    private SyvaNoView view;
    private ApiService service;
    private boolean isFavorite;

    public SyvaNoPresenter(SyvaNoView view, ApiService service) {
        this.view = view;
        this.service = service;
    }

    /**
     * On success the view is shown the flag that was sent; sendSyvaNo is the only writer of
     * isFavorite, so that flag is false.
     */
    private void updateView() {
        this.view.setFavorite(isFavorite);
    }

    /**
     * The throwable is not inspected, so every failure shows the same error.
     */
    private void handleError(Throwable throwable) {
        this.view.showError();
    }

    private void requestFavoriteChange(String orderId) {
        // The id of the last option set is used here. It is null until setOptionSyvaNo has
        // been called.
        SyvaNoData data = new SyvaNoData("", isFavorite);
        OrderUpdate update = OrderUpdate.create(optionSyvaNo.getId(), data, SyvaNoData.class);
        // Disposing the previous request first means a second send cancels the first, and only the
        // newest result reaches the view.
        this.disposable.dispose();
        this.disposable = BookmarkSource.sendOrderUpdate(service, orderId, update).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> this.updateView(),
                        throwable -> this.handleError(throwable));
    }

    @Override
    public void setOptionSyvaNo(OptionSyvaNo optionSyvaNo) {
        this.optionSyvaNo = optionSyvaNo;
    }

    @Override
    public void sendSyvaNo(String orderId) {
        this.isFavorite = false;
        this.requestFavoriteChange(orderId);
    }

    @Override
    public void clear() {
        this.disposable.dispose();
    }
}

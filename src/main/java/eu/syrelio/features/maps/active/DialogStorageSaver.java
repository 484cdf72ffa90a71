/*
 * Records an order/dialog id pair in the view model's dialog registry once that dialog has been
 * fetched, so getDialogs skips the pair on later emissions.
 */
package eu.syrelio.features.maps.active;

import eu.syrelio.api.model.dialog.DialogData;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class DialogStorageSaver extends Lambda implements Function1 {

    final ActiveOrderViewModel viewModel;
    final String orderId;
    final String dialogId;

    DialogStorageSaver(ActiveOrderViewModel viewModel, String orderId, String dialogId) {
        super(1);
        this.viewModel = viewModel;
        this.orderId = orderId;
        this.dialogId = dialogId;
    }

    @Override
    public Object invoke(Object obj) {
        save((DialogData) obj);
        return Unit.INSTANCE;
    }

    /**
     * The fetched dialog is not read; only the ids captured at construction are stored.
     */
    public final void save(DialogData it) {
        ActiveOrderViewModel.dialogStorageOf(viewModel).add(orderId, dialogId);
    }
}

/*
 * Shows an information dialog at once and fills in its message later from an asynchronous string
 * source. The dialog first shows the fixed message resource. The Single is then observed on the
 * main thread, and its result or error goes to InfoTextConsumer or InfoErrorConsumer, which update
 * or cancel that same dialog. The subscription sits in a CompositeDisposable that the dialog's
 * dismiss listener disposes, so closing the dialog drops any pending result.
 */
package eu.syrelio.common;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BalanceInfoLoader {
    public static final BalanceInfoLoader INSTANCE = new BalanceInfoLoader();

    private BalanceInfoLoader() {
    }

    /**
     * Runs when the dialog is dismissed; disposing the composite cancels the subscription that was
     * added to it.
     */
    private static final void disposeOnDismiss(CompositeDisposable compositeDisposable, DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(compositeDisposable, "$disposables");
        compositeDisposable.dispose();
    }

    private static final void onInfoReceived(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    private static final void onInfoError(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    /**
     * The returned Disposable lets the caller cancel the load independently of the dialog.
     */
    public final Disposable showInfoDialog(Context context, int titleRes, int messageRes, int infoFormatRes, Single<String> infoSingle) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(infoSingle, "infoSingle");
        final CompositeDisposable compositeDisposable = new CompositeDisposable();
        // The OK button has no click handler: pressing it closes the dialog, and the dismiss
        // listener does the cleanup.
        AlertDialog shown = new MaterialAlertDialogBuilder(context).setTitle(titleRes).setMessage(messageRes).setPositiveButton(android.R.string.ok, null).setOnDismissListener(dialogInterface -> {
            disposeOnDismiss(compositeDisposable, dialogInterface);
        }).show();
        Intrinsics.checkNotNullExpressionValue(shown, "show(...)");
        final AlertDialog dialog = shown;
        // Both consumers change the dialog, which must only be touched on the UI thread, so
        // results are moved to the main thread first.
        Single<String> observed = infoSingle.observeOn(AndroidSchedulers.mainThread());
        InfoTextConsumer infoTextConsumer = new InfoTextConsumer(dialog, infoFormatRes);
        Consumer consumer = obj -> onInfoReceived(infoTextConsumer, obj);
        final InfoErrorConsumer infoErrorConsumer = new InfoErrorConsumer(dialog);
        Disposable disposable = observed.subscribe(consumer, obj -> onInfoError(infoErrorConsumer, obj));
        Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(...)");
        // addTo puts the subscription into the composite and returns it; if the composite is
        // already disposed, RxJava disposes the added subscription at once.
        return DisposableKt.addTo(disposable, compositeDisposable);
    }
}

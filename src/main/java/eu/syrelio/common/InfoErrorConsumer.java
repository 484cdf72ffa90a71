/*
 * Handles a failed info load for BalanceInfoLoader. It cancels the dialog that was waiting for the
 * text, then shows the error through ErrorDialogs using that dialog's context. invoke casts its
 * argument to Throwable.
 */
package eu.syrelio.common;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.dialogs.ErrorDialogs;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class InfoErrorConsumer extends Lambda implements Function1 {
    final AlertDialog dialog;

    InfoErrorConsumer(AlertDialog alertDialog) {
        super(1);
        this.dialog = alertDialog;
    }

    public final void showInfoError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "e");
        // Cancelling also dismisses the dialog, so its dismiss listener disposes the subscription
        // before the error dialog appears.
        this.dialog.cancel();
        ErrorDialogs errorDialogs = ErrorDialogs.instance;
        Context context = this.dialog.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        ErrorDialogs.showThrowable$default(errorDialogs, context, error, null, 4, null);
    }

    @Override
    public Object invoke(Object obj) {
        showInfoError((Throwable) obj);
        return Unit.INSTANCE;
    }
}

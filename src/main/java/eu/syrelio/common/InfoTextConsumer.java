/*
 * Puts a loaded info string into an already shown dialog. It formats the string into the resource
 * given at construction and replaces the dialog's message with the result. For example, if the
 * resource were "Balance: %1$s" and info "12.50", the message becomes "Balance: 12.50". invoke
 * casts its argument to String.
 */
package eu.syrelio.common;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class InfoTextConsumer extends Lambda implements Function1 {
    final AlertDialog dialog;
    final int messageFormatRes;

    InfoTextConsumer(AlertDialog alertDialog, int formatRes) {
        super(1);
        this.dialog = alertDialog;
        this.messageFormatRes = formatRes;
    }

    public final void showInfoText(String info) {
        Intrinsics.checkNotNullParameter(info, "info");
        AlertDialog shownDialog = this.dialog;
        String string = shownDialog.getContext().getString(this.messageFormatRes, info);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        shownDialog.setMessage(string);
    }

    @Override
    public Object invoke(Object obj) {
        showInfoText((String) obj);
        return Unit.INSTANCE;
    }
}

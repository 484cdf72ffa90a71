package uk;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Consumer;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Cancellable;

import r8.b_2;

import app.kotlin.a0_2;
import app.kotlin.l_2;

public final class RationaleDialogKt {

    /**
     * Emits true only if the continue action was clicked, false for any other way of closing; the
     * dialog is built on the main thread.
     */
    public static final Single<Boolean> showRationaleDialog(Context context, RationaleDialogStrings dialogStrings, RationaleCallbacks hooks) {
        l_2.f(context, "context");
        l_2.f(dialogStrings, "dialogStrings");
        l_2.f(hooks, "hooks");
        // subscribeOn the main thread is required because the dialog must be created and shown on
        // the UI thread.
        Single single = Single.create(emitter -> showRationaleDialog$lambda$2(context, dialogStrings, hooks, emitter)).subscribeOn(AndroidSchedulers.mainThread());
        l_2.e(single, "subscribeOn(...)");
        return single;
    }

    /**
     * The returned Cancellable dismisses the dialog, so disposing the subscription closes it and
     * still runs the dismiss listener.
     */
    private static final Cancellable showDialog(Context context, RationaleDialogStrings rationaleDialogStrings, Consumer<Boolean> resultConsumer, RationaleCallbacks rationaleCallbacks) {
        // The continue button only sets this flag; the result is decided once, in the dismiss
        // listener, so back, outside taps and cancel all count as false.
        a0_2 isPositive = new a0_2();
        AlertDialog dialog = new b_2(context).t(rationaleDialogStrings.getTitleResId()).g(rationaleDialogStrings.getMessageResId()).p(rationaleDialogStrings.getActionContinueResId(), (di, i) -> showDialog$lambda$0(isPositive, di, i)).j(rationaleDialogStrings.getActionCancelResId(), (DialogInterface.OnClickListener) null).n(di -> showDialog$lambda$3(isPositive, rationaleCallbacks, resultConsumer, di)).w();
        l_2.e(dialog, "show(...)");
        return () -> dialog.dismiss();
    }

    private static final void showRationaleDialog$lambda$2(Context $context, RationaleDialogStrings $dialogStrings, RationaleCallbacks $hooks, SingleEmitter emitter) {
        l_2.f($context, "$context");
        l_2.f($dialogStrings, "$dialogStrings");
        l_2.f($hooks, "$hooks");
        l_2.f(emitter, "emitter");
        // Disposal dismisses the dialog, which fires the dismiss listener and calls onSuccess on
        // an already disposed emitter, where Rx ignores it.
        emitter.setCancellable(showDialog($context, $dialogStrings, result -> emitter.onSuccess(result), $hooks));
    }

    private static final void showDialog$lambda$0(a0_2 isPositive, DialogInterface dialogInterface, int i) {
        l_2.f(isPositive, "$isPositive");
        l_2.f(dialogInterface, "<anonymous parameter 0>");
        isPositive.a = true;
    }

    private static final void showDialog$lambda$3(a0_2 isPositive, RationaleCallbacks rationaleCallbacks, Consumer resultConsumer, DialogInterface dialogInterface) {
        l_2.f(isPositive, "$isPositive");
        l_2.f(rationaleCallbacks, "$hooks");
        l_2.f(resultConsumer, "$resultConsumer");
        // Hooks run before the result is emitted, so tracking happens even if the downstream chain
        // throws.
        if (isPositive.a) {
            rationaleCallbacks.onContinue();
        } else {
            rationaleCallbacks.onCancel();
        }
        resultConsumer.accept(isPositive.a);
    }
}

/*
 * Shows a two-button rationale dialog as a Single<Boolean> that emits true only when the continue
 * button closed it. A BooleanRef records whether continue was clicked. The dismiss listener, which
 * runs however the dialog closes, reports the choice first to RationaleCallbacks and then to the
 * emitter. Disposing the Single dismisses the dialog through the returned Cancellable.
 */
package uk;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Consumer;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Cancellable;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;

public final class RationaleDialogKt {

    public static final Single<Boolean> showRationaleDialog(Context context, RationaleDialogStrings dialogStrings, RationaleCallbacks hooks) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dialogStrings, "dialogStrings");
        Intrinsics.checkNotNullParameter(hooks, "hooks");
        // subscribeOn the main thread is needed because the create callback builds and shows the
        // dialog.
        Single single = Single.create(emitter -> showRationaleDialog$lambda$2(context, dialogStrings, hooks, emitter)).subscribeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(single, "subscribeOn(...)");
        return single;
    }

    private static final Cancellable showDialog(Context context, RationaleDialogStrings rationaleDialogStrings, Consumer<Boolean> resultConsumer, RationaleCallbacks rationaleCallbacks) {
        // Shared by the click and dismiss listeners. It stays false unless continue is pressed, so
        // the cancel button, back or an outside touch all count as cancel.
        BooleanRef isPositive = new BooleanRef();
        AlertDialog dialog = new MaterialAlertDialogBuilder(context).setTitle(rationaleDialogStrings.getTitleResId()).setMessage(rationaleDialogStrings.getMessageResId()).setPositiveButton(rationaleDialogStrings.getActionContinueResId(), (di, i) -> showDialog$lambda$0(isPositive, di, i)).setNegativeButton(rationaleDialogStrings.getActionCancelResId(), (DialogInterface.OnClickListener) null).setOnDismissListener(di -> showDialog$lambda$3(isPositive, rationaleCallbacks, resultConsumer, di)).show();
        Intrinsics.checkNotNullExpressionValue(dialog, "show(...)");
        // Set as the emitter's Cancellable, so disposing the Single closes a dialog that is still
        // open.
        return () -> dialog.dismiss();
    }

    private static final void showRationaleDialog$lambda$2(Context $context, RationaleDialogStrings $dialogStrings, RationaleCallbacks $hooks, SingleEmitter emitter) {
        Intrinsics.checkNotNullParameter($context, "$context");
        Intrinsics.checkNotNullParameter($dialogStrings, "$dialogStrings");
        Intrinsics.checkNotNullParameter($hooks, "$hooks");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // The consumer just forwards the Boolean as the Single's success value.
        emitter.setCancellable(showDialog($context, $dialogStrings, result -> emitter.onSuccess(result), $hooks));
    }

    private static final void showDialog$lambda$0(BooleanRef isPositive, DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(isPositive, "$isPositive");
        Intrinsics.checkNotNullParameter(dialogInterface, "<anonymous parameter 0>");
        // Only records the click. The dialog then closes, and the dismiss listener emits the
        // result.
        isPositive.element = true;
    }

    private static final void showDialog$lambda$3(BooleanRef isPositive, RationaleCallbacks rationaleCallbacks, Consumer resultConsumer, DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(isPositive, "$isPositive");
        Intrinsics.checkNotNullParameter(rationaleCallbacks, "$hooks");
        Intrinsics.checkNotNullParameter(resultConsumer, "$resultConsumer");
        // Callbacks run before the emitter receives the value, so the analytics event is logged
        // before the downstream flow continues.
        if (isPositive.element) {
            rationaleCallbacks.onContinue();
        } else {
            rationaleCallbacks.onCancel();
        }
        // After disposal, the dialog closes with the flag false, so onCancel still runs. RxJava
        // ignores this onSuccess on a disposed emitter.
        resultConsumer.accept(isPositive.element);
    }
}

/*
 * Shows a progress dialog for as long as a Completable runs. On subscribe, the dialog is created
 * and kept in an ObjectRef that the subscribe and finally callbacks share, which is how the
 * dismiss step finds it. Nothing shows until the returned Completable is subscribed. The holder is
 * made once per call to this function, not once per subscription.
 */
package eu.syrelio.features.maps.active;

import android.app.ProgressDialog;
import android.content.Context;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class ProgressDialogKt {
    public static final Completable showProgressUntilFinished(Completable completable, Context context, CharSequence message) {
        return showProgressDialog(completable, context, message);
    }

    private static final Completable showProgressDialog(Completable completable, final Context context, final CharSequence message) {
        final ObjectRef objectRef = new ObjectRef();
        // Results are delivered on the main thread so the finally action dismisses the dialog on
        // the UI thread.
        Completable scheduled = completable.observeOn(AndroidSchedulers.mainThread());
        final class ShowDialog extends Lambda implements Function1 {
            ShowDialog() {
                super(1);
            }

            public final void show(Disposable disposable) {
                // The text passed in is shown as the dialog's title, with no message. The dialog
                // is indeterminate and cannot be cancelled by the user.
                objectRef.element = ProgressDialog.show(context, message, null, true, false);
            }

            @Override
            public Object invoke(Object obj) {
                show((Disposable) obj);
                return Unit.INSTANCE;
            }
        }
        Function1 showDialog = new ShowDialog();
        // The dialog appears on subscribe, which is moved to the main thread; the finally action
        // runs on completion, error or disposal.
        Completable withDialog = scheduled.doOnSubscribe(obj -> invokeOnNext(showDialog, obj)).subscribeOn(AndroidSchedulers.mainThread()).doFinally(() -> dismissProgressDialog(objectRef));
        Intrinsics.checkNotNullExpressionValue(withDialog, "doFinally(...)");
        return withDialog;
    }

    /**
     * Adapts the Kotlin function to the callback form that doOnSubscribe accepts, passing the
     * Disposable through.
     */
    private static final void invokeOnNext(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    /**
     * When the holder is empty because no dialog was shown, there is nothing to dismiss and it
     * returns at once.
     */
    private static final void dismissProgressDialog(ObjectRef dialog) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        ProgressDialog progressDialog = (ProgressDialog) dialog.element;
        if (progressDialog == null) {
            return;
        }
        progressDialog.dismiss();
    }
}

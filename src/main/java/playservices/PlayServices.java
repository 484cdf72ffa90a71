/*
 * Checks whether Google Play Services are available as an RxJava Completable, which completes when
 * the status is SUCCESS. Any other status builds the platform error dialog and fails the
 * Completable with a UserActionableError that wraps an action showing that dialog. The retryWhen
 * handler turns each such error into showing the dialog, then waiting on the Maybe the caller
 * supplies for REQUEST_CODE; an item from it resubscribes and runs the check again. Other errors
 * pass through unchanged. Cancelling the dialog finishes the activity, and so does dismissing it
 * when the error cannot be resolved.
 */
package playservices;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import eu.syrelio.services.UserActionableError;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.Objects;

import kotlin.Unit;

import org.reactivestreams.Publisher;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

@SuppressWarnings({
    "WeakerAccess",
    "RedundantSuppression"
})
public final class PlayServices {
    public static final PlayServices INSTANCE = new PlayServices();

    // The same code is given to getErrorDialog and to the caller's activityResult function, so the
    // caller can match the activity result to this resolution.
    private static final int REQUEST_CODE = 42122;

    /** Checks whether Google Play Services are available. When they are not, an error dialog is shown and the check
     *  is retried once the activity result of the resolution arrives.
     *
     * @param activityResult a function that is called with {@code REQUEST_CODE} after a resolution has been shown.
     *                       The returned {@link Maybe} is used as the signal for retrying the check.
     */
    public final Completable resolvePlayServices(final Activity context, final Function1<? super Integer, ? extends Maybe<?>> activityResult) {
        final GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        final RetryOnActivityResult retryHandler = new RetryOnActivityResult(activityResult);

        // The check runs only on subscription, and each retry resubscribes, so a fresh status and
        // a new dialog are produced on every attempt.
        return Completable.create(emitter -> PlayServices.runCheck(googleApiAvailability, context, emitter))
            .retryWhen(errors -> retryHandler.invoke(errors));
    }

    private PlayServices() {}

    private static void runCheck(
        final GoogleApiAvailability googleApiAvailability,
        final Activity context,
        final CompletableEmitter emitter
    ) {
        // The singleton holds no state, so routing through INSTANCE only gives the static lambda
        // an instance method to call.
        INSTANCE.checkAndShow(googleApiAvailability, context, emitter);
    }

    private void checkAndShow(
        final GoogleApiAvailability googleApiAvailability,
        final Activity context,
        final CompletableEmitter emitter
    ) {
        final int status = googleApiAvailability.isGooglePlayServicesAvailable(context);

        if (status == ConnectionResult.SUCCESS) {
            emitter.onComplete();
        } else {
            // The cancel listener is set in both branches below, so cancelling any shown dialog
            // finishes the activity.
            final Dialog dialog = googleApiAvailability.getErrorDialog(
                context,
                status,
                REQUEST_CODE,
                (final DialogInterface w) -> finishActivityOnCancel(context, w)
            );
            // A null dialog throws here, inside create, so the exception becomes a plain error
            // that the retry handler passes straight through.
            Objects.requireNonNull(dialog);

            // SERVICE_INVALID takes the else branch even when isUserResolvableError reports true.
            // There, dismissing the dialog also finishes the activity.
            if (status != ConnectionResult.SERVICE_INVALID && googleApiAvailability.isUserResolvableError(status)) {
                emitter.onError(new UserActionableError(new DialogShower(dialog)));
            } else {
                dialog.setOnDismissListener((final DialogInterface w) -> finishActivityOnDismiss(context, w));
                emitter.onError(new UserActionableError(new DismissableDialogShower(dialog)));
            }
        }
    }

    // Receives the Flowable of errors from retryWhen and returns the publisher whose items trigger
    // resubscription.
    private static final class RetryOnActivityResult extends Lambda<Publisher<?>>
        implements Function1<Flowable<Throwable>, Publisher<?>>
    {
        private final Function1<? super Integer, ? extends Maybe<?>> function;

        RetryOnActivityResult(final Function1<? super Integer, ? extends Maybe<?>> activityResult) {
            super(1);

            this.function = activityResult;
        }

        @Override
        public Publisher<?> invoke(final Flowable<Throwable> errors) {
            final UserActionableErrorHandler errorHandler = new UserActionableErrorHandler(function);
            // Each error is mapped on its own, so every resolvable failure shows its dialog and
            // waits for a fresh activity result.
            return errors.flatMap(error -> errorHandler.invoke(error));
        }

        private static final class UserActionableErrorHandler extends Lambda<Publisher<?>>
            implements Function1<Throwable, Publisher<?>>
        {
            private final Function1<? super Integer, ? extends Maybe<?>> function;

            UserActionableErrorHandler(final Function1<? super Integer, ? extends Maybe<?>> activityResult) {
                super(1);

                this.function = activityResult;
            }

            @Override
            public Publisher<?> invoke(final Throwable error) {
                return (error instanceof UserActionableError)

                    // Show the resolution and let the activity result decide about the retry.
                    ? Flowable.defer(() -> retryAfterResolution(error, function))

                    // Re-throw every other error.
                    : Flowable.error(error);
            }

            /**
             * Runs the error's action before asking for the activity result, and defer delays both
             * until the retry signal is subscribed.
             */
            private static Publisher<?> retryAfterResolution(
                final Throwable error,
                final Function1<? super Integer, ? extends Maybe<?>> activityResult
            ) {
                ((UserActionableError) error).performAction();
                // The Maybe is turned into a Flowable so it can be merged by flatMap; an item from
                // it restarts the check.
                return activityResult.invoke(REQUEST_CODE).toFlowable();
            }
        }
    }

    // Shows the dialog of a resolvable error and returns Unit to satisfy the Kotlin Function0
    // contract.
    private static final class DialogShower extends Lambda implements kotlin.jvm.functions.Function0 {
        private final Dialog dialog;

        DialogShower(final Dialog dialog) {
            super(0);

            this.dialog = dialog;
        }

        @Override
        public Object invoke() {
            show();
            return Unit.INSTANCE;
        }

        void show() {
            dialog.show();
        }
    }

    // Used for dialogs that also carry the dismiss listener that finishes the activity.
    private static final class DismissableDialogShower extends Lambda implements kotlin.jvm.functions.Function0 {
        private final Dialog dialog;

        DismissableDialogShower(final Dialog dialog) {
            super(0);

            this.dialog = dialog;
        }

        @Override
        public Object invoke() {
            show();
            return Unit.INSTANCE;
        }

        void show() {
            dialog.show();
        }
    }

    private static void finishActivityOnCancel(
        final Activity context,
        @SuppressWarnings("unused") final DialogInterface w
    ) {
        context.finish();
    }

    private static void finishActivityOnDismiss(
        final Activity context,
        @SuppressWarnings("unused") final DialogInterface w
    ) {
        context.finish();
    }
}

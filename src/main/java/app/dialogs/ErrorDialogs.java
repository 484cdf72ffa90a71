package app.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import eu.syrelio.api.model.BackendError;

import kotlin.Unit;

import res.Strings;

import api.ApiErrorParser;

import kotlin.jvm.functions.Function0;

/**
 * Shows error dialogs.
 */
public final class ErrorDialogs {
    /**
     * Stateless shared instance; the constructor is private so callers use this one.
     */
    public static final ErrorDialogs instance = new ErrorDialogs();

    /**
     * Creates an error dialog from a generic [Throwable].
     *
     * If the error is a server error or otherwise contains an empty error message,
     * the message will be replaced by a generic message.
     *
     * @param t generic error
     */
    public final void showThrowable(
            Context context,
            Throwable t,
            Function0<Unit> dismissCallback
    ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "throwable");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dismissCallback, "dismissCallback");

        // Only Exceptions get a dialog; any other Throwable, such as an Error, is rethrown
        // unchanged instead of being shown.
        if (t instanceof Exception) {
            showException(context, (Exception) t, dismissCallback);
        } else {
            // The throw keyword is only for the compiler; sneakyThrow itself throws and never
            // returns.
            throw sneakyThrow(t);
        }
    }

    /**
     * Creates an error dialog from a generic [Exception].
     *
     * If the error is a backend error (decodable from the exception using
     * [ApiErrorParser.parse]) the backend error code is parsed and a message
     * shown to the user depending on the code.
     * Otherwise, a generic error is assumed and rendered using [showErrorDialog].
     *
     * @param exception to display to user
     */
    public final void showException(
            Context context,
            Exception exception,
            Function0<Unit> dismissCallback
    ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exception, "exception");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dismissCallback, "dismissCallback");

        // A null result means the exception carried no decodable backend error, so the generic
        // message is shown.
        BackendError backendError = ApiErrorParser.toBackendError(exception);

        if (backendError != null) {
            showBackendError(context, backendError, dismissCallback);
        } else {
            String errorMessage = context.getString(Strings.genericErrorMessage);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(...)");
            showErrorDialog(context, errorMessage, dismissCallback);
        }
    }

    /**
     * Creates an error dialog from a [BackendError].
     *
     * If the error is a server error or otherwise contains an empty error message,
     * it will be replaced by a generic message
     *
     * @param backendError to display to user
     */
    public final void showBackendError(
            Context context,
            BackendError backendError,
            Function0<Unit> dismissCallback
    ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(backendError, "backendError");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dismissCallback, "dismissCallback");

        showErrorDialog(context, errorMessage(context, backendError), dismissCallback);
    }

    /**
     * Shows a generic error dialog to user.
     *
     * @param context    to access resources
     * @param message to be shown to user
     */
    private final void showErrorDialog(
            Context context,
            String message,
            Function0<Unit> dismissCallback
    ) {
        // Positive button has no click listener; the dismiss listener runs the callback, so it
        // fires however the dialog is closed.
        new com.google.android.material.dialog.MaterialAlertDialogBuilder(context).setTitle(Strings.errorTitle).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).setOnDismissListener(di -> onDismiss(dismissCallback, di)).show();
    }

    /**
     * Creates a message for the given [BackendError].
     *
     * If the backendError is a server error or contains an empty error message,
     * a generic error message is added instead.
     *
     * @param context      to access resources
     * @param backendError to display
     * @return message to display to user
     */
    private final String errorMessage(Context context, BackendError backendError) {
        // A 5xx status hides the text even when it is present, so server errors always get the
        // generic server message.
        String errorText = backendError.getErrorText();
        boolean errorHidden = ServerErrorKt.isServerError(backendError.getHttpCode())
                || (errorText == null || kotlin.text.StringsKt.isBlank(errorText));

        if (errorHidden) {
            String string = context.getString(Strings.serverErrorMessage);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return string;
        }
        return errorText;
    }

    private static final void onDismiss(Function0 dismissCallback, DialogInterface dialogInterface) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dismissCallback, "$dismissCallback");
        dismissCallback.invoke();
    }

    /**
     * Default-argument bridge: bit 4 of the mask means the callback was omitted, so a no-op
     * callback is used instead.
     */
    public static void showThrowable$default(
            ErrorDialogs errorDialogs,
            Context context,
            Throwable throwable,
            Function0 dismissCallback,
            int mask,
            Object unused
    ) {
        errorDialogs.showThrowable(context, throwable, (mask & 4) != 0 ? NoOpDismissCallback.instance : dismissCallback);
    }

    /**
     * Same bridge as above, using the alternate no-op callback when bit 4 is set.
     */
    public static void showBackendError$default(
            ErrorDialogs errorDialogs,
            Context context,
            BackendError backendError,
            Function0 dismissCallback,
            int mask,
            Object unused
    ) {
        errorDialogs.showBackendError(context, backendError,
                (mask & 4) != 0 ? NoOpDismissCallbackAlt.instance : dismissCallback);
    }

    private ErrorDialogs() {
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

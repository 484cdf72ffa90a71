package app.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import eu.syrelio.api.model.BackendError;

import org.jetbrains.annotations.Nullable;

import res.Strings;

public final class BackendErrorDialog {
    public static final BackendErrorDialog INSTANCE = new BackendErrorDialog();

    private BackendErrorDialog() {
    }

    /**
     * Creates an error dialog from a [BackendError].
     * <p>
     * If the error is a server error or otherwise contains an empty error message,
     * it will be replaced by a generic message
     *
     * @param context      to access resources and to show dialog on
     * @param backendError to display to user
     */
    public static final void show(
            Context context,
            @Nullable BackendError backendError
    ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // Mask 4 marks the listener as omitted, so it becomes null.
        showWithListenerDefault(context, backendError, null, 4, null);
    }

    /**
     * Creates an error dialog from a [BackendError].
     * <p>
     * If the error is a server error or otherwise contains an empty error message,
     * it will be replaced by a generic message
     *
     * @param context      to access resources and to show dialog on
     * @param backendError to display to user.
     */
    public static final void showWithListener(
            Context context,
            @Nullable BackendError backendError,
            @Nullable DialogInterface.OnClickListener onClickListener
    ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        String errorMessage;
        // A null backend error gets the generic message rather than the server one.
        if (backendError == null) {
            String string = context.getString(Strings.genericErrorMessage);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            errorMessage = string;
        } else {
            errorMessage = INSTANCE.errorMessage(context, backendError);
        }
        // The dialog may not appear at all when the context is null or a finishing Activity;
        // buildDialog then returns null.
        AlertDialogs.buildDialog(context, context.getString(Strings.errorTitle), errorMessage, onClickListener);
    }

    /**
     * Creates a message for the given [BackendError].
     * <p>
     * If the [BackendError] contains an empty error message, a generic
     * error message is added instead.
     *
     * @param context      to access resources
     * @param backendError to display
     * @return message to display to user
     */
    private final String errorMessage(Context context, BackendError backendError) {
        String errorMessage;
        // Same 500 to 599 range as ServerErrorKt.isServerError, written inline.
        boolean isServerErrorCode = 500 <= backendError.getHttpCode() && backendError.getHttpCode() < 600;
        if (!isServerErrorCode) {
            String errorText = backendError.getErrorText();
            // Blank or null text falls through to the server message even for non-5xx codes.
            if (!(errorText == null || kotlin.text.StringsKt.isBlank(errorText))) {
                errorMessage = backendError.getErrorText();
                return errorMessage;
            }
        }
        errorMessage = context.getString(Strings.serverErrorMessage);
        kotlin.jvm.internal.Intrinsics.checkNotNull(errorMessage);
        return errorMessage;
    }

    public static void showWithListenerDefault(
            Context context,
            BackendError backendError,
            DialogInterface.OnClickListener onClickListener,
            int mask,
            Object marker
    ) {
        // Bit 4 set means the caller left out the listener.
        if ((mask & 4) != 0) {
            onClickListener = null;
        }
        showWithListener(context, backendError, onClickListener);
    }
}

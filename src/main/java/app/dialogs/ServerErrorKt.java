/*
 * Treats an HTTP status as a server error only from 500 through 599, so 503 gives true and 499 or
 * 600 give false.
 */
package app.dialogs;

public final class ServerErrorKt {
    public static final boolean isServerError(int httpCode) {
        return isServerStatus(httpCode);
    }

    private static final boolean isServerStatus(int value) {
        return 500 <= value ? value < 600 : false;
    }
}

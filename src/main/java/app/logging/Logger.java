/*
 * Sends each message to Timber at info level; with no tree planted, nothing is written.
 */
package app.logging;

import timber.log.Timber;

/**
 * The app's log: one line per event, written through Timber.
 */
public final class Logger {

    private Logger() {
    }

    public static void log(String message) {
        Timber.i(message);
    }
}

/*
 * Handles errors that RxJava could not deliver to a subscriber. An UndeliverableException is
 * unwrapped to its cause. NullPointerException, IllegalArgumentException and
 * IllegalStateException, including subtypes, go to the current thread's uncaught exception
 * handler. Other causes are wrapped and recorded in Crashlytics without ending the app. Errors
 * that are not UndeliverableException go straight to the uncaught handler.
 */
package eu.syrelio.common;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class UndeliverableErrorConsumer implements Consumer<Throwable> {
    private final void handleUndeliverable(Throwable e) {
        if (e instanceof NullPointerException || e instanceof IllegalArgumentException) {
            forwardToUncaughtHandler(e);
        } else if (e instanceof IllegalStateException) {
            forwardToUncaughtHandler(e);
        } else {
            // Not sure what to do with those
            final var wtf = new IllegalStateException("Undeliverable exception received, not sure what to do", e);
            // recordException logs a non-fatal report, so execution continues.
            FirebaseCrashlytics.getInstance().recordException(wtf);
        }
    }

    private final void forwardToUncaughtHandler(Throwable e) {
        final var currentThread = Thread.currentThread();
        final var exceptionHandler = currentThread.getUncaughtExceptionHandler();

        if (exceptionHandler != null) {
            exceptionHandler.uncaughtException(currentThread, e);
        }
    }

    @Override
    public void accept(Throwable raw) {
        if (raw instanceof UndeliverableException) {
            final var cause = raw.getCause();
            // A cause is required; an UndeliverableException without one throws
            // NullPointerException here.
            Objects.requireNonNull(cause);

            handleUndeliverable(cause);
        } else {
            forwardToUncaughtHandler(raw);
        }
    }
}

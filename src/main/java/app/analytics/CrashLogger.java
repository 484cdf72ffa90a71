package app.analytics;

import core.ReporterKeys;

import logging.ErrorLogger;

import reporting.ErrorReporter;

/**
 * Routes every log call to the default error reporter; one shared instance, no construction
 * outside.
 */
public final class CrashLogger implements ErrorLogger {

    public static final CrashLogger instance = new CrashLogger();

    private CrashLogger() {
    }

    @Override
    public void setKey(String key, String value) {
        // Custom keys are attached to later crash reports from the default reporter.
        ErrorReporter.get(ReporterKeys.DEFAULT).setCustomKey(key, value);
    }

    @Override
    public void log(String message) {
        ErrorReporter.get(ReporterKeys.DEFAULT).log(message);
    }

    @Override
    public void recordException(Throwable ex) {
        ErrorReporter.get(ReporterKeys.DEFAULT).recordException(ex);
    }
}

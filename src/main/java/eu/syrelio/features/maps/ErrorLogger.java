/*
 * A function that wraps any Throwable in an IllegalStateException saying "error with location" and
 * records it with the crash logger. invoke delegates to logError and returns Unit.
 */
package eu.syrelio.features.maps;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.analytics.CrashLogger;

final class ErrorLogger extends Lambda<Unit> implements Function1<Throwable, Unit> {

  public static final ErrorLogger INSTANCE = new ErrorLogger();


  ErrorLogger() {
    super(1);
  }

  @Override
  public Unit invoke(Throwable th) {
    logError(th);
    return Unit.INSTANCE;
  }

  public final void logError(Throwable throwable) {
    // The original throwable is kept as the cause, so the recorded report still carries its stack
    // trace.
    Throwable error = new IllegalStateException("error with location", throwable);
    CrashLogger.instance.recordException(error);

  }
}

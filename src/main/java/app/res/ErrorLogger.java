/*
 * Shared Kotlin lambda that DeviceInfoRepository passes as its error callback; invoke casts the
 * argument to Throwable, logs it with Timber.e and returns Unit.
 */
package app.res;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import timber.log.Timber;
import kotlin.jvm.internal.Lambda;

final class ErrorLogger extends Lambda implements Function1 {
   public static final ErrorLogger INSTANCE = new ErrorLogger();

   public final void logError(Throwable error) {
      Timber.e(error);
   }

   ErrorLogger() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      this.logError((Throwable) value);
      return Unit.INSTANCE;
   }
}

/*
 * Error callbacks that take a Throwable and return Unit. The outer instance logs the error with
 * Timber at debug level, and ToCrashlytics records it with FirebaseCrashlytics.
 */
package app.order.active;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

final class ErrorLogger extends Lambda implements Function1 {
   public static final ErrorLogger INSTANCE = new ErrorLogger();

   ErrorLogger() {
      super(1);
   }

   public final void invoke(Throwable t) {
      Timber.d(t);
   }

   /**
    * The generic overload casts its argument to Throwable, so any other type fails with
    * ClassCastException.
    */
   @Override
   public Object invoke(Object o) {
      invoke((Throwable)o);
      return Unit.INSTANCE;
   }

   /**
    * Shared singleton, like the outer class. getInstance() is called on every invoke, not cached.
    */
   static final class ToCrashlytics extends Lambda implements Function1 {
      public static final ToCrashlytics INSTANCE = new ToCrashlytics();

      ToCrashlytics() {
         super(1);
      }

      public final void invoke(Throwable e) {
         FirebaseCrashlytics.getInstance().recordException(e);
      }

      @Override
      public Object invoke(Object o) {
         invoke((Throwable) o);
         return Unit.INSTANCE;
      }
   }
}

package app.res;

import functions.Function1;
import lang.Unit;
import logging.Logger;
import app.kotlin.Lambda;

final class ErrorLogger extends Lambda implements Function1 {
   public static final ErrorLogger INSTANCE = new ErrorLogger();

   public final void logError(Throwable error) {
      Logger.error(error);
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

/*
 * A handler for retryWhen. Each error in the error stream is passed to ErrorLogger and then
 * re-emitted 2 seconds later, and each re-emission makes retryWhen resubscribe to the source. No
 * retry count is kept, so every error leads to another attempt after 2 s.
 */
package eu.syrelio.features.maps;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RetryDelay extends Lambda<ObservableSource<?>> implements Function1<Observable<Throwable>, ObservableSource<?>> {

  public static final RetryDelay INSTANCE = new RetryDelay();

  /**
   * Bridges the Kotlin Function1 into the Rx doOnNext callback, discarding the Unit result.
   */
  private static void callConsumer(Function1 consumer, Object it) {
    consumer.invoke(it);
  }


  RetryDelay() {
    super(1);
  }

  @Override
  public final ObservableSource<?> invoke(Observable<Throwable> observable) {
    final ErrorLogger logger = ErrorLogger.INSTANCE;
    Observable<Throwable> throwableObservable = observable.doOnNext(o -> callConsumer(logger, o));
    return throwableObservable.delay(2L, TimeUnit.SECONDS);
  }
}

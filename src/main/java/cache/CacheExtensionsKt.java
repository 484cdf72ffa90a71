/*
 * Adds the cache-then-continuation stream and the max-age wrapper on top of Cache and TimedCache.
 * withMaxAge wraps a Cache in a TimedCache. concatWithCache reads that TimedCache's fresh snapshot
 * and unwraps its data. It emits that data before the continuation's items, and writes each
 * continuation item back through TimedCache.save as it passes.
 */
package cache;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.time.Duration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class CacheExtensionsKt {

  /**
   * Emits the cached data first if it is still fresh, then the items of {@code continuation},
   * saving each of them into the cache.
   */
  public static final <T> Observable<T> concatWithCache(final TimedCache<T> timedCache, Observable<T> continuation) {
    Intrinsics.checkNotNullParameter(timedCache, "<this>");
    Intrinsics.checkNotNullParameter(continuation, "continuation");
    // Deferring the read means the cache is queried when the result is subscribed, and again on
    // every resubscription, not once when concatWithCache is called.
    Maybe cached = Maybe.defer(() -> timedCache.getIfFresh());
    Function1 function1 = SnapshotDataAccessor.INSTANCE;

    // Unwraps a fresh snapshot to its data. An expired or absent snapshot leaves this Maybe empty,
    // so nothing cached is emitted.
    Maybe cachedData = cached.map(obj -> CacheExtensionsKt.concatWithCache$lambda$0(function1, obj));

    Observable cachedObservable = cachedData.toObservable();
    Intrinsics.checkNotNullExpressionValue(cachedObservable, "toObservable(...)");

    // Adapts TimedCache.save to Function1, returning Unit so it can run as a per-item callback.
    final class SaveReference extends FunctionReferenceImpl implements Function1 {
      SaveReference(Object obj) {
        super(1, obj, TimedCache.class, "save", "save(Ljava/lang/Object;)V", 0);
      }

      @Override
      public final Object invoke(Object obj) {
        save((T) obj);
        return Unit.INSTANCE;
      }

      public final void save(T t) {
        Intrinsics.checkNotNullParameter(t, "p0");
        ((TimedCache) this.receiver).save(t);
      }
    }

    Function1 saver = new SaveReference(timedCache);

    // Saving happens in doOnNext, so each continuation item is written to the cache before it goes
    // on downstream.
    Observable saving = continuation.doOnNext(obj -> CacheExtensionsKt.concatWithCache$lambda$3(saver, obj));

    // concatArrayEager subscribes to both sources at the start but still emits in order. The
    // cached item, if any, always comes first, and continuation items are buffered until the
    // cached part completes. Example: a fresh cache holding A and a continuation emitting B give
    // A, then B.
    Observable concatenated = Observable.concatArrayEager(cachedObservable, saving);
    Intrinsics.checkNotNullExpressionValue(concatenated, "concatArrayEager(...)");
    return concatenated;
  }

  private static final Object concatWithCache$lambda$0(Function1 function1, Object obj) {
    Intrinsics.checkNotNullParameter(function1, "$tmp0");
    return function1.invoke(obj);
  }

  private static final void concatWithCache$lambda$3(Function1 function1, Object obj) {
    Intrinsics.checkNotNullParameter(function1, "$tmp0");
    function1.invoke(obj);
  }

  public static final <T> TimedCache<T> withMaxAge(Cache<T> cache, Duration duration) {
    Intrinsics.checkNotNullParameter(cache, "<this>");
    Intrinsics.checkNotNullParameter(duration, "maxAge");
    return new TimedCache<>(cache, duration);
  }
}

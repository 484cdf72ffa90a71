/*
 * Adds a maximum age to a Cache. Writes go straight to the base cache, and reads let a snapshot
 * through only while its timestamp is no older than maxAge. Age is measured against the clock at
 * read time, so one stored snapshot can be fresh on one read and stale on the next.
 */
package cache;

import io.reactivex.Maybe;

import java.time.Duration;
import java.time.Instant;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TimedCache<T> {

  private final Cache<T> baseCache;

  private final Duration maxAge;

  public TimedCache(Cache<T> cache, Duration duration) {
    Intrinsics.checkNotNullParameter(cache, "baseCache");
    Intrinsics.checkNotNullParameter(duration, "maxAge");
    this.baseCache = cache;
    this.maxAge = duration;
  }

  private final boolean isExpired(CacheSnapshot<T> cacheSnapshot) {
    Instant now = Instant.now();
    Intrinsics.checkNotNullExpressionValue(now, "now(...)");
    // A snapshot is expired only when its age strictly exceeds maxAge. With maxAge at 5 minutes, a
    // snapshot exactly 5 minutes old is fresh and one 5 minutes 1 second old is expired. A
    // timestamp later than now gives a negative age and counts as fresh.
    return Duration.between(cacheSnapshot.getTimestamp(), now).compareTo(this.maxAge) > 0;
  }

  private static final boolean getIfFresh$lambda$0(Function1 function1, Object obj) {
    Intrinsics.checkNotNullParameter(function1, "$tmp0");
    return ((Boolean) function1.invoke(obj)).booleanValue();
  }

  public final void clear() {
    this.baseCache.clear();
  }

  /**
   * A stale snapshot yields an empty Maybe but stays in the base cache; only clear removes it.
   */
  public final Maybe<CacheSnapshot<T>> getIfFresh() {
    Maybe<CacheSnapshot<T>> maybe = this.baseCache.get();

    final class NotExpired extends Lambda<Boolean> implements Function1<CacheSnapshot<T>, Boolean> {
      NotExpired() {
        super(1);
      }

      @Override
      public final Boolean invoke(CacheSnapshot<T> cacheSnapshot) {
        Intrinsics.checkNotNullParameter(cacheSnapshot, "cacheSnapshot");
        return Boolean.valueOf(!isExpired(cacheSnapshot));
      }
    }

    Function1 notExpired = new NotExpired();
    Maybe<CacheSnapshot<T>> fresh = maybe.filter(obj -> TimedCache.getIfFresh$lambda$0(notExpired, obj));
    Intrinsics.checkNotNullExpressionValue(fresh, "filter(...)");
    return fresh;
  }

  public final void save(T t) {
    Intrinsics.checkNotNullParameter(t, "data");
    this.baseCache.put(t);
  }

  public final Cache<T> getBaseCache() {
    return this.baseCache;
  }
}

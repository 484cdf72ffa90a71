/*
 * Defines a single-value cache: put stores a value, get yields a timestamped CacheSnapshot or
 * completes empty, and clear drops it. FACTORY.create returns a new MemoryCache.
 */
package cache;

import app.cache.MemoryCache;

import io.reactivex.Maybe;

public interface Cache<T> {

  public static final CacheFactory FACTORY = CacheFactory.INSTANCE;

  void put(T value);

  Maybe<CacheSnapshot<T>> get();

  void clear();

  final class CacheFactory {
    static final CacheFactory INSTANCE = new CacheFactory();

    private CacheFactory() {
    }

    public final <T> Cache<T> create() {
      return new MemoryCache<>();
    }
  }
}

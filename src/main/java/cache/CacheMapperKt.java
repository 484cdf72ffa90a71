/*
 * Presents a Cache of T as a Cache of U, using two conversion functions that are handed to
 * MappedCache.
 */
package cache;

import app.cache.MappedCache;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CacheMapperKt {

  public static final <T, U> Cache<U> mapCache(final Cache<T> cache, final Function1<? super T, ? extends U> downwards, final Function1<? super U, ? extends T> upwards) {
    Intrinsics.checkNotNullParameter(cache, "<this>");
    Intrinsics.checkNotNullParameter(downwards, "downwards");
    Intrinsics.checkNotNullParameter(upwards, "upwards");
    // upwards turns a U into the stored T (toBase), and downwards turns a stored T into the U that
    // callers see (toMapped). Both reject null input before converting.
    return new MappedCache<>(cache, new MappedCache.Mapper<T, U>() {
      @Override
      public T toBase(U mappedData) {
        Intrinsics.checkNotNullParameter(mappedData, "mappedData");
        return upwards.invoke(mappedData);
      }

      @Override
      public U toMapped(T baseData) {
        Intrinsics.checkNotNullParameter(baseData, "baseData");
        return downwards.invoke(baseData);
      }
    });
  }
}

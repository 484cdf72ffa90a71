/*
 * Creates JSON-backed FileCache instances under a base directory. The target File and the Moshi
 * adapter are both wrapped in Kotlin Lazy values. As a result, neither the directory supplier nor
 * Moshi is consulted when a cache is created, only when FileCache first asks for them. fileCache
 * looks up adapters by Class, and fileCacheForType looks them up by a reflective Type.
 */
package cache;

import app.cache.FileCache;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.File;
import java.lang.reflect.Type;
import java.util.function.Supplier;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FileCacheFactory {

  private final Supplier<File> baseDirSupplier;
  private final Moshi moshi;

  /**
   * Implemented by FileCacheFactoryProvider, so injection code can hand out factories while the
   * caller supplies the base directory.
   */
  @FunctionalInterface
  public interface Factory {
    FileCacheFactory create(Supplier<File> baseDirSupplier);
  }

  public FileCacheFactory(Moshi moshi, Supplier<File> baseDirSupplier) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    Intrinsics.checkNotNullParameter(baseDirSupplier, "baseDirSupplier");
    this.moshi = moshi;
    this.baseDirSupplier = baseDirSupplier;
  }

  /**
   * The supplier runs at most once per returned Lazy, on first access. The default Kotlin lazy is
   * synchronized, so concurrent first reads still compute the value only once.
   */
  private final Lazy<File> resolveFile(final String fileName) {

    final class BaseDirLoader extends Lambda<File> implements Function0<File> {
      BaseDirLoader() {
        super(0);
      }

      @Override
      public final File invoke() {
        Object obj = baseDirSupplier.get();
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        File file = (File) obj;
        // fileName is resolved relative to the supplied directory. Example: base directory d and
        // name x.json give d/x.json.
        return new File(file, fileName);
      }
    }

    return LazyKt.lazy(new BaseDirLoader());
  }

  /**
   * The adapter is requested from Moshi on first use, so a class Moshi cannot handle fails at that
   * point rather than here.
   */
  public final <T> Cache<T> fileCache(String fileName, Class<T> clazz) {
    Intrinsics.checkNotNullParameter(fileName, "fileName");
    Intrinsics.checkNotNullParameter(clazz, "clazz");

    final class AdapterLoader extends Lambda<JsonAdapter<T>> implements Function0<JsonAdapter<T>> {
      AdapterLoader() {
        super(0);
      }

      @Override
      public final JsonAdapter<T> invoke() {
        return moshi.adapter(clazz);
      }
    }

    return new FileCache<>(resolveFile(fileName), LazyKt.lazy(new AdapterLoader()));
  }

  /**
   * This variant takes a reflective Type, so it covers generic types such as a parameterized List,
   * which a plain Class cannot describe.
   */
  public final <T> Cache<T> fileCacheForType(String fileName, Type type) {
    Intrinsics.checkNotNullParameter(fileName, "fileName");
    Intrinsics.checkNotNullParameter(type, "type");

    final class TypeAdapterLoader extends Lambda<JsonAdapter<T>> implements Function0<JsonAdapter<T>> {
      TypeAdapterLoader() {
        super(0);
      }

      @Override
      public final JsonAdapter<T> invoke() {
        return moshi.adapter(type);
      }
    }

    return new FileCache<>(resolveFile(fileName), LazyKt.lazy(new TypeAdapterLoader()));
  }
}

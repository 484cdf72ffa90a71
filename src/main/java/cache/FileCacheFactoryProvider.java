/*
 * Adapts a FileCacheBuilder to the FileCacheFactory.Factory interface so Dagger can inject it.
 */
package cache;

import dagger.internal.InstanceFactory;

import java.io.File;
import java.util.function.Supplier;

import javax.inject.Provider;

public final class FileCacheFactoryProvider implements FileCacheFactory.Factory {
  private final FileCacheBuilder provider;

  FileCacheFactoryProvider(FileCacheBuilder fileCacheBuilder) {
    this.provider = fileCacheBuilder;
  }

  public static Provider<FileCacheFactory.Factory> toProvider(FileCacheBuilder fileCacheBuilder) {
    // InstanceFactory holds the one adapter created here, so every get() returns that same object.
    // Each create call still builds a new FileCacheFactory.
    return InstanceFactory.create(new FileCacheFactoryProvider(fileCacheBuilder));
  }

  @Override
  public FileCacheFactory create(Supplier<File> supplier) {
    return this.provider.create(supplier);
  }
}

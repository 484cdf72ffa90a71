/*
 * Produces FileCacheFactory instances from a base-directory supplier, taking the Moshi instance
 * from an injected Provider.
 */
package cache;

import com.squareup.moshi.Moshi;

import java.io.File;
import java.util.function.Supplier;

import javax.inject.Provider;

public final class FileCacheBuilder {

  private final Provider<Moshi> provider;

  public FileCacheBuilder(Provider<Moshi> provider) {
    this.provider = provider;
  }

  public static FileCacheBuilder of(Provider<Moshi> provider) {
    return new FileCacheBuilder(provider);
  }

  public static FileCacheFactory newFileCache(Moshi moshi, Supplier<File> supplier) {
    return new FileCacheFactory(moshi, supplier);
  }

  public FileCacheFactory create(Supplier<File> supplier) {
    // provider.get() runs on every create call, so each factory receives whatever Moshi the
    // provider hands out at that moment.
    return newFileCache(this.provider.get(), supplier);
  }
}

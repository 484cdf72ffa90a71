/*
 * Dagger factory that yields the arguments Bundle of the rating fragment. Each get() fetches the
 * fragment from its provider and asks the module for that fragment's arguments.
 */
package eu.syrelio.features.maps.rating;

import android.os.Bundle;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BundleProvider implements Factory<Bundle> {

  private final RateOrderModule module;

  private final Provider<RateOrderFragment> fragmentProvider;

  public BundleProvider(RateOrderModule module,
      Provider<RateOrderFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Bundle get() {
    return provideArguments(module, fragmentProvider.get());
  }

  public static BundleProvider create(RateOrderModule module,
      Provider<RateOrderFragment> fragmentProvider) {
    return new BundleProvider(module, fragmentProvider);
  }

  /**
   * Shared by get() and any caller that already holds the module and fragment; a null from the
   * module fails here with an exception instead of flowing on as a null Bundle.
   */
  public static Bundle provideArguments(RateOrderModule instance, RateOrderFragment f) {
    return Preconditions.checkNotNullFromProvides(instance.provideArguments(f));
  }

}

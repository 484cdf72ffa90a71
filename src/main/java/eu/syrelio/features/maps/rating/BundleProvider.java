package eu.syrelio.features.maps.rating;

import android.os.Bundle;
import im.Provider;
import rf.Factory;
import rf.NullChecks;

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
    // Reads the arguments of the fragment supplied at call time.
    return provideArguments(module, fragmentProvider.get());
  }

  public static BundleProvider create(RateOrderModule module,
      Provider<RateOrderFragment> fragmentProvider) {
    return new BundleProvider(module, fragmentProvider);
  }

  /**
   * Rejects a null bundle from the module.
   */
  public static Bundle provideArguments(RateOrderModule instance, RateOrderFragment f) {
    return NullChecks.checkNotNull(instance.provideArguments(f));
  }

}

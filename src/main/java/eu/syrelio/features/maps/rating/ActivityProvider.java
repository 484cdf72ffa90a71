package eu.syrelio.features.maps.rating;

import android.app.Activity;
import rf.Factory;
import rf.NullChecks;

public abstract class ActivityProvider implements Factory<Activity> {

  /**
   * Rejects a null activity from the module.
   */
  public static Activity provideActivity(RateOrderModule instance, RateOrderFragment fragment) {
    return NullChecks.checkNotNull(instance.provideActivity(fragment));
  }

}

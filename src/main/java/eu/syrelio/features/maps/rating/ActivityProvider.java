/*
 * Supplies the host Activity of a rating fragment by asking the module for it; a null result is
 * rejected with an exception.
 */
package eu.syrelio.features.maps.rating;

import android.app.Activity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ActivityProvider implements Factory<Activity> {

  public static Activity provideActivity(RateOrderModule instance, RateOrderFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivity(fragment));
  }

}

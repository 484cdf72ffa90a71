/*
 * Dagger factory for ServicesHelper. The factory itself is one lazily created instance held in the
 * holder class, while get and newService build a new ServicesHelper on every call.
 */
package app.res;

import dagger.internal.Factory;

public final class ServicesHelperProvider implements Factory<ServicesHelper> {
  @Override
  public ServicesHelper get() {
    return newService();
  }

  public static ServicesHelperProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ServicesHelper newService() {
    return new ServicesHelper();
  }

  private static final class InstanceHolder {
    private static final ServicesHelperProvider INSTANCE = new ServicesHelperProvider();
  }
}

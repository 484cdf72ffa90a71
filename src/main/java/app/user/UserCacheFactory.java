/*
 * Dagger factory for UserCache. On each call, get asks the provider for an app.session.UserCache
 * and wraps it in a new UserCache. create and newInstance are the static entry points for building
 * the factory or an instance directly.
 */
package app.user;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class UserCacheFactory implements Factory<UserCache> {
   private final Provider<app.session.UserCache> preferencesProvider;

   @Override
   public UserCache get() {
      return newInstance(this.preferencesProvider.get());
   }

   public UserCacheFactory(Provider<app.session.UserCache> preferencesProvider) {
      this.preferencesProvider = preferencesProvider;
   }

   public static UserCacheFactory create(Provider<app.session.UserCache> preferencesProvider) {
      return new UserCacheFactory(preferencesProvider);
   }

   public static UserCache newInstance(app.session.UserCache preferences) {
      return new UserCache(preferences);
   }
}

package app.user;

import app.session.UserPreferences;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Each get() returns a new UserCache over the preferences that preferencesProvider supplies at
 * that call.
 */
public final class UserCacheFactory implements Factory<UserCache> {
   private final Provider<UserPreferences> preferencesProvider;

   @Override
   public UserCache get() {
      return newInstance(this.preferencesProvider.get());
   }

   public UserCacheFactory(Provider<UserPreferences> preferencesProvider) {
      this.preferencesProvider = preferencesProvider;
   }

   public static UserCacheFactory create(Provider<UserPreferences> preferencesProvider) {
      return new UserCacheFactory(preferencesProvider);
   }

   public static UserCache newInstance(UserPreferences preferences) {
      return new UserCache(preferences);
   }
}

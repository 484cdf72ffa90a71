package app.user;

import app.session.UserPreferences;
import im.a_2;
import rf.e_2;

/**
 * Each get() returns a new UserCache over the preferences that preferencesProvider supplies at
 * that call.
 */
public final class UserCacheFactory implements e_2<UserCache> {
   private final a_2<UserPreferences> preferencesProvider;

   @Override
   public UserCache get() {
      return newInstance(this.preferencesProvider.get());
   }

   public UserCacheFactory(a_2<UserPreferences> preferencesProvider) {
      this.preferencesProvider = preferencesProvider;
   }

   public static UserCacheFactory create(a_2<UserPreferences> preferencesProvider) {
      return new UserCacheFactory(preferencesProvider);
   }

   public static UserCache newInstance(UserPreferences preferences) {
      return new UserCache(preferences);
   }
}

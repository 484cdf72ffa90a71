package app.user;

import app.session.UserPreferences;
import cache.Cache;
import cache.CacheSnapshot;
import eu.syrelio.api.model.user.User;
import io.reactivex.Maybe;

public final class UserCache implements Cache<User> {
   private final UserPreferences preferences;

   @Override
   public Maybe<CacheSnapshot<User>> get() {
      // The snapshot pairs the stored user with getLastLoading(). When no user is stored, the
      // callable returns null.
      Maybe maybe = Maybe.B(() -> {
         return toCachedValue(this);
      });
      xm.l_2.e(maybe, "fromCallable(...)");
      return maybe;
   }

   @Override
   public void put(User data) {
      xm.l_2.f(data, "data");
      // Overwrites the user saved in preferences.
      this.preferences.saveUser(data);
   }

   /**
    * Removes nothing; the user saved in preferences stays.
    */
   @Override
   public void clear() {
   }

   public UserCache(UserPreferences preferences) {
      xm.l_2.f(preferences, "preferences");
      this.preferences = preferences;
   }

   private static final CacheSnapshot toCachedValue(UserCache this$0) {
      xm.l_2.f(this$0, "this$0");
      User u = this$0.preferences.getUser();
      return u == null ? null : new CacheSnapshot(u, this$0.preferences.getLastLoading());
   }
}

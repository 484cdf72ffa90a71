/*
 * Cache of the current user, stored through app.session.UserCache. put saves the user there, and
 * get lazily reads it back into a CacheSnapshot together with the getLastLoading value.
 */
package app.user;

import cache.Cache;
import cache.CacheSnapshot;
import eu.syrelio.api.model.user.User;
import io.reactivex.Maybe;

public final class UserCache implements Cache<User> {
   private final app.session.UserCache preferences;

   @Override
   public Maybe<CacheSnapshot<User>> get() {
      // The read runs again on each subscription, and a null from the callable makes the Maybe
      // complete empty.
      Maybe maybe = Maybe.fromCallable(() -> {
         return toCachedValue(this);
      });
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(maybe, "fromCallable(...)");
      return maybe;
   }

   @Override
   public void put(User data) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
      this.preferences.saveUser(data);
   }

   @Override
   public void clear() {
   }

   public UserCache(app.session.UserCache preferences) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preferences, "preferences");
      this.preferences = preferences;
   }

   private static final CacheSnapshot toCachedValue(UserCache this$0) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
      User u = this$0.preferences.getUser();
      // With no saved user this returns null, so no snapshot is produced.
      return u == null ? null : new CacheSnapshot(u, this$0.preferences.getLastLoading());
   }
}

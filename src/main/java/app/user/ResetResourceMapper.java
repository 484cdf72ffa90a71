/*
 * Maps any user resource to a new Resource.Empty and ignores its non-null input. setCurrentUser
 * passes the shared INSTANCE to updateResult when it is given a null user.
 */
package app.user;

import app.resource.Resource;
import eu.syrelio.api.model.user.User;

final class ResetResourceMapper extends kotlin.jvm.internal.Lambda<Resource<User>> implements kotlin.jvm.functions.Function1<Resource<User>, Resource<User>> {
   public static final ResetResourceMapper INSTANCE = new ResetResourceMapper();

   @Override
   public final Resource<User> invoke(Resource<User> it) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
      return new Resource.Empty<>();
   }

   ResetResourceMapper() {
      super(1);
   }
}

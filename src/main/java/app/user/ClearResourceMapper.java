/*
 * Replaces any user resource with a new Resource.Empty and uses its input only for the non-null
 * check. UserDataRepository.updateUser hands the shared INSTANCE to updateResult when it is given
 * null.
 */
package app.user;

import app.resource.Resource;
import eu.syrelio.api.model.user.User;

final class ClearResourceMapper extends kotlin.jvm.internal.Lambda<Resource<User>> implements kotlin.jvm.functions.Function1<Resource<User>, Resource<User>> {
   public static final ClearResourceMapper INSTANCE = new ClearResourceMapper();

   @Override
   public final Resource<User> invoke(Resource<User> it) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
      return new Resource.Empty<>();
   }

   ClearResourceMapper() {
      super(1);
   }
}

package app.user;

import app.resource.Resource;
import eu.syrelio.api.model.user.User;

/**
 * Yields Empty whatever the input is. updateUser uses it when no UserData is given.
 */
final class ClearResourceMapper extends xm.m_2<Resource<User>> implements kotlin.jvm.functions.Function1<Resource<User>, Resource<User>> {
   public static final ClearResourceMapper INSTANCE = new ClearResourceMapper();

   @Override
   public final Resource<User> h(Resource<User> it) {
      xm.l_2.f(it, "it");
      return new Resource.Empty<>();
   }

   ClearResourceMapper() {
      super(1);
   }
}

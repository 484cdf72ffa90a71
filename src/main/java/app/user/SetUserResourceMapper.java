/*
 * Ignores the resource it receives and returns Resource.Success holding the captured user.
 * setCurrentUser builds one for each non-null user it passes to updateResult.
 */
package app.user;

import app.resource.Resource;
import eu.syrelio.api.model.user.User;

final class SetUserResourceMapper extends kotlin.jvm.internal.Lambda<Resource<User>> implements kotlin.jvm.functions.Function1<Resource<User>, Resource<User>> {
  final User user;

  SetUserResourceMapper(User user) {
    super(1);
    this.user = user;
  }

  @Override
  public final Resource<User> invoke(Resource<User> it) {
     kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
     return new Resource.Success<>(user);
  }
}

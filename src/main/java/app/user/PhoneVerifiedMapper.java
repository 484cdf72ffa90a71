/*
 * Update function for the repository result. Whatever resource it is applied to, it returns the
 * resource captured at construction, passed through Resource.map with
 * UserMappersKt.withPhoneNumberVerified.
 */
package app.user;

import app.resource.Resource;
import eu.syrelio.api.model.user.User;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class PhoneVerifiedMapper extends kotlin.jvm.internal.Lambda<Resource<User>> implements kotlin.jvm.functions.Function1<Resource<User>, Resource<User>> {
  final Resource<User> userResource;

  PhoneVerifiedMapper(Resource<User> resource) {
    super(1);
    userResource = resource;
  }

  @Override
  public final Resource<User> invoke(Resource<User> it) {
    // Function reference to UserMappersKt.withPhoneNumberVerified
    final class WithPhoneNumberVerified extends FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
      WithPhoneNumberVerified() {
        super(1, UserMappersKt.class, "withPhoneNumberVerified",
                "withPhoneNumberVerified(Leu/syrelio/api/model/user/User;)Leu/syrelio/api/model/user/User;", 1);
      }

      @Override
      public final Object invoke(Object p0) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p0, "p0");
        return UserMappersKt.withPhoneNumberVerified((User) p0);
      }
    }
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
    // The argument is only null-checked, and a new reference object is built on each call.
    return userResource.map(new WithPhoneNumberVerified());
  }
}

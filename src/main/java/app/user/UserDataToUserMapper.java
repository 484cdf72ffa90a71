/*
 * Stateless function that converts a UserData to a User through UserMappersKt.toUser.
 * UserRepository.updatePassword uses the shared INSTANCE to map each server reply.
 */
package app.user;

import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.api.model.user.User;

final class UserDataToUserMapper extends kotlin.jvm.internal.Lambda<User> implements kotlin.jvm.functions.Function1<UserData, User> {
  public static final UserDataToUserMapper INSTANCE = new UserDataToUserMapper();

  UserDataToUserMapper() {
    super(1);
  }

  @Override
  public final User invoke(UserData it) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
    return UserMappersKt.toUser(User.Companion, it);
  }
}

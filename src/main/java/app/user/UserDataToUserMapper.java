package app.user;

import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.api.model.user.User;

/**
 * Stateless singleton that converts UserData to User through UserMappersKt.toUser.
 */
final class UserDataToUserMapper extends xm.m_2<User> implements kotlin.jvm.functions.Function1<UserData, User> {
  public static final UserDataToUserMapper INSTANCE = new UserDataToUserMapper();

  UserDataToUserMapper() {
    super(1);
  }

  @Override
  public final User h(UserData it) {
    xm.l_2.f(it, "it");
    return UserMappersKt.toUser(User.Companion, it);
  }
}

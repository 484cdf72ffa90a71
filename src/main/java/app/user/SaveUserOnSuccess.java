package app.user;

import app.prefs.AppPreferences;
import eu.syrelio.api.model.user.User;
import kotlin.Unit;

/**
 * Writes only user.getScore() as the client score. invoke adapts this to the untyped function
 * interface.
 */
final class SaveUserOnSuccess extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  final AppPreferences preferences;

  public final void saveUser(User user) {
    preferences.setClientScore(user.getScore());
  }

  @Override
  public Object invoke(Object p1) {
    this.saveUser((User) p1);
    return Unit.INSTANCE;
  }

  SaveUserOnSuccess(AppPreferences p1) {
    super(1);
    preferences = p1;
  }
}

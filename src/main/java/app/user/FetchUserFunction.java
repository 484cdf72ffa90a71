package app.user;

import api.ApiService;
import api.BookmarkSource;
import app.prefs.AppPreferences;
import eu.syrelio.api.model.user.User;
import io.reactivex.Single;
import jm.u_2;

/**
 * Loader for the repository. The key argument is only checked, and every call starts a new request
 * through BookmarkSource.getUser.
 */
final class FetchUserFunction extends xm.m_2<Single<User>> implements wm.l_2<u_2, Single<User>> {
  final ApiService apiService;
  final AppPreferences preferences;

  @Override
  public final Single<User> h(u_2 it) {
    xm.l_2.f(it, "it");
    Single single = BookmarkSource.getUser(this.apiService).o1();
    // SaveUserOnSuccess is attached so that each fetched user's score is written to preferences.
    wm.l_2 saveUser = new SaveUserOnSuccess(this.preferences);
    single = single.r(value -> consume(saveUser, value));
    xm.l_2.e(single, "doOnSuccess(...)");
    return single;
  }

  private static final void consume(wm.l_2 function, Object value) {
    xm.l_2.f(function, "$tmp0");
    function.h(value);
  }

  FetchUserFunction(ApiService apiService, AppPreferences preferences) {
    this.apiService = apiService;
    this.preferences = preferences;
    super(1);
  }

}

/*
 * Loader that UserDataRepository hands to its QueryCache superclass. Each invoke builds a fresh
 * Single of the user from BookmarkSource. When that Single succeeds, SaveUserOnSuccess stores the
 * user's score in AppPreferences before subscribers see the value.
 */
package app.user;

import api.ApiService;
import api.BookmarkSource;
import app.prefs.AppPreferences;
import eu.syrelio.api.model.user.User;
import io.reactivex.Single;
import kotlin.Unit;

final class FetchUserFunction extends kotlin.jvm.internal.Lambda<Single<User>> implements kotlin.jvm.functions.Function1<Unit, Single<User>> {
  final ApiService apiService;
  final AppPreferences preferences;

  @Override
  public final Single<User> invoke(Unit it) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
    // singleOrError fails the Single when the source ends with no value or emits more than one.
    Single single = BookmarkSource.getUser(this.apiService).singleOrError();
    kotlin.jvm.functions.Function1 saveUser = new SaveUserOnSuccess(this.preferences);
    single = single.doOnSuccess(value -> consume(saveUser, value));
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(single, "doOnSuccess(...)");
    return single;
  }

  private static final void consume(kotlin.jvm.functions.Function1 function, Object value) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
    function.invoke(value);
  }

  FetchUserFunction(ApiService apiService, AppPreferences preferences) {
    super(1);
    this.apiService = apiService;
    this.preferences = preferences;
  }

}

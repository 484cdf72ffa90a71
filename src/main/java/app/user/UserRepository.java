/*
 * Changes the user's password on the server and keeps UserDataRepository in step. updatePassword
 * sends the request and maps the returned UserData to a User. On each emission it sets that user
 * as the current user before passing it on.
 */
package app.user;

import api.ApiService;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.api.model.signup.UserRequest;
import eu.syrelio.api.model.user.PasswordOptions;
import eu.syrelio.api.model.user.User;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;

public final class UserRepository {

  private final UserDataRepository dataRepository;
  private final ApiService apiService;

  public UserRepository(ApiService apiService, UserDataRepository dataRepository) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiService, "apiService");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dataRepository, "dataRepository");
    this.apiService = apiService;
    this.dataRepository = dataRepository;
  }

  public final Observable<User> updatePassword(PasswordOptions parameter) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameter, "parameter");
    // The request carries only the password options; no other UserData fields are set here.
    UserRequest request = new UserRequest();
    UserData data = new UserData();
    data.setPasswordOptions(parameter);
    request.setUserData(data);
    // The call is subscribed on an io thread and delivers its results on the Android main thread,
    // so the mapping and the repository update both run there.
    Observable observable = this.apiService.updateUserData(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(it -> mapToUser(UserDataToUserMapper.INSTANCE, it));
    // Stores the mapped user as the current user on dataRepository. invoke adapts accept to the untyped
    // function interface.
    final class UpdateCurrentUser extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
      UpdateCurrentUser() {
        super(1);
      }

      public final void accept(User user) {
        UserDataRepository repository = UserRepository.getDataRepository(
                UserRepository.this);
        repository.setCurrentUser(user);
      }

      @Override
      public Object invoke(Object value) {
        this.accept((User) value);
        return Unit.INSTANCE;
      }
    }
    // doOnNext stores each mapped user before downstream sees it, and nothing happens until the
    // returned Observable is subscribed.
    kotlin.jvm.functions.Function1 onNext = new UpdateCurrentUser();
    Observable result = observable.doOnNext(it -> consumeResult(onNext, it));
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "doOnNext(...)");
    return result;
  }

  private static final void consumeResult(kotlin.jvm.functions.Function1 function, Object value) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
    function.invoke(value);
  }

  /**
   * Adapter that runs an untyped Function1 and casts its result to User.
   */
  private static final User mapToUser(kotlin.jvm.functions.Function1 function, Object v) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
    return (User) function.invoke(v);
  }

  /**
   * Static accessor that the local class uses to reach the private field.
   */
  public static final UserDataRepository getDataRepository(UserRepository repository) {
    return repository.dataRepository;
  }
}

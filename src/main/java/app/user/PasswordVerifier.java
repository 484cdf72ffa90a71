/*
 * Checks a password by attempting a login with the current user's email. The user is read from the
 * repository stream through successData, and only the first value is taken. That user becomes an
 * AuthRequest login call that runs on the io scheduler and is observed on the main thread. The
 * returned Completable completes or fails with that call, and nothing runs until it is subscribed.
 */
package app.user;

import api.ApiService;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.resource.Resource;
import app.resource.ResourceExtensionsKt;
import eu.syrelio.api.model.signup.password.AuthRequest;
import eu.syrelio.api.model.user.User;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class PasswordVerifier {
    private final ApiService apiService;
    private final UserDataRepository userDataRepository;

    public PasswordVerifier(ApiService apiService, UserDataRepository userDataRepository) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        Intrinsics.checkNotNullParameter(userDataRepository, "userDataRepository");
        this.apiService = apiService;
        this.userDataRepository = userDataRepository;
    }

    public final Completable verifyPassword(String password) {
        Intrinsics.checkNotNullParameter(password, "password");
        Observable<Resource<User>> data = this.userDataRepository.stream();
        Intrinsics.checkNotNullExpressionValue(data, "<get-data>(...)");
        // firstOrError ends the stream after one user; if the stream completes with none, the
        // result fails with NoSuchElementException. toObservable then permits flatMapCompletable.
        Observable userObservable = ResourceExtensionsKt.successData(data).firstOrError().toObservable();
        final class AuthRequestMapper extends Lambda<CompletableSource> implements Function1<User, CompletableSource> {
            AuthRequestMapper() {
                super(1);
            }

            @Override
            public final CompletableSource invoke(User it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Email comes from the streamed user and the password from the enclosing call; the
                // login Completable's completion or error passes straight through.
                return apiService.loginFms(false, new AuthRequest(it.getEmail(), password)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        }
        Function1 authRequestMapper = new AuthRequestMapper();
        // The lambda adapts the Kotlin Function1 to RxJava's mapper and casts the result to
        // CompletableSource.
        Completable completable = userObservable.flatMapCompletable(obj -> verifyPassword$lambda$0(authRequestMapper, obj));
        Intrinsics.checkNotNullExpressionValue(completable, "flatMapCompletable(...)");
        return completable;
    }

    private static final CompletableSource verifyPassword$lambda$0(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (CompletableSource) function1.invoke(obj);
    }
}

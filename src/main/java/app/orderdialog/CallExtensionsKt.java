/*
 * toCompletable wraps a Retrofit Call<Void> in a Completable that executes the call synchronously
 * on subscription. It completes on a 2xx response and otherwise fails with HttpException. userIdOf
 * reads the user id from an optional UserComponent and falls back to an empty string. The public
 * applyMapper and userIdOf forward to private implementations, and ToStringFunction uses
 * applyMapper.
 */
package app.orderdialog;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;

import java.util.Optional;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

import retrofit2.HttpException;

import user.session.di.UserComponent;

public final class CallExtensionsKt {
    public static String applyMapper(Function1 tmp0, Object p0) {
        return invokeMapper(tmp0, p0);
    }

    public static final String userIdOf(Optional optional) {
        return userIdFromOptional(optional);
    }

    private static final String invokeMapper(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (String) function1.invoke(obj);
    }

    private static final String userIdFromOptional(Optional<UserComponent> optional) {
        UserIdReference reference = UserIdReference.INSTANCE;
        // ToStringFunction adapts the UserIdReference property reference for Optional.map, which
        // then calls userId(); an empty Optional yields "".
        Object orElse = optional.map(new ToStringFunction(reference)).orElse("");
        Intrinsics.checkNotNullExpressionValue(orElse, "orElse(...)");
        return (String) orElse;
    }

    public static final Completable toCompletable(Call<Void> call) {
        Intrinsics.checkNotNullParameter(call, "<this>");
        // Nothing runs until subscription, and every subscriber runs subscribeCall against the
        // same Call object.
        Completable create = Completable.create(emitter -> subscribeCall(call, emitter));
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return create;
    }

    private static final void subscribeCall(Call call, CompletableEmitter completableEmitter) {
        Intrinsics.checkNotNullParameter(call, "$this_toCompletable");
        Intrinsics.checkNotNullParameter(completableEmitter, "emitter");
        // A Retrofit Call executes only once, so a second subscription finds isExecuted true and
        // errors instead of executing again.
        if (call.isCanceled()) {
            completableEmitter.onError(new IllegalStateException("Call is already cancelled"));
        } else if (call.isExecuted()) {
            completableEmitter.onError(new IllegalStateException("Call is already executed"));
        } else {
            // Registered before execute so that disposing during the blocking request cancels the
            // HTTP call.
            completableEmitter.setCancellable(() -> call.cancel());
            Response response;
            try {
                // execute blocks the subscribing thread until the response arrives, so the
                // subscriber's scheduler decides which thread waits.
                response = call.execute();
                Intrinsics.checkNotNull(response);
            } catch (Exception e) {
                // Failures from execute, such as an IOException on network loss or cancellation,
                // go to onError; the return skips the response checks.
                completableEmitter.onError(e);
                return;
            }
            if (response.isSuccessful()) {
                completableEmitter.onComplete();
            } else {
                // isSuccessful covers codes 200 to 299, so, for example, a 404 arrives here as an
                // HttpException carrying the response.
                completableEmitter.onError(new HttpException(response));
            }
        }
    }
}

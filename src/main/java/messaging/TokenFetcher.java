/*
 * Fetches the current Firebase Cloud Messaging token as a Maybe of PushToken. The token request
 * starts when fetchToken is called, not at subscription. The request is bridged into a Maybe, and
 * on success the raw string goes through TokenFlatMapper, which parses it lazily through
 * Maybe.fromCallable. A task failure reaches subscribers as onError. A string that
 * PushToken.Companion.parse turns into null yields an empty Maybe.
 */
package messaging;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.firebase.messaging.FirebaseMessaging;

import com.google.android.gms.tasks.Task;

import org.jetbrains.annotations.Nullable;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function1;

public final class TokenFetcher {

    public static final TokenFetcher INSTANCE = new TokenFetcher();
    private TokenFetcher() {
    }

    public final Maybe<PushToken> fetchToken(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // getToken starts the request right away, before any subscriber exists.
        Task<String> task = FirebaseMessaging.getInstance().getToken();
        Intrinsics.checkNotNullExpressionValue(task, "getToken(...)");

        Maybe<String> maybe = TaskMaybeBridge.toMaybe(task);
        // A single stateless mapper instance is shared by every call.
        Function1<String, MaybeSource<? extends PushToken>> function1 = TokenFlatMapper.INSTANCE;

        Maybe<PushToken> maybe2 = maybe.flatMap(item -> invokeFlatMap(function1, item));
        Intrinsics.checkNotNullExpressionValue(maybe2, "flatMap(...)");
        return maybe2;
    }

    private static final MaybeSource invokeFlatMap(Function1 p0, Object p1) {
        Intrinsics.checkNotNullParameter(p0, "$tmp0");
        return (MaybeSource) p0.invoke(p1);
    }

    static final class TokenFlatMapper extends Lambda<MaybeSource<? extends PushToken>> implements Function1<String, MaybeSource<? extends PushToken>> {
        public static final TokenFlatMapper INSTANCE = new TokenFlatMapper();

        TokenFlatMapper() {
            super(1);
        }

        @Override
        public final MaybeSource<? extends PushToken> invoke(String tokenStr) {
            Intrinsics.checkNotNullParameter(tokenStr, "tokenStr");

            // fromCallable delays parsing until the inner Maybe is subscribed to.
            return Maybe.fromCallable(new TokenCallable<>(tokenStr));
        }

        static final class TokenCallable<V> implements Callable {
            final String token;

            TokenCallable(String token) {
                this.token = token;
            }

            @Nullable
            public final String loadToken() {
                // May return null, and call handles that case.
                return PushToken.Companion.parse(token);
            }

            @Override
            public Object call() {
                String parsed = loadToken();
                // A null return makes fromCallable complete without a value, so the result Maybe
                // ends empty rather than with an error.
                return parsed != null ? new PushToken(parsed) : null;
            }
        }
    }
}

/*
 * Sends a messaging token to the server only when it differs from the cached one, and caches the
 * token once the server accepts it. updateIfChanged reads the cache as a Maybe and maps a present
 * snapshot through TokenChangedPredicate. It treats an empty cache as changed. A changed result
 * runs registerToken, which posts the token and then writes it to the cache. The cache is read
 * first and written only after a successful post, and nothing runs until the returned Completable
 * is subscribed.
 */
package signin;

import messaging.MessagingToken;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.Single;

import cache.Cache;
import cache.CacheSnapshot;

import api.ApiService;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class MessagingTokenUpdater {

    private final ApiService apiService;

    private final Cache<MessagingToken> messagingTokenCache;

    public MessagingTokenUpdater(ApiService apiService, Cache<MessagingToken> messagingTokenCache) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        Intrinsics.checkNotNullParameter(messagingTokenCache, "messagingTokenCache");
        this.apiService = apiService;
        this.messagingTokenCache = messagingTokenCache;
    }

    /**
     * Chains with andThen so the cache write runs only after postMessagingToken completes. If the
     * post fails, the cache keeps the old value and the next updateIfChanged call sends the token
     * again.
     */
    private final Completable registerToken(final String token) {

        Completable completable = apiService
                .postMessagingToken(MessagingToken.forRegistration(token))
                .andThen(Completable.fromAction(() -> cacheToken(MessagingTokenUpdater.this, token)));
        Intrinsics.checkNotNullExpressionValue(completable, "andThen(...)");
        return completable;
    }

    /**
     * Static forwarder that lets the nested mapper class reach the private registerToken.
     */
    public static final Completable updateToken(MessagingTokenUpdater tokenUpdater, String token) {
        return tokenUpdater.registerToken(token);
    }

    /**
     * Adapts a Kotlin Function1 to the lambda RxJava's map expects by casting its result to
     * Boolean.
     */
    private static final Boolean castToBoolean(Function1 mapper, Object p0) {
        Intrinsics.checkNotNullParameter(mapper, "$tmp0");
        return (Boolean) mapper.invoke(p0);
    }

    /**
     * Same adaptation for flatMapCompletable, casting the result to CompletableSource.
     */
    private static final CompletableSource castToCompletable(Function1 mapper, Object p0) {
        Intrinsics.checkNotNullParameter(mapper, "$tmp0");
        return (CompletableSource) mapper.invoke(p0);
    }

    public final Completable updateIfChanged(String token) {
        Intrinsics.checkNotNullParameter(token, "token");


        // Empty when nothing has been cached yet.
        Maybe<CacheSnapshot<MessagingToken>> cacheSnapshotMaybe = this.messagingTokenCache.get();


        Function1 mapper = new TokenChangedPredicate( token );


        class changedTokenMapper extends Lambda implements Function1 {
            changedTokenMapper() {
                super(1);
            }
            /**
             * false completes at once without a network call, and true posts the token.
             */
            public final CompletableSource toCompletable(boolean isChanged) {
                if (isChanged == false) {
                    // no changes detected
                    return Completable.complete();
                } else {
                    // first or changed token, send to server
                    return MessagingTokenUpdater.updateToken(MessagingTokenUpdater.this, token);
                }
            }
            @Override
            public Object invoke(Object value) {
                return this.toCompletable((Boolean)value);
            }
        }
        Function1 mapper2 = new changedTokenMapper();
        // toSingle(true) turns an empty cache into a changed result, so the first token is always
        // sent.
        Single tokenChanged = cacheSnapshotMaybe.map(it -> castToBoolean(mapper, it)).toSingle(true);
        Completable completable = tokenChanged.flatMapCompletable(it-> castToCompletable(mapper2, it));

        Intrinsics.checkNotNullExpressionValue(completable, "flatMapCompletable(...)");
        return completable;
    }

    /**
     * Stores a MessagingToken built from the raw string; it runs as the last step of
     * registerToken.
     */
    private static final void cacheToken(MessagingTokenUpdater this$0, String token) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(token, "$token");

        MessagingToken complete = MessagingToken.of(token);
        this$0.messagingTokenCache.put(complete);
    }

}

/*
 * Function that MessagingTokenUpdater uses to map a cached token snapshot to true when its stored
 * token differs from the new one according to MessagingToken.equalsToken, and to false when they
 * match.
 */
package signin;

import messaging.MessagingToken;

import cache.CacheSnapshot;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

final class TokenChangedPredicate extends Lambda<Boolean> implements Function1<CacheSnapshot<MessagingToken>, Boolean> {

    final String token;

    TokenChangedPredicate(String token) {
        super(1);
        this.token = token;
    }

    @Override
    public final Boolean invoke(CacheSnapshot<MessagingToken> snapshot) {
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        return !MessagingToken.equalsToken(snapshot.getData().getToken(), token);
    }
}

/*
 * Turns a permission state into a Completable. FINE and COARSE complete, and NONE fails with
 * PermissionDeniedException, which the resolver's permission step passes on as its own error.
 */
package eu.syrelio.features.maps.order;

import eu.syrelio.features.maps.PermissionDeniedException;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

import kotlin.NoWhenBranchMatchedException;

import app.location.state.ActionEvent;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class PermissionStateMapper extends Lambda<CompletableSource> implements Function1<ActionEvent, CompletableSource> {
    public static final PermissionStateMapper INSTANCE = new PermissionStateMapper();

    PermissionStateMapper() {
        super(1);
    }

    @Override
    public final CompletableSource invoke(ActionEvent state) {
        Completable completable;
        Intrinsics.checkNotNullParameter(state, "state");
        switch (state) {
            case FINE:
            case COARSE:
                // Coarse access is enough here; the precision of each fix is judged later from its
                // accuracy.
                completable = Completable.complete();
                break;
            case NONE:
                completable = Completable.error(new PermissionDeniedException());
                break;
            // An unmatched constant throws inside the mapper, and RxJava delivers that as an error
            // of the stream.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return completable;
    }
}

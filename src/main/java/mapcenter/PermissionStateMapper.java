/*
 * Singleton mapper from a permission ActionEvent to a Completable: FINE and COARSE complete at
 * once, and NONE fails with PermissionDeniedException.
 */
package mapcenter;

import app.location.state.ActionEvent;

import eu.syrelio.features.maps.PermissionDeniedException;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PermissionStateMapper extends Lambda<CompletableSource> implements Function1<ActionEvent, CompletableSource> {
    public static final PermissionStateMapper INSTANCE = new PermissionStateMapper();

    PermissionStateMapper() {
        super(1);
    }

    @Override
    public final CompletableSource invoke(ActionEvent state) {
        Intrinsics.checkNotNullParameter(state, "state");
        Completable completable;
        // Any other constant throws NoWhenBranchMatchedException from invoke itself instead of
        // returning a failed Completable, so it surfaces where flatMapCompletable calls this
        // mapper.
        switch (state) {
            case FINE:
            case COARSE:
                completable = Completable.complete();
                break;
            case NONE:
                completable = Completable.error(new PermissionDeniedException());
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return completable;
    }
}

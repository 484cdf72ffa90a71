/*
 * Supplies the two RxJava schedulers that MapUpdatePipeline uses: diffs are computed on the shared
 * computation pool and applied on the Android main thread.
 */
package app.location;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

public final class MapSchedulers {
    public final Scheduler mainThreadScheduler() {
        Scheduler scheduler = AndroidSchedulers.mainThread();
        Intrinsics.checkNotNullExpressionValue(scheduler, "mainThread(...)");
        return scheduler;
    }

    public final Scheduler computationScheduler() {
        Scheduler scheduler = Schedulers.computation();
        Intrinsics.checkNotNullExpressionValue(scheduler, "computation(...)");
        return scheduler;
    }
}

/*
 * Exposes compass headings in degrees as a cold Observable. Each subscription creates its own
 * CompassListener, attaches a HeadingListener that emits smoothed values, and starts it. Disposing
 * that subscription stops the same listener, so subscribers never share sensor state.
 */
package location;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

import app.sensor2.CompassListener;

public final class HeadingSource {
    private final Context context;

    public HeadingSource(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    private final void subscribe(final HeadingSource headingSource, final ObservableEmitter<Float> emitter) {
        Intrinsics.checkNotNullParameter(headingSource, "this$0");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // A new listener for each subscriber keeps start and stop paired: the disposable set below
        // stops exactly the instance started here.
        final CompassListener assistant = new CompassListener(headingSource.context);
        assistant.addListener(new HeadingListener(emitter));
        assistant.start();
        // If the subscriber has already disposed, RxJava runs this action at once, so a listener
        // started above is still stopped.
        emitter.setDisposable(Disposables.fromAction(new Action() {
            @Override
            public void run() {
                stopListening(assistant);
            }
        }));
    }

    private final void stopListening(CompassListener assistant) {
        Intrinsics.checkNotNullParameter(assistant, "$assistant");
        assistant.stop();
    }

    public final Observable<Float> observeHeading() {
        final HeadingSource headingSource = this;
        Observable<Float> observable = Observable.create(new ObservableOnSubscribe<Float>() {
            @Override
            public final void subscribe(ObservableEmitter<Float> observableEmitter) {
                headingSource.subscribe(headingSource, observableEmitter);
            }
        });
        Intrinsics.checkNotNullExpressionValue(observable, "create(...)");
        return observable;
    }
}

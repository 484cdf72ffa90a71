/*
 * Feeds an RxJava Observable with location states. On subscribe it emits the current state at
 * once, then registers a lifecycle observer that resolves and emits a fresh state each time the
 * owner resumes. Disposing the subscription schedules removal of the observer on the Android main
 * thread, where lifecycle observers must be added and removed. subscribe calls addObserver
 * directly, so it too has to run on the main thread. The context is taken from the supplier once
 * per subscription and shared by the first read and the observer.
 */
package eu.syrelio.common;

import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;

import java.util.function.Supplier;

import app.location.state.LocationState;

final class LocationStateObservableOnSubscribe implements ObservableOnSubscribe<LocationState> {
    private final LifecycleOwner lifecycleOwner;
    private final Supplier<Context> contextSupplier;

    public LocationStateObservableOnSubscribe(LifecycleOwner lifecycleOwner, Supplier<Context> contextSupplier) {
        this.lifecycleOwner = lifecycleOwner;
        this.contextSupplier = contextSupplier;
    }

    @Override
    public void subscribe(ObservableEmitter<LocationState> emitter) {
        final var context = contextSupplier.get();
        final var observer = new OnResumeLocationStateObserver(context, ls -> emitter.onNext(ls));
        // The first state is emitted before the observer is added. If the owner is already
        // resumed, addObserver brings the new observer up to date and fires onResume, so
        // subscribers can then see two states in a row.
        emitter.onNext(LocationState.resolver.resolve(context));
        lifecycleOwner.getLifecycle().addObserver(observer);
        // Removal is posted instead of done inline because disposal can happen on any thread.
        emitter.setCancellable(() -> removeObserverOnMainThread(observer));
    }

    private void removeObserverOnMainThread(OnResumeLocationStateObserver observer) {
        AndroidSchedulers.mainThread().scheduleDirect(() -> removeObserver(observer));
    }

    private void removeObserver(OnResumeLocationStateObserver observer) {
        lifecycleOwner.getLifecycle().removeObserver(observer);
    }

    private static final class OnResumeLocationStateObserver implements DefaultLifecycleObserver {
        private final Context context;
        private final Consumer<LocationState> consumer;

        public OnResumeLocationStateObserver(Context context, Consumer<LocationState> consumer) {
            this.context = context;
            this.consumer = consumer;
        }

        @Override
        public void onResume(LifecycleOwner lifecycleOwner) {
            // Resolves the state again on every resume instead of reusing the one from subscribe.
            final var locationState = LocationState.resolver.resolve(context);
            try {
                consumer.accept(locationState);
            } catch (Exception e) {
                // Consumer.accept declares checked exceptions, so propagate rethrows them
                // unchecked from this lifecycle callback.
                throw Exceptions.propagate(e);
            }
        }
    }
}

package eu.syrelio.common;

import androidx.lifecycle.LiveData;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/**
 * Feeds the values of a LiveData to an Rx observer until the observer disposes.
 */
final class LiveDataObservers {
    private LiveDataObservers() {
    }

    static <T> void subscribe(LiveData<T> liveData, Observer<? super T> observer) {
        Bridge<T> bridge = new Bridge<>(liveData, observer);
        observer.onSubscribe(bridge);
        liveData.observeForever(bridge);
    }

    private static final class Bridge<T> extends MainThreadDisposable implements androidx.lifecycle.Observer<T> {
        private final LiveData<T> liveData;
        private final Observer<? super T> observer;

        Bridge(LiveData<T> liveData, Observer<? super T> observer) {
            this.liveData = liveData;
            this.observer = observer;
        }

        @Override
        public void onChanged(T value) {
            if (!isDisposed()) {
                observer.onNext(value);
            }
        }

        @Override
        protected void onDispose() {
            liveData.removeObserver(this);
        }
    }
}

/*
 * Bridges a MutableLiveData and RxJava. Values accepted through the Relay side are posted to the
 * LiveData, and subscribers are attached through LiveDataObservers.subscribe. accept uses
 * postValue, which delivers on the main thread later and may keep only the last of several quick
 * values. setValue writes at once and so must run on the main thread.
 */
package eu.syrelio.common;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observer;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;
import com.jakewharton.rxrelay2.Relay;

public final class LiveDataObservable<T> extends Relay<T> {
    private final MutableLiveData<T> liveData;

    public LiveDataObservable(MutableLiveData<T> mutableLiveData) {
        super();
        Intrinsics.checkNotNullParameter(mutableLiveData, "mutableLiveData");
        this.liveData = mutableLiveData;
    }

    @Override
    public void accept(T t) {
        // accept rejects null, while setValue passes null through.
        Intrinsics.checkNotNullParameter(t, "value");
        this.liveData.postValue(t);
    }

    @Nullable
    public final T getValue() {
        return this.liveData.getValue();
    }

    @Override
    public boolean hasObservers() {
        return this.liveData.hasObservers();
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        LiveDataObservers.subscribe(this.liveData, observer);
    }

    public final void setValue(@Nullable T t) {
        this.liveData.setValue(t);
    }
}

/*
 * ViewModel holding three relays for the select-option screen: the chosen Option, a message string
 * and a retry signal. State and message are BehaviorRelays, so each subscriber gets the latest
 * value at once, starting from Empty and an empty string. Retry is a PublishRelay, so only current
 * subscribers see a retry.
 */
package eu.syrelio.features.maps.order;

import androidx.lifecycle.ViewModel;
import eu.syrelio.common.Optional2;

import io.reactivex.Observable;

import kotlin.Unit;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;

public final class SelectOptionViewModel extends ViewModel {
    private final PublishRelay<Unit> retrySubject;
    private final BehaviorRelay<Optional2<SelectOptionWithInputActivity.Option>> stateRelay;
    private final BehaviorRelay<String> messageRelay;

    public SelectOptionViewModel() {
        retrySubject = PublishRelay.create();
        // postOption only ever sets Present, so nothing in this class returns the state to Empty.
        stateRelay = BehaviorRelay.createDefault(new Optional2.Empty<>());
        messageRelay = BehaviorRelay.createDefault("");
    }

    public final Observable<String> getMessages() {
        return messageRelay;
    }

    public final void postMessage(String message) {
        messageRelay.accept(message);
    }

    public final Observable<Optional2<SelectOptionWithInputActivity.Option>> getState() {
        return stateRelay;
    }

    public final void postOption(SelectOptionWithInputActivity.Option message) {
        stateRelay.accept(new Optional2.Present<>(message));
    }

    public final Observable<Unit> getRetrySignal() {
        return retrySubject;
    }

    public final void retry() {
        retrySubject.accept(Unit.INSTANCE);
    }
}

/*
 * Holds the state of the message screen as three relays: the typed message text, the chosen
 * MessageToDriver, and one-off dismiss requests. The post methods and requestDismiss push values
 * in, and the getters expose the same relays as Observables. The text and message relays are
 * BehaviorRelays seeded with an empty string and MessageToDriver.Empty, so each new subscriber at
 * once gets the latest value or the seed.
 */
package eu.syrelio.features.maps.active;

import androidx.lifecycle.ViewModel;

import eu.syrelio.api.model.order.MessageToDriver;

import io.reactivex.Observable;

import kotlin.Unit;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.jvm.internal.Intrinsics;

public final class OrderMessageViewModel extends ViewModel {
    private final PublishRelay<Unit> finishEvents;
    private final BehaviorRelay<MessageToDriver> messageToDriverSubject;
    private final BehaviorRelay<String> messageTextSubject;

    public OrderMessageViewModel() {
        PublishRelay<Unit> events = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(events, "create(...)");
        this.finishEvents = events;
        BehaviorRelay<MessageToDriver> messageToDriver = BehaviorRelay.createDefault(MessageToDriver.Empty.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(messageToDriver, "createDefault(...)");
        this.messageToDriverSubject = messageToDriver;
        BehaviorRelay<String> messageText = BehaviorRelay.createDefault("");
        Intrinsics.checkNotNullExpressionValue(messageText, "createDefault(...)");
        this.messageTextSubject = messageText;
    }

    public final Observable<String> getMessageText() {
        return this.messageTextSubject;
    }

    public final void postMessageText(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // A relay never terminates, so each accepted value goes straight to the current
        // subscribers.
        this.messageTextSubject.accept(message);
    }

    public final Observable<MessageToDriver> getMessageToDriver() {
        return this.messageToDriverSubject;
    }

    public final void postMessageToDriver(MessageToDriver message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Replaces the held MessageToDriver; later subscribers see only this latest value.
        this.messageToDriverSubject.accept(message);
    }

    /**
     * Dismiss events are produced through a PublishRelay and not seeded with a default.
     */
    public final Observable<Unit> getDismissRequests() {
        return this.finishEvents;
    }

    public final void requestDismiss() {
        // A subscriber that arrives after this call does not receive the event, because a
        // PublishRelay keeps no past values.
        this.finishEvents.accept(Unit.INSTANCE);
    }
}
